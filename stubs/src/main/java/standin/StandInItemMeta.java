/* Stand-in for the item metas of a Bukkit server: a display name, a lore and, on a head, its owner. */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;

    /** A SkullMeta for a player head, a plain meta for anything else. */
    public static ItemMeta of(Material type) {
        return type == Material.PLAYER_HEAD ? new Skull() : new StandInItemMeta();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public StandInItemMeta clone() {
        try {
            StandInItemMeta copy = (StandInItemMeta) super.clone();
            copy.setLore(lore);
            return copy;
        } catch (CloneNotSupportedException exception) {
            throw new AssertionError(exception);
        }
    }

    static class Skull extends StandInItemMeta implements SkullMeta {
        private String owner;

        @Override
        public boolean setOwner(String owner) {
            this.owner = owner;
            return true;
        }
    }
}
