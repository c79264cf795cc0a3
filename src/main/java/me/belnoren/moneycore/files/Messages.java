/*
 * Creates messages.yml and fills it with default message texts keyed by name, holding the file and
 * its configuration in static fields for the plugin to read. createMessagesFile creates and loads
 * the file, runs setup, then writes the defaults and saves. returnFile and save use the same
 * static state, so they need createMessagesFile to have run first.
 */
package me.belnoren.moneycore.files;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import me.belnoren.moneycore.utils.CreateFile;

import org.bukkit.configuration.file.FileConfiguration;

public class Messages implements CreateFile {
    private static File file;
    private static FileConfiguration config;

    private static void createDefaultContent() {
        // LinkedHashMap keeps insertion order, so the defaults are handed over in the order
        // written here.
        Map<String, String> messagesDictionary = new LinkedHashMap<>();
        // Texts use '&' colour codes and %name placeholders that are filled from maps such as the
        // one in Pay.
        messagesDictionary.put("__prefix", "&8[&6MoneyCore&8] &7");
        messagesDictionary.put("__currency", "$");
        messagesDictionary.put("no_permission", "&cYou don't have permission to do that!");
        messagesDictionary.put("player_is_offline", "&cYou have to be online to use this command!");
        // In Pay, %target is the command's first argument, so it shows whatever name was typed.
        messagesDictionary.put("target_is_offline", "&cPlayer %target is not online!");
        messagesDictionary.put("command_bypass", "&cYou can't use this comamnd for %target!");

        messagesDictionary.put("on_balance_check", "&aBalance:&7 %balance%currency");
        messagesDictionary.put("on_target_balance_check", "&a%target's Balance:&7 %balance%currency");
        messagesDictionary.put("on_clear_target_balance", "&aYou cleared %target's balance!");
        messagesDictionary.put("on_add_target_money", "&aYou added %target &7%amount%currency&a!");
        messagesDictionary.put("on_remove_target_money", "&aYou removed %target &7%amount%currency&a!");
        messagesDictionary.put("on_update_balance", "&aYour new balance is equal to: &7%balance%currency");

        messagesDictionary.put("invalid_number_argument", "&7%argument &cis not a valid positive number!");
        // Pay fills %balance here with the sender's balance before the refused payment.
        messagesDictionary.put("not_enough_money", "&cYou have not enough money! Current balance: &7%balance%currency");

        // on_pay gets the sender's new balance, and on_recieve_payment gets the target's; keys
        // must match Pay's lookups exactly, spelling included.
        messagesDictionary.put("on_pay", "&aYou paid %target &7%amount%currency&a. Current balance: &7%balance%currency");
        messagesDictionary.put("on_recieve_payment", "&a%sender paid you &7%amount%currency&a. Current balance: &7%balance%currency");

        messagesDictionary.put("on_use_command_on_oneself", "&cYou can't use this command on yourself!");

        messagesDictionary.put("on_block_balance", "&aYou blocked %target's balance!");
        messagesDictionary.put("on_blocked_balance", "&cYour balance has been blocked by %target! Reason: &7%reason");
        // Pay fills %blocked_by and %reason from the sender's blocked entry in the database.
        messagesDictionary.put("balance_is_blocked", "&cYour balance has been blocked by %blocked_by! Reason: &7%reason");

        messagesDictionary.put("on_unblock_balance", "&aYou unblocked %target's balance!");
        messagesDictionary.put("on_unblocked_balance", "&aYour balance has been unblocked by %target!");
        messagesDictionary.put("target_has_blocked_balance", "&c%target already has a blocked balance!");
        messagesDictionary.put("target_has_unblocked_balance", "&c%target already has an unblocked balance!");

        messagesDictionary.put("on_balance_top", "&aTop %amount balances:");
        messagesDictionary.put("balance_top_template", "&a%index. %target - &7%balance%currency");

        // The click listener compares this raw value against inventory titles, so changing it
        // changes which inventory it handles.
        messagesDictionary.put("balance_list_gui_name", "Players' balance");
        messagesDictionary.put("balance_list_balance_info", "&a◕ Balance: &7%balance%currency");
        messagesDictionary.put("balance_list_is_balance_blocked", "&a◕ Blocked balance: &ctrue");
        messagesDictionary.put("balance_list_is_balance_unblocked", "&a◕ Blocked balance: &7false");
        messagesDictionary.put("balance_list_toggle_block_balance_on_click", "&7Left click to toggle block player's balance");
        // Stored as the reason whenever a balance is blocked from the list GUI.
        messagesDictionary.put("balance_list_block_reason", "Blocked from panel");

        // The click listener compares arrow item names with these two texts to decide whether to
        // turn the page.
        messagesDictionary.put("prev_arrow", "&7Previous page");
        messagesDictionary.put("next_arrow", "&7Next page");

        // Balance sends this for any first argument that is not a known subcommand.
        messagesDictionary.put("incorrect_use", "&cUnknown command! Type &7/balance help &cfor more information.");
        messagesDictionary.put("usage_balance", "&6Checks yours balance -&7");
        messagesDictionary.put("usage_balance_top", "&6Checks top players' balance -&7");
        messagesDictionary.put("usage_balance_list", "&6Opens GUI with all balances -&7");
        messagesDictionary.put("usage_balance_check", "&6Checks player's balance -&7");
        messagesDictionary.put("usage_balance_add", "&6Adds money to the player -&7");
        messagesDictionary.put("usage_balance_remove", "&6Removes money from the player -&7");
        messagesDictionary.put("usage_balance_clear", "&6Clears player's balance -&7");
        messagesDictionary.put("usage_balance_block", "&6Blocks player's balance -&7");
        messagesDictionary.put("usage_balance_unblock", "&6Unblocks player's balance -&7");
        messagesDictionary.put("usage_pay", "&6Pays money to the player -&7");

        // Uses the file and config fields, which createMessagesFile sets before calling this.
        CreateFile.createDefaultFileContent(file, config, messagesDictionary);
        CreateFile.save(file, config);
    }

    public static void createMessagesFile(String fileName) {
        file = CreateFile.createFile(fileName);
        config = CreateFile.createConfig(file);

        CreateFile.setup(fileName);

        // Defaults are written after setup, into the configuration already loaded above, and then
        // saved.
        createDefaultContent();
    }

    public static FileConfiguration returnFile() {
        return CreateFile.returnFile(config);
    }

    public static void save() {
        CreateFile.save(file, config);
    }
}
