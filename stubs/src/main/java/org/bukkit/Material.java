// Stand-in for the server API's Material: the block and item types the plug-in names.
package org.bukkit;

public enum Material {
    AIR, DIRT, PODZOL, GRASS, FERN, LARGE_FERN, DEAD_BUSH, CAULDRON, WATER_CAULDRON, LAVA_CAULDRON,
    MELON_SEEDS, WHEAT_SEEDS, GREEN_DYE, ECHO_SHARD, PAPER, CHORUS_FRUIT, GUNPOWDER, BLAZE_POWDER,
    ENDER_EYE, SHEARS, POTION, GLASS_BOTTLE, GLOWSTONE_DUST
}
