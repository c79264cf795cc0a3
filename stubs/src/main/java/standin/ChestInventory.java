/* Stand-in for a Bukkit server's chest inventory; it is its own view once a player opens it. */
package standin;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * This class is its own view, whereas in Bukkit an InventoryView is a separate object from the
 * inventory it shows.
 */
public class ChestInventory implements Inventory, InventoryView {
    private final ItemStack[] items;
    private final String title;

    public ChestInventory(int size, String title) {
        if (size % 9 != 0) {
            throw new IllegalArgumentException("Chest inventory size must be a multiple of 9, not " + size);
        }
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public InventoryType getType() {
        return InventoryType.CHEST;
    }
}
