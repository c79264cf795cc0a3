/* Stand-in for the Bukkit API, which no registry here serves: only what MoneyCore calls. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends HumanEntity, CommandSender {
    /** Makes the inventory this player's open view. */
    InventoryView openInventory(Inventory inventory);

    /** Sends the open view to the player again. */
    void updateInventory();
}
