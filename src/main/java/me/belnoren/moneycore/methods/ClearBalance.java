/*
 * Clears an online player's balance on command for senders with balance.clear, then runs the
 * balance update hook for that player.
 */
package me.belnoren.moneycore.methods;

import java.util.HashMap;
import java.util.Map;

import me.belnoren.moneycore.utils.Methods;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.command.CommandSender;

public class ClearBalance {
	Map<String, String> translationFormat = new HashMap<String, String>();

	public ClearBalance(CommandSender sender, String[] args) {
		if (!Utils.hasPermission(sender, "balance.clear")) {
			sender.sendMessage(Utils.getTranslation("no_permission"));
			return;
		}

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

		Methods.clearBalance(targetName);

		// Clearing your own balance sends no confirmation here; only a sender acting on another
		// name gets on_clear_target_balance.
		if (!sender.getName().equals(targetName)) {
			translationFormat.put("%target", targetName);
			sender.sendMessage(Utils.getTranslation("on_clear_target_balance", translationFormat));
		}

		// Runs after every successful clear, whether or not a confirmation was sent.
		Methods.onPlayerBalanceUpdate(targetName);
	}
}
