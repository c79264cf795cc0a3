/*
 * Reports balances in two ways. The constructor that takes only the sender shows the sender's own
 * balance. The constructor that also takes arguments shows a named online player's balance to a
 * sender holding balance.check.
 */
package me.belnoren.moneycore.methods;

import java.util.HashMap;
import java.util.Map;

import me.belnoren.moneycore.utils.Methods;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.command.CommandSender;

public class CheckBalance {
	Map<String, String> translationFormat = new HashMap<String, String>();

	public CheckBalance(CommandSender sender) {
		// The own-balance path asks for no permission, but the sender's name must belong to an
		// online player, otherwise player_is_offline is sent.
		if (!Utils.isPlayerOnline(sender.getName())) {
			sender.sendMessage(Utils.getTranslation("player_is_offline"));
			return;
		}

		int currentBalance = Methods.getCurrentBalance(sender.getName());

		translationFormat.put("%balance", String.valueOf(currentBalance));
		sender.sendMessage(Utils.getTranslation("on_balance_check", translationFormat));
	}

	public CheckBalance(CommandSender sender, String[] args) {
		if (!Utils.hasPermission(sender, "balance.check")) {
			sender.sendMessage(Utils.getTranslation("no_permission"));
			return;
		}

		// Exactly one argument, the target name, is accepted; a missing or extra argument ends the
		// command with incorrect_use.
		if (args.length != 1) {
			sender.sendMessage(Utils.getTranslation("incorrect_use"));
			return;
		}

		String targetName = args[0];

		if (!Utils.isPlayerOnline(targetName)) {
			translationFormat.put("%target", targetName);
			sender.sendMessage(Utils.getTranslation("target_is_offline", translationFormat));
			return;
		}

		int targetBalance = Methods.getCurrentBalance(targetName);

		translationFormat.put("%target", targetName);
		translationFormat.put("%balance", String.valueOf(targetBalance));
		sender.sendMessage(Utils.getTranslation("on_target_balance_check", translationFormat));
	}

}
