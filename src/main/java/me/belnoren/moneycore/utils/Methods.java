/*
 * Keeps player balances in the Database config as integers under "balance.<name>", with blocked
 * entries under "blockedBalance.<name>". Every change reads the current balance, computes the new
 * value and writes it through updateBalance, which saves to disk at once. onPlayerBalanceUpdate
 * tells an online player the stored amount, and getBalanceMap returns all stored balances.
 */
package me.belnoren.moneycore.utils;

import java.util.HashMap;
import java.util.Map;

import me.belnoren.moneycore.files.Database;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Methods {

    public static String getBalancePath(String playerName){
        return String.format("balance.%s", playerName);
    }

    public static int getCurrentBalance(String playerName){
        // getInt yields 0 for a path that is missing or not a number, so unknown players read as
        // having a balance of 0.
        return  Database.returnFile().getInt(getBalancePath(playerName));
    }

    private static void updateBalance(String playerName, int newValue) {
        String balancePath = getBalancePath(playerName);
        Database.returnFile().set(balancePath, newValue);
        // Saving after every set means each balance change is written to disk before the method
        // returns.
        Database.save();
    }

    public static void addMoney(String playerName, int value){
        int newValue = getCurrentBalance(playerName) + value;
        updateBalance(playerName, newValue);
    }

    public static void removeMoney(String playerName, int value){
        int newValue = getCurrentBalance(playerName) - value;
        // The result is clamped at zero: a balance of 30 minus 50 gives -20, and 0 is stored.
        updateBalance(playerName, newValue > 0 ? newValue : 0);
    }

    public static void clearBalance(String playerName){
        updateBalance(playerName, 0);
    }

    public static String getBlockedPlayersPath(String playerName){
        return String.format("blockedBalance.%s", playerName);
    }

    public static String getBlockedPlayersPath(String playerName, String field){
        return String.format("blockedBalance.%s.%s", playerName, field);
    }

    public static Boolean hasPlayerBlockedBalance(String playerName) {
        ConfigurationSection playerBlockedBalanceSection = Database.returnFile().getConfigurationSection(Methods.getBlockedPlayersPath(playerName));
        
        // Only a section counts as blocked; a plain value at this path makes
        // getConfigurationSection return null, so the answer is false.
        if (playerBlockedBalanceSection != null) return true;
        
        return false;
    }

    public static void onPlayerBalanceUpdate(String playerName){
        // Messages only players whose online name matches exactly; otherwise nothing is sent.
        if (Utils.isPlayerOnline(playerName)){
            Map<String, String> translationFormat = new HashMap<String, String>();
            Player player = Bukkit.getPlayerExact(playerName);
            translationFormat.put("%balance", String.valueOf(Methods.getCurrentBalance(playerName)));
            player.sendMessage(Utils.getTranslation("on_update_balance", translationFormat));
        }
    }

    public static Map<String, Integer> getBalanceMap () {
        Map<String, Integer> balanceMap = new HashMap<String, Integer>();
        ConfigurationSection balanceDict =  Database.returnFile().getConfigurationSection("balance");
        // No balances stored yet
        if (balanceDict == null) return balanceMap;
        for (String key : balanceDict.getKeys(false)) {
            // Values are read as strings and parsed, so a stored value that is not an integer
            // appears in the map as -1.
            balanceMap.put(key, Utils.parseInt(balanceDict.getString(key)));
        }
        return balanceMap;
    }
    
}
