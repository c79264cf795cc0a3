/*
 * Handles /pay <player> <amount>. The sender must be online, must not have a blocked balance, must
 * name a different online player, and must give a positive whole number no larger than their
 * balance; the amount is then taken from the sender and given to the target through Methods, and
 * both players are told. Message placeholders are gathered in one map field that each branch fills
 * before fetching a translation.
 */
package me.belnoren.moneycore.commands;

import java.util.HashMap;
import java.util.Map;

import me.belnoren.moneycore.files.Database;
import me.belnoren.moneycore.utils.Methods;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Pay implements CommandExecutor {
    /**
     * One map per executor instance, so entries persist between commands; only the invalid-number
     * branches clear it.
     */
    Map<String, String> translationFormat = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (Utils.isCommand(cmd, "pay")) {
            // Checked before the arguments, so a sender who is not an online player gets
            // player_is_offline even with bad arguments.
            if (Utils.isPlayerOnline(sender.getName())) {
                // Any count other than two returns false, which makes Bukkit show the command's
                // usage from plugin.yml.
                if (args.length == 2) {
                    // The block check runs before the target and amount are examined, and both the
                    // blocker's name and the reason are read from the sender's entry in the
                    // database.
                    if (Methods.hasPlayerBlockedBalance(sender.getName())) {
                        String blockedBy = Database.returnFile().getString(Methods.getBlockedPlayersPath(sender.getName(), "blockedBy"));
                        String reason = Database.returnFile().getString(Methods.getBlockedPlayersPath(sender.getName(), "reason"));

                        translationFormat.put("%blocked_by", blockedBy);
                        translationFormat.put("%reason", reason);

                        sender.sendMessage(Utils.getTranslation("balance_is_blocked", translationFormat));
                        return true;
                    }

                    String targetName = args[0];
                    String amountValue = args[1];

                    translationFormat.put("%target", targetName);

                    // Names are compared exactly, so differing case counts as another player here.
                    if (sender.getName().equals(targetName)) {
                        sender.sendMessage(Utils.getTranslation("on_use_command_on_oneself"));
                        return true;
                    } else if (Utils.isPlayerOnline(targetName)) {
                        try {
                            // parseInt throws NumberFormatException, a subclass of
                            // IllegalArgumentException, for inputs such as "abc", "1.5" or values
                            // beyond the int range; the catch below handles those.
                            int amount = Integer.parseInt(amountValue);
                            if (amount > 0) {
                                int currentBalance = Methods.getCurrentBalance(sender.getName());
                                // Example: a balance of 100 paying 30 leaves 70 and proceeds;
                                // paying 120 would leave -20, so it is refused and the message
                                // shows 100.
                                if (currentBalance - amount >= 0) {
                                    Player target = Bukkit.getPlayerExact(targetName);

                                    // Both new balances are computed before the writes so the
                                    // messages can report them; a target holding 40 who receives
                                    // 30 is shown 70.
                                    String newSenderBalance = String.valueOf(currentBalance - amount);
                                    String newTargetBalance = String.valueOf(Methods.getCurrentBalance(targetName) + amount);

                                    // The sender is debited first, then the target is credited.
                                    Methods.removeMoney(sender.getName(), amount);
                                    Methods.addMoney(targetName, amount);

                                    translationFormat.put("%amount", amountValue);
                                    translationFormat.put("%balance", newSenderBalance);
                                    translationFormat.put("%target", targetName);
                                    translationFormat.put("%sender", sender.getName());

                                    sender.sendMessage(Utils.getTranslation("on_pay", translationFormat));

                                    // The same map is reused for the recipient, with only %balance
                                    // swapped, so they see their own new total while %amount and
                                    // %sender stay.
                                    translationFormat.put("%balance", newTargetBalance);
                                    target.sendMessage(Utils.getTranslation("on_recieve_payment", translationFormat));
                                } else {
                                    translationFormat.put("%balance", String.valueOf(currentBalance));

                                    sender.sendMessage(Utils.getTranslation("not_enough_money", translationFormat));
                                }
                            } else {
                                // Zero and negative amounts get the same message as text that is
                                // not a number.
                                translationFormat.clear();
                                translationFormat.put("%argument", amountValue);
                                sender.sendMessage(Utils.getTranslation("invalid_number_argument", translationFormat));
                            }
                        } catch (IllegalArgumentException exception) {
                            translationFormat.clear();
                            translationFormat.put("%argument", amountValue);
                            sender.sendMessage(Utils.getTranslation("invalid_number_argument", translationFormat));
                        }

                        return true;
                    } else {
                        // %target was put in above, so the message names the offline player.
                        sender.sendMessage(Utils.getTranslation("target_is_offline", translationFormat));
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                sender.sendMessage(Utils.getTranslation("player_is_offline"));
                return true;
            }
        }

        return false;
    }
}
