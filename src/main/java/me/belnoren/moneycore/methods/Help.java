/*
 * Prints the command help: a colored header, then one line per subcommand made of its translated
 * label followed by the literal usage syntax.
 */
package me.belnoren.moneycore.methods;

import me.belnoren.moneycore.utils.Utils;

import org.bukkit.command.CommandSender;

public class Help {
	public Help(CommandSender sender, String[] args) {
		// Any argument at all is rejected, so only a bare help request prints the list; no
		// permission is checked.
		if (args.length != 0) {
			sender.sendMessage(Utils.getTranslation("incorrect_use"));
			return;
		}

		sender.sendMessage(Utils.applyColorToString("&6====== &7[&6MoneyCore&7] &6======"));

		// Each label comes from the translations, while the command syntax after it is fixed text
		// that does not change with the language.
		sender.sendMessage(Utils.getTranslation("usage_balance", false) + " /balance");
		sender.sendMessage(Utils.getTranslation("usage_balance_top", false) + " /balance top <amount:optional>");
		sender.sendMessage(Utils.getTranslation("usage_balance_list", false) + " /balance list");
		sender.sendMessage(Utils.getTranslation("usage_balance_check", false) + " /balance check <player_name>");
		sender.sendMessage(Utils.getTranslation("usage_balance_add", false) + " /balance add <player_name> <value>");
		sender.sendMessage(
				Utils.getTranslation("usage_balance_remove", false) + " /balance remove <player_name> <value>");
		sender.sendMessage(Utils.getTranslation("usage_balance_clear", false) + " /balance clear <player_name>");
		sender.sendMessage(
				Utils.getTranslation("usage_balance_block", false) + " /balance block <player_name> <reason>");
		sender.sendMessage(Utils.getTranslation("usage_balance_unblock", false) + " /balance unblock <player_name>");
		sender.sendMessage(Utils.getTranslation("usage_pay", false) + " /pay <player_name> <value>");
	}
}
