/*
 * Takes money from an online player on command. It checks balance.remove, exactly a name and an
 * amount, that the target is online, and that the amount passes the positive-number check, then
 * removes the amount and runs the balance update hook.
 */
package me.belnoren.moneycore.methods;

import java.util.HashMap;
import java.util.Map;

import me.belnoren.moneycore.utils.Methods;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.command.CommandSender;

/**
 * Follows AddMoney step for step. Only the permission, the balance call and the message key differ.
 */
public class RemoveMoney {
	Map<String, String> translationFormat = new HashMap<String, String>();

	public RemoveMoney(CommandSender sender, String[] args) {
		if (!Utils.hasPermission(sender, "balance.remove")) {
			sender.sendMessage(Utils.getTranslation("no_permission"));
			return;
		}

		if (args.length != 2) {
			sender.sendMessage(Utils.getTranslation("incorrect_use"));
			return;
		}

		String targetName = args[0];

		if (!Utils.isPlayerOnline(targetName)) {
			translationFormat.put("%target", targetName);
			sender.sendMessage(Utils.getTranslation("target_is_offline", translationFormat));
			return;
		}

		String stringifiedValue = args[1];

		// The amount is checked before parseInt, so a rejected string is reported as
		// invalid_number_argument and never reaches the balance.
		if (!Utils.isNumberPositive(stringifiedValue)) {
			translationFormat.put("%argument", stringifiedValue);
			sender.sendMessage(Utils.getTranslation("invalid_number_argument", translationFormat));
			return;
		}

		int value = Utils.parseInt(stringifiedValue);

		Methods.removeMoney(targetName, value);

		if (!sender.getName().equals(targetName)) {
			translationFormat.put("%target", targetName);
			// The amount is echoed as the sender typed it, not as the parsed value.
			translationFormat.put("%amount", stringifiedValue);
			sender.sendMessage(Utils.getTranslation("on_remove_target_money", translationFormat));
		}

		Methods.onPlayerBalanceUpdate(targetName);
	}
}
