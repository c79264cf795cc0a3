/* Stand-in for the Bukkit API, which no registry here serves: only what MoneyCore calls. */
package org.bukkit;

public enum Material {
    ARROW,
    PLAYER_HEAD
}
