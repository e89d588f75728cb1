// Stand-in for the block data the server makes: a material's plain data, with the half of a large
// fern (BOTTOM until set) and the level of a water cauldron (1 until set).
package org.bukkit.block.data;

import org.bukkit.Material;

public class PlainBlockData implements BlockData, Cloneable {
    private final Material material;

    private PlainBlockData(Material material) {
        this.material = material;
    }

    /** Host: the plain data that setType gives a block of the material. */
    public static BlockData of(Material material) {
        return switch (material) {
            case LARGE_FERN -> new TwoBlockPlant(material);
            case WATER_CAULDRON -> new Cauldron(material);
            default -> new PlainBlockData(material);
        };
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    @Override
    public PlainBlockData clone() {
        try {
            return (PlainBlockData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private static final class TwoBlockPlant extends PlainBlockData implements Bisected {
        private Half half = Half.BOTTOM;

        private TwoBlockPlant(Material material) {
            super(material);
        }

        @Override
        public Half getHalf() {
            return half;
        }

        @Override
        public void setHalf(Half half) {
            this.half = half;
        }
    }

    private static final class Cauldron extends PlainBlockData implements Levelled {
        private int level = 1;

        private Cauldron(Material material) {
            super(material);
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public void setLevel(int level) {
            this.level = level;
        }
    }
}
