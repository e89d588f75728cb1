/*
 * Builds the plugin's custom item stacks: seeds on melon seeds, weed on green dye and joints on
 * echo shards. Each stack gets a colored display name and a lore list whose second line is the
 * plain variant name. getItem picks the builder by a string name and passes the amount and variant
 * through, so every caller gets stacks whose name and lore match exactly.
 */
package pl.zalredor.komnikweed.items;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItems {

    /**
     * Variant of an item. Its constant name is written as plain text into the lore, so renaming a
     * constant changes the items built from then on.
     */
    public enum itemType{
        CLASSIC,LEMON,FIRE,SKYWALKER
    }

    private static ItemStack getWeedSeeds(int amount, itemType type){
        ItemStack item = new ItemStack(Material.MELON_SEEDS, amount);
        ItemMeta meta = item.getItemMeta();
        assert meta != null;
        meta.setDisplayName("§2Weed Seeds");
        ArrayList<String> lore = new ArrayList<>();
        lore.add("§3Place seeds on \"§4Podzol§3\" block");
        // The switch has no default, so a constant added to itemType without a case here gets only
        // the instruction line in its lore.
        switch (type) {
            case CLASSIC -> lore.add("CLASSIC");
            case LEMON -> lore.add("LEMON");
            case FIRE -> lore.add("FIRE");
            case SKYWALKER -> lore.add("SKYWALKER");
        }
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack getWeed(int amount, itemType type){
        ItemStack item = new ItemStack(Material.GREEN_DYE, amount);
        ItemMeta meta = item.getItemMeta();
        assert meta != null;
        meta.setDisplayName("§2Weed");
        ArrayList<String> lore = new ArrayList<>();
        lore.add("§3Connect with paper to get \"§4Joint§3\"");
        switch (type) {
            case CLASSIC -> lore.add("CLASSIC");
            case LEMON -> lore.add("LEMON");
            case FIRE -> lore.add("FIRE");
            case SKYWALKER -> lore.add("SKYWALKER");
        }
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack getJoint(int amount, itemType type){
        ItemStack item = new ItemStack(Material.ECHO_SHARD, amount);
        ItemMeta meta = item.getItemMeta();
        assert meta != null;
        meta.setDisplayName("§aJoint");
        ArrayList<String> lore = new ArrayList<>();
        // Unlike the other builders, the flavor text comes first and the variant name second,
        // which still leaves the variant at index 1 of the lore.
        switch (type) {
            case CLASSIC -> {lore.add("§3Classic taste :D");
            lore.add("CLASSIC");}
            case LEMON -> {lore.add("§3Nice flavour of fresh lime");
            lore.add("LEMON");}
            case FIRE -> {lore.add("§3So hot!");
            lore.add("FIRE");}
            case SKYWALKER -> {lore.add("§3Feel like in other world");
            lore.add("SKYWALKER");}
        }
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack getItem(String itemName, itemType type, int amount){
        switch (itemName){
            case "weedSeeds" -> {
                return  getWeedSeeds(amount,type);
            }
            case "weed" -> {
                 return getWeed(amount,type);
            }
            case "joint" -> {
                return getJoint(amount,type);
            }
        }
        // Any other name, such as "Weed" with a capital letter, falls through to plain dirt of the
        // requested amount rather than null.
        return new ItemStack(Material.DIRT,amount);
    }
}
