/*
 * Registers the plugin's crafting recipes with the server: four seed recipes and four joint
 * recipes, one per itemType constant. Each recipe is keyed under the plugin's namespace and
 * outputs a single item from CustomItems.getItem. Where an input must itself be a custom item, the
 * slot uses an exact choice built by the same method, so the output of one recipe is accepted as
 * input to another. init must run when ZalredorWeed.getPlugin() can return the plugin, since every
 * key is built from it.
 */
package pl.zalredor.komnikweed.items;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

import pl.zalredor.komnikweed.ZalredorWeed;

public class itemManager {

    /**
     * Seeds and joints are registered in interleaved order. The exact-choice inputs are built
     * directly from CustomItems rather than looked up from registered recipes, so the order of
     * these calls does not change which recipes work.
     */
    public static void init(){
        createJoint();
        createWeedSeeds();
        createLemonWeedSeeds();
        createLemonJoint();
        createFireWeedSeeds();
        createFireJoint();
        createSkywalkerWeedSeeds();
        createSkywalkerJoint();
    }

    private static void createJoint(){
        ShapedRecipe jointRecipe = new ShapedRecipe(
                new NamespacedKey(ZalredorWeed.getPlugin(), "joint"),
                CustomItems.getItem("joint", CustomItems.itemType.CLASSIC,1));
        // Rows map grid slots to ingredient characters: paper across the top and bottom rows and
        // weed across the middle row. One joint therefore costs three weed and six paper.
        jointRecipe.shape(
                "SSS",
                "KKK",
                "SSS"
        );
        // ExactChoice compares the whole item, including display name and lore, so only weed
        // carrying the CLASSIC lore line fits. Changing the text in CustomItems.getWeed changes
        // which items this slot accepts.
        jointRecipe.setIngredient('K', new RecipeChoice.ExactChoice(CustomItems.getItem("weed", CustomItems.itemType.CLASSIC, 1)));
        jointRecipe.setIngredient('S', Material.PAPER);
        Bukkit.getServer().addRecipe(jointRecipe);
    }

    private static void createLemonJoint(){
        ShapedRecipe lemonJointRecipe = new ShapedRecipe(
                new NamespacedKey(ZalredorWeed.getPlugin(), "lemonJoint"),
                CustomItems.getItem("joint", CustomItems.itemType.LEMON,1));
        lemonJointRecipe.shape(
                "SSS",
                "KKK",
                "SSS"
        );
        lemonJointRecipe.setIngredient('K', new RecipeChoice.ExactChoice(CustomItems.getItem("weed", CustomItems.itemType.LEMON, 1)));
        lemonJointRecipe.setIngredient('S', Material.PAPER);
        Bukkit.getServer().addRecipe(lemonJointRecipe);
    }

    private static void createFireJoint(){
        ShapedRecipe fireJointRecipe = new ShapedRecipe(
                new NamespacedKey(ZalredorWeed.getPlugin(), "fireJoint"),
                CustomItems.getItem("joint", CustomItems.itemType.FIRE,1));
        fireJointRecipe.shape(
                "SSS",
                "KKK",
                "SSS"
        );
        fireJointRecipe.setIngredient('K', new RecipeChoice.ExactChoice(CustomItems.getItem("weed", CustomItems.itemType.FIRE, 1)));
        fireJointRecipe.setIngredient('S', Material.PAPER);
        Bukkit.getServer().addRecipe(fireJointRecipe);
    }

    private static void createSkywalkerJoint(){
        ShapedRecipe skywalkerJointRecipe = new ShapedRecipe(
                new NamespacedKey(ZalredorWeed.getPlugin(), "skywalkerJoint"),
                CustomItems.getItem("joint", CustomItems.itemType.SKYWALKER,1));
        // Same layout as the other joints, except the middle slot of the top and bottom rows holds
        // chorus fruit. That makes four paper, two chorus fruit and three skywalker weed.
        skywalkerJointRecipe.shape(
                "SMS",
                "KKK",
                "SMS"
        );
        skywalkerJointRecipe.setIngredient('K', new RecipeChoice.ExactChoice(CustomItems.getItem("weed", CustomItems.itemType.SKYWALKER, 1)));
        skywalkerJointRecipe.setIngredient('S', Material.PAPER);
        skywalkerJointRecipe.setIngredient('M', Material.CHORUS_FRUIT);
        Bukkit.getServer().addRecipe(skywalkerJointRecipe);
    }

    private static void createWeedSeeds(){
        ShapedRecipe WeedSeedsRecipe = new ShapedRecipe(
                new NamespacedKey(ZalredorWeed.getPlugin(), "weedSeeds"),
                CustomItems.getItem("weedSeeds", CustomItems.itemType.CLASSIC,1));
        // All nine slots take vanilla wheat seeds, so any nine wheat seeds craft one classic weed
        // seed.
        WeedSeedsRecipe.shape(
                "WWW",
                "WWW",
                "WWW"
        );
        WeedSeedsRecipe.setIngredient('W', Material.WHEAT_SEEDS);
        Bukkit.getServer().addRecipe(WeedSeedsRecipe);
    }

    private static void createLemonWeedSeeds(){
        ShapedRecipe lemonWeedSeedsRecipe = new ShapedRecipe(
                new NamespacedKey(ZalredorWeed.getPlugin(), "lemonWeedSeeds"),
                CustomItems.getItem("weedSeeds", CustomItems.itemType.LEMON,1));
        lemonWeedSeedsRecipe.shape(
                "WWW",
                "WGW",
                "WWW"
        );
        lemonWeedSeedsRecipe.setIngredient('W', Material.WHEAT_SEEDS);
        lemonWeedSeedsRecipe.setIngredient('G', Material.GUNPOWDER);
        Bukkit.getServer().addRecipe(lemonWeedSeedsRecipe);
    }

    private static void createFireWeedSeeds(){
        ShapedRecipe fireWeedSeedsRecipe = new ShapedRecipe(
                new NamespacedKey(ZalredorWeed.getPlugin(), "fireWeedSeeds"),
                CustomItems.getItem("weedSeeds", CustomItems.itemType.FIRE,1));
        fireWeedSeedsRecipe.shape(
                "WWW",
                "WGW",
                "WWW"
        );
        // Fire seeds need eight classic weed seeds around the blaze powder, so the classic recipe
        // must be crafted first to obtain them.
        fireWeedSeedsRecipe.setIngredient('W',
                new RecipeChoice.ExactChoice(CustomItems.getItem("weedSeeds", CustomItems.itemType.CLASSIC, 1)));
        fireWeedSeedsRecipe.setIngredient('G', Material.BLAZE_POWDER);
        Bukkit.getServer().addRecipe(fireWeedSeedsRecipe);
    }

    private static void createSkywalkerWeedSeeds(){
        ShapedRecipe skywalkerWeedSeedsRecipe = new ShapedRecipe(
                new NamespacedKey(ZalredorWeed.getPlugin(), "skywalkerWeedSeeds"),
                CustomItems.getItem("weedSeeds", CustomItems.itemType.SKYWALKER,1));
        skywalkerWeedSeedsRecipe.shape(
                "WWW",
                "WGW",
                "WWW"
        );
        // Skywalker seeds build on the lemon variant instead: eight lemon weed seeds around an
        // ender eye. The chain therefore runs from wheat seeds to lemon seeds to skywalker seeds.
        skywalkerWeedSeedsRecipe.setIngredient('W',
                new RecipeChoice.ExactChoice(CustomItems.getItem("weedSeeds", CustomItems.itemType.LEMON, 1)));
        skywalkerWeedSeedsRecipe.setIngredient('G', Material.ENDER_EYE);
        Bukkit.getServer().addRecipe(skywalkerWeedSeedsRecipe);
    }
}
