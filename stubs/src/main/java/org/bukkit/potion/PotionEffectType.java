// Stand-in for the server API's PotionEffectType: the effects the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
    UNLUCK, HEAL, DARKNESS, FAST_DIGGING, INCREASE_DAMAGE, BLINDNESS, CONFUSION, NIGHT_VISION, SPEED,
    SLOW, FIRE_RESISTANCE, GLOWING, JUMP, SLOW_DIGGING
}
