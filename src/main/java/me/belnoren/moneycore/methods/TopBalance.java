/*
 * Prints a ranking of the highest balances. The constructor validates the optional count and falls
 * back to five. displayBalanceList sorts all balances in descending order, keeps the first count
 * entries and sends a header followed by one numbered line per entry.
 */
package me.belnoren.moneycore.methods;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import me.belnoren.moneycore.utils.Methods;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.command.CommandSender;

public class TopBalance {
	/**
	 * Static, so one map is shared by every call; each ranking line clears it before filling its
	 * keys.
	 */
	static Map<String, String> translationFormat = new HashMap<String, String>();

	public static void displayBalanceList(CommandSender sender, int countOfBalancesToShow) {
		Map<String, Integer> balanceMap = Methods.getBalanceMap();

		// Sorts balances from highest to lowest
		Map<String, Integer> sortedBalanceMap = balanceMap.entrySet().stream()
				.sorted(Map.Entry.comparingByValue(Comparator.reverseOrder())).limit(countOfBalancesToShow).collect(
						Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));

		// The header shows the requested count, which can be larger than the number of rows
		// printed when fewer accounts exist.
		translationFormat.put("%amount", String.valueOf(countOfBalancesToShow));
		sender.sendMessage(Utils.getTranslation("on_balance_top", translationFormat));

		// Ranks start at 1 and follow the sorted order, which the LinkedHashMap collector keeps;
		// for balances A=50, B=200, C=120 and a count of 2, the lines are 1 B 200 and 2 C 120.
		int index = 1;
		for (Map.Entry<String, Integer> entry : sortedBalanceMap.entrySet()) {
			translationFormat.clear();
			translationFormat.put("%index", String.valueOf(index));
			translationFormat.put("%target", entry.getKey());
			translationFormat.put("%balance", String.valueOf(entry.getValue()));

			sender.sendMessage(Utils.getTranslation("balance_top_template", translationFormat));

			index++;
		}
	}

	public TopBalance(CommandSender sender, String[] args) {
		if (args.length > 1) {
			sender.sendMessage(Utils.getTranslation("incorrect_use"));
			return;
		}

		// Checks if sender added argument to command or not. If not, command
		// automatically sets to show 5 results
		if (args.length == 1) {
			String stringifiedNumber = args[0];

			if (!Utils.isNumberPositive(stringifiedNumber)) {
				translationFormat.put("%argument", stringifiedNumber);
				sender.sendMessage(Utils.getTranslation("invalid_number_argument", translationFormat));
				return;
			}

			int countOfBalancesToShow = Utils.parseInt(stringifiedNumber);

			TopBalance.displayBalanceList(sender, countOfBalancesToShow);
		} else {
			TopBalance.displayBalanceList(sender, 5);
		}
	}
}
