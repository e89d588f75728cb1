// Stand-in for the server API's ItemMeta: an item's name, lore and the potion a bottle holds.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ItemMeta implements Cloneable {
    private String displayName = "";
    private List<String> lore;
    private String potion;

    /** "" for an item with no name. */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name == null ? "" : name;
    }

    /** null for no lore. */
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    /** Host: fills a bottle with a potion, such as "water". */
    public void setPotion(String potion) {
        this.potion = potion;
    }

    /** The item's data as the game writes it, computed from what the item holds. */
    public String getAsString() {
        List<String> tags = new ArrayList<>();
        if (potion != null) {
            tags.add("Potion:" + quote("minecraft:" + potion));
        }
        List<String> display = new ArrayList<>();
        if (!displayName.isEmpty()) {
            display.add("Name:" + quote(displayName));
        }
        if (lore != null) {
            display.add(lore.stream().map(ItemMeta::quote).collect(Collectors.joining(",", "Lore:[", "]")));
        }
        if (!display.isEmpty()) {
            tags.add("display:{" + String.join(",", display) + "}");
        }
        return "{" + String.join(",", tags) + "}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
