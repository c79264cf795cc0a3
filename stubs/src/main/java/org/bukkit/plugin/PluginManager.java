/* Stand-in for the Bukkit API, which no registry here serves: only what MoneyCore calls. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /** Each @EventHandler method of the listener gets the events of its parameter's type. */
    void registerEvents(Listener listener, Plugin plugin);
}
