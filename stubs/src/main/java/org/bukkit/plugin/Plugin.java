/* Stand-in for the Bukkit API, which no registry here serves: only what MoneyCore calls. */
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    File getDataFolder();
}
