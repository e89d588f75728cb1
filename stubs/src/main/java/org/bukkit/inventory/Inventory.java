// Stand-in for the server API's Inventory.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    /** Adds the items where they fit; gives back what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
