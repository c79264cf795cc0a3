/*
 * Lifts a balance block on command. After checking balance.unblock and a single name, it refuses a
 * name that is not blocked. Otherwise it removes that name's blocked entry from the database file,
 * saves it, and notifies the sender and, if online, the target.
 */
package me.belnoren.moneycore.methods;

import java.util.HashMap;
import java.util.Map;

import me.belnoren.moneycore.files.Database;
import me.belnoren.moneycore.utils.Methods;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class UnblockBalance {
	Map<String, String> translationFormat = new HashMap<String, String>();

	public UnblockBalance(CommandSender sender, String[] args) {
		if (!Utils.hasPermission(sender, "balance.unblock")) {
			sender.sendMessage(Utils.getTranslation("no_permission"));
			return;
		}

		if (args.length != 1) {
			sender.sendMessage(Utils.getTranslation("incorrect_use"));
			return;
		}

		String targetName = args[0];
		Player target = Bukkit.getPlayerExact(targetName);

		FileConfiguration db = Database.returnFile();

		if (!Methods.hasPlayerBlockedBalance(targetName)) {
			translationFormat.put("%target", targetName);
			sender.sendMessage(Utils.getTranslation("target_has_unblocked_balance", translationFormat));
			return;
		}

		// Setting the path to null removes the entry; BlockBalance writes blockedBy, date and
		// reason through the same helper with a field name added.
		db.set(Methods.getBlockedPlayersPath(targetName), null);

		Database.save();

		translationFormat.put("%target", targetName);
		sender.sendMessage(Utils.getTranslation("on_unblock_balance", translationFormat));

		if (Utils.isPlayerOnline(targetName)) {
			// %target now holds the sender's name, so the target reads who lifted the block.
			translationFormat.put("%target", sender.getName());
			target.sendMessage(Utils.getTranslation("on_unblocked_balance", translationFormat));
		}
	}
}
