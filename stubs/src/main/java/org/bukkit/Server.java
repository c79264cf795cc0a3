/* Stand-in for the Bukkit API, which no registry here serves: only what MoneyCore calls. */
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    /** The online player with this name, case ignored; else null. */
    Player getPlayerExact(String name);

    /** A chest of size slots; throws IllegalArgumentException when size is not a multiple of 9. */
    Inventory createInventory(InventoryHolder owner, int size, String title);
}
