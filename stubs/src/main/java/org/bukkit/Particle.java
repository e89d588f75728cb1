// Stand-in for the server API's Particle: the kinds the plug-in spawns.
package org.bukkit;

public enum Particle {
    VILLAGER_HAPPY, FALLING_WATER, GLOW
}
