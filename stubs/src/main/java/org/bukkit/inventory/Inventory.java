/* Stand-in for the Bukkit API, which no registry here serves: only what MoneyCore calls. */
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    InventoryType getType();
}
