/*
 * On every join, writes a zero balance under the player's balance path when the stored value reads
 * as zero, then saves the database file.
 */
package me.belnoren.moneycore.events;

import me.belnoren.moneycore.files.Database;
import me.belnoren.moneycore.utils.Methods;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CreatePlayerDatabase implements Listener {
    @EventHandler
    public void onFirstJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        String balancePath = Methods.getBalancePath(player.getName());

        // getInt returns 0 for a missing path, so this covers a player with no entry yet as well
        // as one whose balance is already 0; a nonzero balance is left untouched.
        if (Database.returnFile().getInt(balancePath) == 0) {
            Database.returnFile().set(balancePath, 0);
            Database.save();
        }
    }
}
