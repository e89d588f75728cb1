// Stand-in for the server API's Levelled: the data of a block with a level, such as a water cauldron.
package org.bukkit.block.data;

public interface Levelled extends BlockData {
    int getLevel();

    void setLevel(int level);
}
