// Stand-in for the server API's BlockData: the data of one block.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {
    Material getMaterial();

    BlockData clone();
}
