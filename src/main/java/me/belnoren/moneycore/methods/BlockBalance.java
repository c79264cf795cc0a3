/*
 * Handles the balance block command. After the permission and argument checks it refuses a name
 * that is already blocked; otherwise it records the sender, the current date and the reason in the
 * database file, saves it, and tells the sender. The block is written for any name, but only an
 * online target is sent a notice.
 */
package me.belnoren.moneycore.methods;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.belnoren.moneycore.files.Database;
import me.belnoren.moneycore.utils.Methods;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class BlockBalance {
	Map<String, String> translationFormat = new HashMap<String, String>();

	public BlockBalance(CommandSender sender, String[] args) {
		if (!Utils.hasPermission(sender, "balance.block")) {
			sender.sendMessage(Utils.getTranslation("no_permission"));
			return;
		}

		// At least two arguments are needed, since the reason is required and may span several
		// words.
		if (args.length < 2) {
			sender.sendMessage(Utils.getTranslation("incorrect_use"));
			return;
		}

		String targetName = args[0];
		Player target = Bukkit.getPlayerExact(targetName);

		FileConfiguration db = Database.returnFile();

		if (Methods.hasPlayerBlockedBalance(targetName)) {
			translationFormat.put("%target", targetName);
			sender.sendMessage(Utils.getTranslation("target_has_blocked_balance", translationFormat));
			return;
		}

		// Every argument after the name goes into the reason, so for "Joe12 spamming chat" the
		// words spamming and chat make up the reason.
		String[] reasonArray = Arrays.copyOfRange(args, 1, args.length);
		String reason = Utils.parseArrayToString(reasonArray);

		db.set(Methods.getBlockedPlayersPath(targetName, "blockedBy"), sender.getName());
		db.set(Methods.getBlockedPlayersPath(targetName, "date"), Utils.getCurrentDate());
		db.set(Methods.getBlockedPlayersPath(targetName, "reason"), reason);

		Database.save();

		translationFormat.put("%target", targetName);
		sender.sendMessage(Utils.getTranslation("on_block_balance", translationFormat));

		if (Utils.isPlayerOnline(targetName)) {
			// The same map is reused, so %target is rewritten from the target's name to the
			// sender's name for the message the target reads.
			translationFormat.put("%target", sender.getName());
			translationFormat.put("%reason", reason);
			target.sendMessage(Utils.getTranslation("on_blocked_balance", translationFormat));
		}
	}

}
