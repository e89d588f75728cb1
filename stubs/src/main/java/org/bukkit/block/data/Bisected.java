// Stand-in for the server API's Bisected: the data of a block that is one half of a two-block plant.
package org.bukkit.block.data;

public interface Bisected extends BlockData {
    enum Half {
        TOP, BOTTOM
    }

    Half getHalf();

    void setHalf(Half half);
}
