// Stand-in for the server API's EquipmentSlot: the hand an interaction is made with.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
