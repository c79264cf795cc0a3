/* Stand-in for a player on a Bukkit server: what reaches it is printed as "[Name] text". */
package standin;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInPlayer implements Player {
    final Set<String> permissions = new HashSet<>();
    boolean op;
    boolean online;
    ChestInventory openInventory;

    private final String name;
    private final PrintStream out;

    StandInPlayer(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ops pass every check, others only nodes added by name; Bukkit also honours a
        // permission's declared default, which can grant it to all or deny it to ops.
        return op || permissions.contains(permission);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        openInventory = (ChestInventory) inventory;
        updateInventory();
        return openInventory;
    }

    /** Prints the view's title, then each filled slot: number, material, display name, lore. */
    @Override
    public void updateInventory() {
        out.println("[" + name + "] inventory: " + openInventory.getTitle());
        for (int slot = 0; slot < openInventory.getSize(); slot++) {
            ItemStack item = openInventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                out.println("  slot " + slot + ": " + item.getType() + " " + meta.getDisplayName() + " " + meta.getLore());
            }
        }
    }
}
