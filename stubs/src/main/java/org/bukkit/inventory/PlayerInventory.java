// Stand-in for the server API's PlayerInventory: 36 slots, slot 0 held in the main hand, and the
// off hand. A stack of amount 0 or of air is an empty slot.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory implements Inventory {
    /**
     * Every material stacks to 64 here; the server uses each material's own limit.
     */
    private static final int MAX_STACK = 64;
    private final ItemStack[] slots = new ItemStack[36];
    private final int heldSlot = 0;
    private ItemStack offHand;

    /** Like stacks are filled up to 64 first, then empty slots. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (boolean intoEmpty : new boolean[] {false, true}) {
                for (int slot = 0; slot < slots.length && left > 0; slot++) {
                    ItemStack stack = getItem(slot);
                    if (intoEmpty ? stack != null : !items[i].isSimilar(stack)) {
                        continue;
                    }
                    if (stack == null) {
                        stack = slots[slot] = new ItemStack(items[i]);
                        stack.setAmount(0);
                    }
                    int moved = Math.min(left, MAX_STACK - stack.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    left -= moved;
                }
            }
            if (left > 0) {
                ItemStack rest = new ItemStack(items[i]);
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    /** The live stack in the held slot; an air stack of amount 0 when the slot is empty. */
    public ItemStack getItemInMainHand() {
        if (getItem(heldSlot) == null) {
            slots[heldSlot] = new ItemStack(Material.AIR, 0);
        }
        return slots[heldSlot];
    }

    public void setItemInMainHand(ItemStack item) {
        slots[heldSlot] = item;
    }

    /** Host: the live stack in the off hand, null when it is empty. */
    public ItemStack getItemInOffHand() {
        // null for an empty hand here; the server gives an air stack.
        return nullIfEmpty(offHand);
    }

    /** Host. */
    public void setItemInOffHand(ItemStack item) {
        offHand = item;
    }

    /** The stack in the slot, null when it is empty. */
    public ItemStack getItem(int slot) {
        return nullIfEmpty(slots[slot]);
    }

    private static ItemStack nullIfEmpty(ItemStack stack) {
        return stack == null || stack.getType() == Material.AIR || stack.getAmount() <= 0 ? null : stack;
    }
}
