// Stand-in for the server API's Block: one block of the stand-in world, with its data and a light
// level that the host can set. Physics is never applied.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.PlainBlockData;

public class Block {
    private final World world;
    private final int x, y, z;
    private BlockData data = PlainBlockData.of(Material.AIR);
    private int lightLevel = 15;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    /** A new Location each call. */
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x, y + face.getModY(), z);
    }

    public Material getType() {
        return data.getMaterial();
    }

    public void setType(Material type) {
        setType(type, true);
    }

    /**
     * applyPhysics is ignored, unlike Bukkit, where true also updates neighbouring blocks.
     */
    public void setType(Material type, boolean applyPhysics) {
        data = PlainBlockData.of(type);
    }

    public BlockData getBlockData() {
        return data.clone();
    }

    public void setBlockData(BlockData data) {
        setBlockData(data, true);
    }

    public void setBlockData(BlockData data, boolean applyPhysics) {
        this.data = data.clone();
    }

    public byte getLightLevel() {
        return (byte) lightLevel;
    }

    /** Host: daylight (15) until set. */
    public void setLightLevel(int lightLevel) {
        this.lightLevel = lightLevel;
    }

    /** The block, and the other half of a two-block plant, become air; nothing is dropped. */
    public boolean breakNaturally() {
        if (data instanceof Bisected plant) {
            Block other = getRelative(plant.getHalf() == Bisected.Half.BOTTOM ? BlockFace.UP : BlockFace.DOWN);
            if (other.getType() == getType()) {
                other.setType(Material.AIR);
            }
        }
        setType(Material.AIR);
        return true;
    }
}
