/*
 * Shared helpers for player and command checks, translated messages, permissions, number parsing
 * and inventory items. getTranslation reads a message from the Messages config, colors it and may
 * prepend the prefix. The map-taking overload then adds a %currency rule and applies each rule
 * through formatString. The single-permission checks build a list of the permission plus the admin
 * permission and pass it to the list overloads, which append the admin permission and test each
 * entry under the permission prefix.
 */
package me.belnoren.moneycore.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import me.belnoren.moneycore.files.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Utils {

    public static Boolean isPlayerOnline(String playerName) {
        Player player = Bukkit.getPlayerExact(playerName);
        // instanceof is false for null, so offline players return false.
        if (player instanceof Player) {
            String realPlayerName = player.getName();
            // getPlayerExact ignores case, so this extra comparison rejects "steve" when the
            // online player is "Steve".
            return playerName.equals(realPlayerName);
        }
        return false;
    }

    public static Boolean isCommand(Command cmd, String commandName) {
        return cmd.getName().equalsIgnoreCase(commandName);
    }

    public static Boolean isCommand(Command cmd, String[] commandNames) {
        for (String commandName : commandNames) {
            // Stops at the first match; an empty array gives false.
            if (isCommand(cmd, commandName)) return true;
        }
        return false;
    }

    public static String applyColorToString(String string) {
        // Turns '&' codes into Minecraft color codes, so "&cHi" is shown in red.
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public static String formatString(String string, Map.Entry<String, String> format) {
        String formatKey = format.getKey();
        String formatValue = format.getValue();
        System.out.println(formatKey + ", " + formatValue);

        // replaceAll treats the key as a regex and the value as a replacement string, so '$' and
        // '\' in the value are special and replace every occurrence of the key.
        return string.replaceAll(formatKey, formatValue);
    }

    public static String getPrefix() {
        String rawPrefix = Messages.returnFile().getString("__prefix");
        return Utils.applyColorToString(rawPrefix);
    }

    public static String getTranslation(String messageName, Boolean displayPrefix) {
        try {
            String prefix = getPrefix();
            String rawTranslation = Messages.returnFile().getString(messageName);
            String coloredTranslation = applyColorToString(rawTranslation);
            // The prefix is prepended only when displayPrefix is true.
            return prefix != "" && displayPrefix ? prefix + coloredTranslation : coloredTranslation;
         } catch (
                IllegalArgumentException exception) {
                 // A missing message or prefix key gives null, which the color call rejects with
                 // IllegalArgumentException; the fallback then names the missing key.
                 return Utils.applyColorToString(String.format("&cMissing translation in Messages.yml file: &7%s", messageName));
         }
    }

    public static String getTranslation(String messageName) {
        return getTranslation(messageName, true);
    }

    public static String getTranslation(String messageName, Map<String, String> translationFormat) {
        return getTranslation(messageName, translationFormat, true);
    }

    public static String getTranslation(String messageName, Map<String, String> translationFormat, Boolean displayPrefix) {

        String coloredTranslation = getTranslation(messageName, displayPrefix);

        String formattedTranslation = coloredTranslation;

        // quoteReplacement makes a currency such as "$" literal in replaceAll. The rule is put
        // into the caller's map, so that map is changed.
        translationFormat.put("%currency", Matcher.quoteReplacement(Messages.returnFile().getString("__currency")));

        // Rules run in map iteration order, so a value that contains another key may or may not be
        // replaced again.
        for (Map.Entry<String, String> formatRule : translationFormat.entrySet()) {
            formattedTranslation = formatString(formattedTranslation, formatRule);
        }

        return formattedTranslation;
    }

    public static String getRawMessage(String messageName) {
        String message = Messages.returnFile().getString(messageName);
        return Utils.applyColorToString(message);
    }


    public static String getFullPermission(String permission) {
        // For example, "pay" becomes "moneycore.pay".
        return String.format("%s.%s", Variables.permissionPrefix, permission);
    }

    public static Boolean hasPermission(CommandSender sender, String permission) {
        String adminPermission = Variables.adminPermission;

        ArrayList<String> permissions = new ArrayList<String>() {{
            add(permission);
            add(adminPermission);
        }};

        return hasPermission(sender, permissions);
    }

    public static Boolean hasPermission(Player player, String permission) {
        String adminPermission = Variables.adminPermission;

        ArrayList<String> permissions = new ArrayList<String>() {{
            add(permission);
            add(adminPermission);
        }};

        return hasPermission(player, permissions);
    }

    public static Boolean hasPermission(CommandSender sender, ArrayList<String> permissions) {
        String adminPermission = Variables.adminPermission;
        // The admin permission is appended to the caller's list, so a list reused across calls
        // keeps growing.
        permissions.add(adminPermission);

        for (String permission : permissions) {
            // Each entry gets the prefix here, so callers pass short names such as "admin", not
            // full nodes.
            if (sender.hasPermission(Utils.getFullPermission(permission))) return true;
        }

        return false;
    }

    public static Boolean hasPermission(Player player, ArrayList<String> permissions) {
        String adminPermission = Variables.adminPermission;
        permissions.add(adminPermission);

        for (String permission : permissions) {
            if (player.hasPermission(Utils.getFullPermission(permission))) return true;
        }

        return false;
    }

    public static String parseArrayToString(String[] arr) {
        return String.join(" ", arr);
    }

    public static String getCurrentDate() {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
        LocalDateTime currentTime = LocalDateTime.now();
        return dtf.format(currentTime);
    }

    public static Boolean isNumberPositive(String stringifiedNumber) {
        try {
            // Overflowing or non-numeric input throws NumberFormatException, a subclass of
            // IllegalArgumentException, and yields false, as do zero and negatives.
            int number = Integer.parseInt(stringifiedNumber);
            if (number > 0) return true;

            return false;
        } catch (IllegalArgumentException exception) {
            return false;
        }
    }

    public static int parseInt(String stringifiedNumber) {
        try {
            return Integer.parseInt(stringifiedNumber);
        } catch (IllegalArgumentException exception) {
            // -1 marks unparsable input, the same value as a real "-1", so callers cannot tell the
            // two apart.
            return -1;
        }
    }

    public static Inventory createGUI (String inventoryName, int size) {
        // No holder is attached, and for this chest inventory Bukkit requires a size that is a
        // multiple of 9.
        return Bukkit.createInventory(null, size, inventoryName);
    }

    public static Inventory createGUI (String inventoryName, Material material, int size) {
        Inventory inv = Utils.createGUI(inventoryName, size);
        // Every slot from 0 to size-1 gets the filler item, giving a blank background that later
        // items overwrite.
        inv = Utils.fillGUI(inv, size, material);
        return inv;
    }

    public static ItemStack createItem(Material material, int amount, String name) {
        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack createItem(Material material, int amount, String name, String singleLineLore) {
        List<String> lore = new ArrayList<>();
        lore.add(singleLineLore);

        ItemStack item = createItem(material, amount, name);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack createItem(Material material, int amount, String name, String[] multiLineLore) {
        // Arrays.asList gives a fixed-size list backed by the passed array.
        List<String> lore = Arrays.asList(multiLineLore);

        ItemStack item = createItem(material, amount, name);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    public static Inventory fillGUI (Inventory inv, int size, Material material, short damage) {
        ItemStack item = new ItemStack(material, 1, damage);

        ItemMeta meta = item.getItemMeta();
        // A single space as display name makes the filler show an empty name.
        meta.setDisplayName(" ");
        item.setItemMeta(meta);

        // size must not exceed the inventory's slot count, since slots 0 to size-1 are set.
        for (int i = 0; i < size; i++) {
            inv.setItem(i, item);
        }

        return inv;
    }

    public static Inventory fillGUI (Inventory inv, int size, Material material) {
        return fillGUI(inv, size, material, (short) 0);
    }

    public static ItemStack createSkull(String playerName, int amount, String lore) {
        // The player name is also used as the item's display name.
        ItemStack skull = createItem(Material.PLAYER_HEAD, amount, playerName, lore);

        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        // setOwner takes the name, so the head shows that player's skin.
        meta.setOwner(playerName);
        skull.setItemMeta(meta);

        return skull;
    }

    public static ItemStack createSkull(String playerName, int amount, String[] lore) {
        ItemStack skull = createItem(Material.PLAYER_HEAD, amount, playerName, lore);

        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwner(playerName);
        skull.setItemMeta(meta);

        return skull;
    }

}
