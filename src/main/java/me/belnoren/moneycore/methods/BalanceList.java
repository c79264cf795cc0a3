package me.belnoren.moneycore.methods;

import java.util.HashMap;
import java.util.Map;

import me.belnoren.moneycore.utils.Methods;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Paged chest GUI showing every stored balance as a player head.
 */
public class BalanceList {
	static Map<String, String> translationFormat = new HashMap<String, String>();

	/**
	 * Creates player's head showing balance and block status in its lore.
	 * 
	 * @param sender     Player who views the list
	 * @param playerName Player whose balance is shown
	 * @return Head item with balance info
	 */
	public static ItemStack createBalanceItem(CommandSender sender, String playerName) {
		Boolean hasPlayerBlockedBalance = Methods.hasPlayerBlockedBalance(playerName);

		// Block and unblock are never offered together. The current state picks one, and it is
		// shown only if the sender has that permission.
		Boolean canBlockBalance = !hasPlayerBlockedBalance && Utils.hasPermission(sender, "balance.block");
		Boolean canUnblockBalance = hasPlayerBlockedBalance && Utils.hasPermission(sender, "balance.unblock");

		String stringifiedCurrentBalance = String.valueOf(Methods.getCurrentBalance(playerName));
		translationFormat.put("%balance", stringifiedCurrentBalance);

		// The third lore line is an empty string when the sender can neither block nor unblock.
		return Utils.createSkull(playerName, 1, new String[] {
				// Shows player's balance
				Utils.getTranslation("balance_list_balance_info", translationFormat, false),
				// Shows info about blocking balance
				Utils.getTranslation(
						hasPlayerBlockedBalance ? "balance_list_is_balance_blocked" : "balance_list_is_balance_unblocked",
						false),
				// Shows possible balance actions
				(!canBlockBalance && !canUnblockBalance) ? ""
						: Utils.getTranslation("balance_list_toggle_block_balance_on_click", false) });
	}

	public static Inventory generateInventory(CommandSender sender, int currentPage) {
		Map<String, Integer> balanceMap = Methods.getBalanceMap();

		// 6 rows of 9 give a 54-slot inventory.
		int rowWidth = 9, rowCount = 6;

		int inventorySize = rowCount * rowWidth;
		// Two rows are held back, leaving 54 - 18 = 36 heads per page. The bottom row holds the
		// arrows.
		int playersPerPage = inventorySize - rowWidth * 2;

		int playersCount = balanceMap.size();
		// Example: 37 players give ceil(37 / 36) = 2 pages. With 0 players pages is 0, so page 1
		// shows neither arrow.
		int pages = (int) Math.ceil((double) playersCount / playersPerPage);

		String inventoryName = Utils.getRawMessage("balance_list_gui_name");
		Inventory inv = Utils.createGUI(inventoryName, inventorySize);

		int index = 0;

		for (Map.Entry<String, Integer> entry : balanceMap.entrySet()) {
			// Pages are 1-based, so page 2 covers indices 36 to 71. Heads follow the map's
			// iteration order.
			if (index < currentPage * playersPerPage && index >= (currentPage - 1) * playersPerPage) {
				String playerName = entry.getKey();

				// Adds player balance as item in player's head
				ItemStack skull = createBalanceItem(sender, playerName);
				// Shifts the index to this page's first slot: index 40 on page 2 lands in slot 4.
				inv.setItem(index - (playersPerPage * (currentPage - 1)), skull);
			}

			index++;
		}

		// Previous page and next page arrows

		if (currentPage > 1) {
			String previousPageName = Utils.getTranslation("prev_arrow", false);
			String previousPageLore = Utils.applyColorToString(String.format("%d", currentPage - 1));
			// Bottom-left slot 45. Its lore carries the page number it leads to.
			inv.setItem(inventorySize - rowWidth, Utils.createItem(Material.ARROW, 1, previousPageName, previousPageLore));
		}

		if (currentPage < pages) {
			String nextPageName = Utils.getTranslation("next_arrow", false);
			String nextPageLore = Utils.applyColorToString(String.format("%d", currentPage + 1));
			// Bottom-right slot 53.
			inv.setItem(inventorySize - 1, Utils.createItem(Material.ARROW, 1, nextPageName, nextPageLore));
		}

		return inv;
	}

	public static void openInventory(CommandSender sender, int currentPage) {
		Inventory inv = BalanceList.generateInventory(sender, currentPage);
		// The cast assumes a Player. Both constructors first require the sender's name to be an
		// online player.
		Player player = (Player) sender;
		player.openInventory(inv);
	}

	/**
	 * Changes page to specified page param. It doesn't check if param is valid, if
	 * you want to include this check, use <code>public static void
	 * changePage(CommandSender sender, String page)</code>
	 * 
	 * @param sender Player who have to see inventory
	 * @param page   Page that have to be displayed
	 */
	public static void changePage(CommandSender sender, int page) {
		new BalanceList(sender, page);
	}

	public static void changePage(CommandSender sender, String page) {
		// Only input passing isNumberPositive reaches parseInt. There is no upper bound against
		// the page count.
		if (!Utils.isNumberPositive(page)) {
			Map<String, String> translationFormat = new HashMap<>();
			translationFormat.put("%argument", page);
			sender.sendMessage(Utils.getTranslation("invalid_number_argument", translationFormat));
			return;
		}
		int pageNumber = Utils.parseInt(page);

		changePage(sender, pageNumber);
	}

	/**
	 * Command entry point. It takes no arguments and always opens page 1.
	 */
	public BalanceList(CommandSender sender, String[] args) {
		if (!Utils.isPlayerOnline(sender.getName())) {
			sender.sendMessage(Utils.getTranslation("player_is_offline"));
			return;
		}

		if (!Utils.hasPermission(sender, "balance.list")) {
			sender.sendMessage(Utils.getTranslation("no_permission"));
			return;
		}

		if (args.length != 0) {
			sender.sendMessage(Utils.getTranslation("incorrect_use"));
			return;
		}

		BalanceList.openInventory(sender, 1);
	}

	/**
	 * Used for page changes. Online and permission checks are repeated on every change.
	 */
	public BalanceList(CommandSender sender, int currentPage) {
		if (!Utils.isPlayerOnline(sender.getName())) {
			sender.sendMessage(Utils.getTranslation("player_is_offline"));
			return;
		}

		if (!Utils.hasPermission(sender, "balance.list")) {
			sender.sendMessage(Utils.getTranslation("no_permission"));
			return;
		}

		BalanceList.openInventory(sender, currentPage);

	}
}
