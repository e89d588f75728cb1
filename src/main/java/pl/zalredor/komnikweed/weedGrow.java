/*
 * Grows a planted spot into a plant through a chain of delayed tasks on the Bukkit scheduler, with
 * one chain per item type chosen in grow. Each chain first places a FERN. LEMON and SKYWALKER then
 * write a numeric state into the plugin config under a key built from the block coordinates and
 * show particle markers, whose repeating task ids go into the static water and glow maps. A later
 * task reads the state back to decide whether the plant dies as a DEAD_BUSH or becomes a two-block
 * LARGE_FERN. FIRE, LEMON and SKYWALKER all shift the one shared Location down two blocks to look
 * at a cauldron, then move it back before later tasks read it.
 */
package pl.zalredor.komnikweed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.Levelled;

import pl.zalredor.komnikweed.items.CustomItems;

public class weedGrow {
    /**
     * The task ids of each plant's water and glow markers by its config key, set where grow starts
     * each marker, so that RightClickListener can cancel them.
     */
    public static Map<String, Integer> water = new HashMap<>(), glow = new HashMap<>();
    /**
     * Returns at once, and all work happens later in scheduled tasks. The tasks keep and shift
     * this very Location object, so a caller that changes it afterwards also moves the plant.
     * Delays are in server ticks, and one Random serves the whole chain.
     */
    public static void grow(Location loc, ZalredorWeed plugin, CustomItems.itemType type){
        Random random = new Random();

        // There is no default case, so any other type schedules nothing.
        switch (type){
            case CLASSIC:
                // CLASSIC needs no care: the FERN appears after 900 to 979 ticks and the
                // LARGE_FERN after the same range again, so draws of 10 and 50 give 910 and then
                // 950 ticks. No config state is written.
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    loc.getBlock().setType(Material.FERN);

                    Bukkit.getScheduler().runTaskLater(plugin, () -> {

                        Block lower = loc.getBlock();
                        Block upper = lower.getRelative(BlockFace.UP);

                        // Both blocks are set without physics updates so that the game does not
                        // break an unfinished double plant between these calls. The halves are
                        // then set explicitly, BOTTOM below and TOP above, and also written back
                        // without physics.
                        lower.setType(Material.LARGE_FERN, false);
                        upper.setType(Material.LARGE_FERN, false);

                        Bisected loweritem = (Bisected) lower.getBlockData();
                        loweritem.setHalf(Bisected.Half.BOTTOM);
                        Bisected uperitem = (Bisected) upper.getBlockData();
                        uperitem.setHalf(Bisected.Half.TOP);

                        lower.setBlockData(loweritem, false);
                        upper.setBlockData(uperitem, false);

                    }, random.nextInt(80) + 900L);

                }, random.nextInt(80) + 900L);
                break;

            // LEMON needs one watering. The FERN appears after 500 to 579 ticks, the watering
            // check runs 80 to 99 ticks later, the verdict comes 80 ticks after that, and a
            // watered plant becomes a LARGE_FERN 600 to 679 ticks later.
            case LEMON:
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    loc.getBlock().setType(Material.FERN);

                    Bukkit.getScheduler().runTaskLater(plugin, () -> {

                        // state 2: the plant is waiting to be watered
                        String clickloc = "X" + (int) loc.getX() + "Y" + (int) loc.getY() + "Z" + (int) loc.getZ();
                        // A plant at 10, 64, -3 gets the key X10Y64Z-3, so plants in the same
                        // block share one config entry and one map slot. The set only changes the
                        // in-memory configuration, and nothing here saves it.
                        plugin.getConfig().set(clickloc, 2);

                        // Runs every 10 ticks from now on, dripping water just above the block
                        // centre until it is cancelled.
                        int water = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
                            Location particlesLocation1 = new Location(loc.getWorld(), loc.getX() + 0.5, loc.getY() + 0.5, loc.getZ() + 0.5);
                            Objects.requireNonNull(loc.getWorld()).spawnParticle(Particle.FALLING_WATER, particlesLocation1, 10, 0.2, 0.2, -0.2);
                        }, 0L, 10L);
                        weedGrow.water.put(clickloc, water);

                        // a water cauldron two blocks below waters the plant
                        loc.setY(loc.getY() - 2);

                        // Checked only once, at this moment, so a water cauldron placed later does
                        // not count here.
                        if(loc.getBlock().getType().equals(Material.WATER_CAULDRON)){

                            Bukkit.getScheduler().cancelTask(water);
                            Levelled cauldron = (Levelled) loc.getBlock().getBlockData();

                            // Uses one level: a cauldron at level 3 drops to 2, while one at level
                            // 1 turns into an empty CAULDRON.
                            if (cauldron.getLevel() != 1) {
                                cauldron.setLevel(cauldron.getLevel() - 1);
                                loc.getBlock().setBlockData(cauldron);
                            }else{
                                loc.getBlock().setType(Material.CAULDRON);
                            }

                            // State 1 marks the plant as watered, and the verdict task below
                            // relies on it.
                            plugin.getConfig().set(clickloc, 1);

                            // The particles belong at the plant, so Y goes up to the plant and
                            // then down again, and the common restore after this branch still
                            // leaves loc where it started.
                            loc.setY(loc.getY() + 2);
                            Location particlesLocation = new Location(loc.getWorld(), loc.getX() + 0.5, loc.getY() + 0.5, loc.getZ() + 0.5);
                            Objects.requireNonNull(loc.getWorld()).spawnParticle(Particle.VILLAGER_HAPPY, particlesLocation, 10, 0.2, 0.2, -0.2);
                            loc.setY(loc.getY() - 2);
                        }

                        // Undoes the two-block drop for every later task that reads loc. Without
                        // it, the fern would grow in the cauldron's block.
                        loc.setY(loc.getY() + 2);

                        // The state lives in the shared config, so it can still move off 2 during
                        // these 80 ticks.
                        Bukkit.getScheduler().runTaskLater(plugin, () -> {
                            // still unwatered: the plant dies
                            if(plugin.getConfig().getInt(clickloc) == 2){
                                Bukkit.getScheduler().cancelTask(water);
                                loc.getBlock().setType(Material.DEAD_BUSH);
                                return;
                            }

                            // The marker is cancelled here as well, because a watering that came
                            // after the cauldron check leaves the repeating task running.
                            Bukkit.getScheduler().cancelTask(water);
                            // Whatever value the key held other than 2 is reset to 1 before the
                            // growth stage.
                            plugin.getConfig().set(clickloc, 1);

                            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                                // State 3 marks a grown LEMON plant, and the fern halves are
                                // placed as in CLASSIC.
                                plugin.getConfig().set(clickloc, 3);

                                Block lower = loc.getBlock();
                                Block upper = lower.getRelative(BlockFace.UP);

                                lower.setType(Material.LARGE_FERN, false);
                                upper.setType(Material.LARGE_FERN, false);

                                Bisected loweritem = (Bisected) lower.getBlockData();
                                loweritem.setHalf(Bisected.Half.BOTTOM);
                                Bisected uperitem = (Bisected) upper.getBlockData();
                                uperitem.setHalf(Bisected.Half.TOP);

                                lower.setBlockData(loweritem, false);
                                upper.setBlockData(uperitem, false);

                            }, random.nextInt(80) + 600);

                        }, 80);

                    }, random.nextInt(20) + 80);

                }, random.nextInt(80) + 500);
            break;

            // FERN after 80 to 99 ticks, a lava check 80 ticks after that, and a LARGE_FERN 600 to
            // 679 ticks after a successful check. No state is written until the plant is grown.
            case FIRE:
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    loc.getBlock().setType(Material.FERN);

                    Bukkit.getScheduler().runTaskLater(plugin, () -> {

                        // needs a lava cauldron two blocks below, otherwise the plant dies
                        loc.setY(loc.getY() - 2);

                        if(loc.getBlock().getType().equals(Material.LAVA_CAULDRON)){
                            // Uses up the lava and leaves an empty cauldron.
                            loc.getBlock().setType(Material.CAULDRON);

                            // Y is restored here because this branch returns early and skips the
                            // restore below, and the growth task reads loc at plant height.
                            loc.setY(loc.getY() + 2);
                            Location particlesLocation = new Location(loc.getWorld(), loc.getX() + 0.5, loc.getY() + 0.5, loc.getZ() + 0.5);
                            Objects.requireNonNull(loc.getWorld()).spawnParticle(Particle.VILLAGER_HAPPY, particlesLocation, 10, 0.2, 0.2, -0.2);

                            Bukkit.getScheduler().runTaskLater(plugin, () -> {

                                // The key is built only now, from the restored plant height, and
                                // state 4 marks a grown FIRE plant.
                                String clickloc = "X" + (int) loc.getX() + "Y" + (int) loc.getY() + "Z" + (int) loc.getZ();
                                plugin.getConfig().set(clickloc, 4);
                                Block lower = loc.getBlock();
                                Block upper = lower.getRelative(BlockFace.UP);

                                lower.setType(Material.LARGE_FERN, false);
                                upper.setType(Material.LARGE_FERN, false);

                                Bisected loweritem = (Bisected) lower.getBlockData();
                                loweritem.setHalf(Bisected.Half.BOTTOM);
                                Bisected uperitem = (Bisected) upper.getBlockData();
                                uperitem.setHalf(Bisected.Half.TOP);

                                lower.setBlockData(loweritem, false);
                                upper.setBlockData(uperitem, false);

                            }, random.nextInt(80) + 600L);

                            return;
                        }

                        // Without lava the plant dies at once, with no second check.
                        loc.setY(loc.getY() + 2);
                        loc.getBlock().setType(Material.DEAD_BUSH);

                    }, 80);

                }, random.nextInt(20) + 80);
                break;

            // Has the same watering stage and timings as LEMON, then a second stage. About 80 to
            // 99 ticks after watering, the state becomes 5 and a glow marker starts. The plant
            // dies unless the state leaves 5 within 80 ticks, and otherwise grows after 600 to 679
            // more ticks with state 6.
            case SKYWALKER:
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    loc.getBlock().setType(Material.FERN);

                    Bukkit.getScheduler().runTaskLater(plugin, () -> {

                        // state 2: the plant is waiting to be watered
                        String clickloc = "X" + (int) loc.getX() + "Y" + (int) loc.getY() + "Z" + (int) loc.getZ();
                        // Key, water marker and cauldron check match the LEMON case step for step.
                        plugin.getConfig().set(clickloc, 2);

                        int water = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
                            Location particlesLocation1 = new Location(loc.getWorld(), loc.getX() + 0.5, loc.getY() + 0.5, loc.getZ() + 0.5);
                            Objects.requireNonNull(loc.getWorld()).spawnParticle(Particle.FALLING_WATER, particlesLocation1, 10, 0.2, 0.2, -0.2);
                        }, 0L, 10L);
                        weedGrow.water.put(clickloc, water);

                        // a water cauldron two blocks below waters the plant
                        loc.setY(loc.getY() - 2);

                        if(loc.getBlock().getType().equals(Material.WATER_CAULDRON)){

                            Bukkit.getScheduler().cancelTask(water);
                            Levelled cauldron = (Levelled) loc.getBlock().getBlockData();

                            if (cauldron.getLevel() != 1) {
                                cauldron.setLevel(cauldron.getLevel() - 1);
                                loc.getBlock().setBlockData(cauldron);
                            }else{
                                loc.getBlock().setType(Material.CAULDRON);
                            }

                            plugin.getConfig().set(clickloc, 1);

                            loc.setY(loc.getY() + 2);
                            Location particlesLocation = new Location(loc.getWorld(), loc.getX() + 0.5, loc.getY() + 0.5, loc.getZ() + 0.5);
                            Objects.requireNonNull(loc.getWorld()).spawnParticle(Particle.VILLAGER_HAPPY, particlesLocation, 10, 0.2, 0.2, -0.2);
                            loc.setY(loc.getY() - 2);
                        }

                        // Restores loc exactly as in LEMON before the later tasks use it.
                        loc.setY(loc.getY() + 2);

                        Bukkit.getScheduler().runTaskLater(plugin, () -> {
                            // still unwatered: the plant dies
                            if(plugin.getConfig().getInt(clickloc) == 2){
                                Bukkit.getScheduler().cancelTask(water);
                                loc.getBlock().setType(Material.DEAD_BUSH);
                                return;
                            }

                            Bukkit.getScheduler().cancelTask(water);
                            plugin.getConfig().set(clickloc, 1);

                            Bukkit.getScheduler().runTaskLater(plugin, () -> {

                                // state 5: the plant is waiting for its second treatment
                                plugin.getConfig().set(clickloc, 5);
                                // Five glow particles every 10 ticks, with a smaller spread than
                                // the water marker, and the task id is kept in glow under the same
                                // key.
                                int glow = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
                                    Location particlesLocation1 = new Location(loc.getWorld(), loc.getX() + 0.5, loc.getY() + 0.5, loc.getZ() + 0.5);
                                    Objects.requireNonNull(loc.getWorld()).spawnParticle(Particle.GLOW, particlesLocation1, 5, 0.1, 0.1, -0.1);
                                }, 0L, 10L);
                                weedGrow.glow.put(clickloc, glow);

                                Bukkit.getScheduler().runTaskLater(plugin, () -> {

                                    // Nothing in this method changes state 5, so survival depends
                                    // on the key being changed somewhere else during these 80
                                    // ticks.
                                    if(plugin.getConfig().getInt(clickloc) == 5){
                                        Bukkit.getScheduler().cancelTask(glow);
                                        loc.getBlock().setType(Material.DEAD_BUSH);
                                        return;
                                    }

                                    // The plant survived, so the glow marker is stopped, and
                                    // unlike the watering stage the state is not reset here.
                                    Bukkit.getScheduler().cancelTask(glow);

                                    Bukkit.getScheduler().runTaskLater(plugin, () -> {
                                        // State 6 marks a grown SKYWALKER plant, and the halves
                                        // are placed as in CLASSIC.
                                        plugin.getConfig().set(clickloc, 6);

                                        Block lower = loc.getBlock();
                                        Block upper = lower.getRelative(BlockFace.UP);

                                        lower.setType(Material.LARGE_FERN, false);
                                        upper.setType(Material.LARGE_FERN, false);

                                        Bisected loweritem = (Bisected) lower.getBlockData();
                                        loweritem.setHalf(Bisected.Half.BOTTOM);
                                        Bisected uperitem = (Bisected) upper.getBlockData();
                                        uperitem.setHalf(Bisected.Half.TOP);

                                        lower.setBlockData(loweritem, false);
                                        upper.setBlockData(uperitem, false);

                                    }, random.nextInt(80) + 600L);

                                }, 80);

                            }, random.nextInt(20) + 80L);

                        }, 80);

                    }, random.nextInt(20) + 80);

                }, random.nextInt(80) + 500);
            break;
        }

    }
}
