/* Stand-in for the Bukkit API, which no registry here serves: only what MoneyCore calls. */
package org.bukkit.inventory;

public interface InventoryView {
    String getTitle();
}
