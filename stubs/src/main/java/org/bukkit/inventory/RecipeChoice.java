// Stand-in for the server API's RecipeChoice: what a recipe's slot takes.
package org.bukkit.inventory;

import java.util.function.Predicate;

public interface RecipeChoice extends Predicate<ItemStack> {
    /** Takes only an item like the given one: material, name and lore, the amount aside. */
    class ExactChoice implements RecipeChoice {
        private final ItemStack item;

        public ExactChoice(ItemStack item) {
            this.item = new ItemStack(item);
        }

        @Override
        public boolean test(ItemStack stack) {
            return item.isSimilar(stack);
        }
    }
}
