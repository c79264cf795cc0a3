/*
 * Handles clicks in the balance list inventory, which it recognizes by a title equal to the
 * configured raw message. Every click there is cancelled so items cannot be taken. A left click on
 * a player head toggles that player's balance block, provided the clicker has the matching
 * permission, and then redraws the head. A left click on a recognized arrow changes the page,
 * using the page value stored in the arrow's lore.
 */
package me.belnoren.moneycore.events;

import me.belnoren.moneycore.methods.BalanceList;
import me.belnoren.moneycore.methods.BlockBalance;
import me.belnoren.moneycore.methods.UnblockBalance;
import me.belnoren.moneycore.utils.Methods;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class OnBalanceListGUIClick implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Identification is by title alone, so any inventory showing the same title is handled the
        // same way.
        if (event.getView().getTitle().equals(Utils.getRawMessage("balance_list_gui_name"))) {
            // Cancelled before the left-click check, so right and shift clicks cannot move items
            // either.
            event.setCancelled(true);

            if (event.isLeftClick()) {
                Player player = (Player) event.getWhoClicked();
                ItemStack clickedItem = event.getCurrentItem();

                if (clickedItem == null) return;

                Material clickedItemType = clickedItem.getType();

                // Clicks in the clicker's own inventory area are ignored.
                if (event.getClickedInventory().getType() == InventoryType.PLAYER) return;

                // The head's display name is used directly as the target player's name.
                String itemName = event.getCurrentItem().getItemMeta().getDisplayName();

                if (itemName == null) return;

                if (clickedItemType == Material.PLAYER_HEAD) {
                    String targetName = itemName;
                    Boolean hasTargetBlockedBalance = Methods.hasPlayerBlockedBalance(targetName);
                    Boolean canBlockBalance = Utils.hasPermission(player, "balance.block");
                    Boolean canUnblockBalance = Utils.hasPermission(player, "balance.unblock");

                    // The block state is read once before acting, so a single click can never run
                    // both branches: after an unblock, the second check still sees the old true
                    // value.
                    if (hasTargetBlockedBalance) {
                        if (!canUnblockBalance) return;

                        new UnblockBalance(player, new String[]{targetName});

                        // The head is rebuilt after the change so its lore shows the new block
                        // state.
                        ItemStack updatedItem = BalanceList.createBalanceItem(player, targetName);

                        event.setCurrentItem(updatedItem);
                        player.updateInventory();
                    }

                    if (!hasTargetBlockedBalance) {
                        if (!canBlockBalance) return;

                        new BlockBalance(player, new String[]{targetName, Utils.getRawMessage("balance_list_block_reason")});

                        ItemStack updatedItem = BalanceList.createBalanceItem(player, targetName);

                        event.setCurrentItem(updatedItem);
                        player.updateInventory();
                    }
                }

                if (clickedItemType == Material.ARROW) {
                    // Only arrows named like the prev_arrow or next_arrow translations count, and
                    // the first lore line carries the page passed on.
                    if (itemName.equals(Utils.getTranslation("prev_arrow", false)) || itemName.equals(Utils.getTranslation("next_arrow", false))) {
                        String page = clickedItem.getItemMeta().getLore().get(0);

                        BalanceList.changePage(player, page);
                    }
                }
            }
        }
    }
}
