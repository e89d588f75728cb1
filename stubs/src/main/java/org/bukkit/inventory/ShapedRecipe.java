// Stand-in for the server API's ShapedRecipe: a 3x3 shape of ingredient keys and the result.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, RecipeChoice> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = new ItemStack(result);
    }

    public NamespacedKey getKey() {
        return key;
    }

    /** A copy of the result. */
    public ItemStack getResult() {
        return new ItemStack(result);
    }

    /**
     * Rows are not checked; matches needs three rows of three characters.
     */
    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    /** The slot takes any item of the material. */
    public ShapedRecipe setIngredient(char key, Material material) {
        return setIngredient(key, stack -> stack.getType() == material);
    }

    public ShapedRecipe setIngredient(char key, RecipeChoice choice) {
        ingredients.put(key, choice);
        return this;
    }

    /** Host: whether a 3x3 grid, row by row with null for an empty slot, fills the shape. */
    public boolean matches(ItemStack[] grid) {
        for (int slot = 0; slot < 9; slot++) {
            RecipeChoice choice = ingredients.get(rows[slot / 3].charAt(slot % 3));
            ItemStack stack = grid[slot];
            if (choice == null ? stack != null : stack == null || !choice.test(stack)) {
                return false;
            }
        }
        return true;
    }
}
