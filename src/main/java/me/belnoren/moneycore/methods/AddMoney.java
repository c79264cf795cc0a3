package me.belnoren.moneycore.methods;

import java.util.HashMap;
import java.util.Map;

import me.belnoren.moneycore.utils.Methods;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.command.CommandSender;

/**
 * Command handler whose constructor does all the work. Each failed check sends one message and
 * returns before any balance change.
 */
public class AddMoney {
	Map<String, String> translationFormat = new HashMap<String, String>();

	/**
	 * Creates new AddMoney class for new add currency. On correct use, it adds
	 * money to target account. On wrong use, it displays message.
	 * 
	 * @param sender  Owner of the command
	 * @param args[0] Name value of the argument e.g. In <code>Joe12 100</code> the
	 *                name is Joe12. Player with this nick will get specified money
	 * @param args[1] Amount value of the argument e.g. In <code>Joe12 100</code> the
	 *                amount is 100. Player will get specified money
	 */
	public AddMoney(CommandSender sender, String[] args) {
		if (!Utils.hasPermission(sender, "balance.add")) {
			sender.sendMessage(Utils.getTranslation("no_permission"));
			return;
		}

		if (args.length != 2) {
			sender.sendMessage(Utils.getTranslation("incorrect_use"));
			return;
		}

		String targetName = args[0];

		// Only online players can be credited. An offline name is refused, not stored.
		if (!Utils.isPlayerOnline(targetName)) {
			translationFormat.put("%target", targetName);
			sender.sendMessage(Utils.getTranslation("target_is_offline", translationFormat));
			return;
		}

		String stringifiedValue = args[1];

		if (!Utils.isNumberPositive(stringifiedValue)) {
			translationFormat.put("%argument", stringifiedValue);
			sender.sendMessage(Utils.getTranslation("invalid_number_argument", translationFormat));
			return;
		}

		int value = Utils.parseInt(stringifiedValue);

		Methods.addMoney(targetName, value);

		// The sender is told only when crediting someone else. The update hook below runs in both
		// cases.
		if (!sender.getName().equals(targetName)) {
			translationFormat.put("%target", targetName);
			translationFormat.put("%amount", stringifiedValue);
			sender.sendMessage(Utils.getTranslation("on_add_target_money", translationFormat));
		}

		// Runs after the change so it sees the new balance.
		Methods.onPlayerBalanceUpdate(targetName);
	}
}
