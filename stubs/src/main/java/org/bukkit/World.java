// Stand-in for the server API's World: blocks by integer coordinates (air where unset) and a plain
// record of the particles spawned; no rendering, no physics.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    /** Host: every particle spawned, in order. */
    public final List<Particle> particles = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        // Only the kind is recorded, unlike Bukkit, which spawns count particles at the location.
        particles.add(particle);
    }
}
