/*
 * Handles right clicks made while holding an item and drives a plant life cycle. Each plant's
 * state is an integer in the plugin's config, stored under a key built from its block coordinates,
 * such as "X10Y64Z-3". Planting seeds on podzol writes state 1 and passes the spot to
 * weedGrow.grow. Shears harvest a large fern in state 1, 3, 4 or 6 and reset it to 0. A water
 * bottle moves a fern from state 2 to 1, and glowstone dust moves one from 5 to 1, each cancelling
 * a task id that weedGrow keeps per key. Holding a joint applies strain-dependent potion effects
 * at once and more after a scheduled delay.
 */
package pl.zalredor.komnikweed;

import java.util.Objects;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import pl.zalredor.komnikweed.items.CustomItems;

/**
 * ZalredorWeed.onEnable registers a single instance of this listener, which serves every player.
 */
public class RightClickListener implements Listener {

    /**
     * Shared by all clicks; it sets how many items a harvest gives.
     */
    Random random = new Random();
    /**
     * Read once, when the listener is constructed, so the instance must be created after
     * ZalredorWeed.onEnable has set its static plugin; otherwise this field stays null.
     */
    ZalredorWeed plugin = ZalredorWeed.getPlugin();

    @EventHandler
    public void onRightClick(PlayerInteractEvent e) {
        // Clicks with an empty hand carry no item and are ignored, and left clicks and physical
        // actions are dropped next.
        if (e.getItem() == null) return;
        if (!e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && !e.getAction().equals(Action.RIGHT_CLICK_AIR))
            return;
        Player player = e.getPlayer();

        // Plant state is stored in the config under a key built from the block coordinates
        if (Objects.requireNonNull(e.getItem().getItemMeta()).getDisplayName().equals("§2Weed Seeds")) {
            // Seeds only go on the top face of podzol; a click on air leaves the clicked block
            // null, so it ends here.
            if (e.getClickedBlock() == null || !e.getClickedBlock().getType().equals(Material.PODZOL))
                return;

            if (!e.getBlockFace().equals(BlockFace.UP))
                return;

            Location loc = e.getClickedBlock().getLocation();
            // The plant goes in the block above the podzol, and both that block and the one above
            // it must be air. For podzol at y 63, the blocks at 64 and 65 are checked, and loc
            // ends back at 64.
            loc.setY(loc.getY() + 1);

            if (loc.getBlock().getType() != Material.AIR)
                return;

            loc.setY(loc.getY() + 1);

            if (loc.getBlock().getType() != Material.AIR)
                return;

            loc.setY(loc.getY() - 1);

            // Light is measured at the planting block: levels 0 to 6 refuse the seed and 7 to 15
            // allow it.
            if (loc.getBlock().getLightLevel() < 7) {
                player.sendMessage("Its too dark to place weed");
                return;
            }

            // A freshly planted seed shows as the GRASS block.
            loc.getBlock().setType(Material.GRASS);

            // Block locations hold whole coordinates, so the casts only drop the ".0". The X, Y, Z
            // layout must match the keys built in the branches below, or their lookups will miss
            // this plant.
            String LocToSave = "X" + (int) loc.getX() + "Y" + (int) loc.getY() + "Z" + (int) loc.getZ();

            // State 1 marks a new plant; the value stays in the in-memory config until the config
            // is saved.
            plugin.getConfig().set(LocToSave, 1);

            // One seed is taken from the event item, the stack the seed check was made on, in
            // whichever hand it is.
            e.getItem().setAmount(e.getItem().getAmount() - 1);
            // The second lore line names the strain, so the seed must carry at least two lore
            // lines. Any other text matches no case and no grow call is made, though the block,
            // the state and the seed have already been spent.
            switch (Objects.requireNonNull(e.getItem().getItemMeta().getLore()).get(1)) {
                case "CLASSIC":
                    weedGrow.grow(loc, plugin, CustomItems.itemType.CLASSIC);
                    break;
                case "LEMON":
                    weedGrow.grow(loc, plugin, CustomItems.itemType.LEMON);
                    break;
                case "FIRE":
                    weedGrow.grow(loc, plugin, CustomItems.itemType.FIRE);
                    break;
                case "SKYWALKER":
                    weedGrow.grow(loc, plugin, CustomItems.itemType.SKYWALKER);
                    break;
            }
        } else if (player.getInventory().getItemInMainHand().getType().equals(Material.SHEARS)) {

            // Harvesting needs a clicked block, so clicks on air end here, before requireNonNull
            // below.
            if (e.getAction().equals(Action.RIGHT_CLICK_AIR))
                return;

            // Only a large fern can be harvested.
            if (!Objects.requireNonNull(e.getClickedBlock()).getType().equals(Material.LARGE_FERN))
                return;

            String clickLoc = "X" + (int) e.getClickedBlock().getLocation().getX() + "Y" + (int) e.getClickedBlock().getLocation().getY() + "Z" + (int) e.getClickedBlock().getLocation().getZ();

            // getInt yields 0 for a spot with no stored state, and 0 matches no case. States 1, 3,
            // 4 and 6 each give one strain. The block is broken before the drop, so a second event
            // for the other hand finds no large fern and harvests nothing.
            switch (plugin.getConfig().getInt(clickLoc)) {
                case 1:
                    plugin.getConfig().set(clickLoc, 0);
                    e.getClickedBlock().breakNaturally();
                    // nextInt(3) gives 0 to 2, so the player receives 1 to 3 items. The state is
                    // set to 0 rather than removed.
                    player.getInventory().addItem(CustomItems.getItem("weed", CustomItems.itemType.CLASSIC, random.nextInt(3) + 1));
                    break;
                case 3:
                    plugin.getConfig().set(clickLoc, 0);
                    e.getClickedBlock().breakNaturally();
                    player.getInventory().addItem(CustomItems.getItem("weed", CustomItems.itemType.LEMON, random.nextInt(3) + 1));
                    break;
                case 4:
                    plugin.getConfig().set(clickLoc, 0);
                    e.getClickedBlock().breakNaturally();
                    player.getInventory().addItem(CustomItems.getItem("weed", CustomItems.itemType.FIRE, random.nextInt(3) + 1));
                    break;
                case 6:
                    plugin.getConfig().set(clickLoc, 0);
                    e.getClickedBlock().breakNaturally();
                    player.getInventory().addItem(CustomItems.getItem("weed", CustomItems.itemType.SKYWALKER, random.nextInt(3) + 1));
                    break;
            }
        } else if(player.getInventory().getItemInMainHand().getType().equals(Material.ECHO_SHARD)) {
            // The event fires once for each hand; the joint in the main hand is smoked only once.
            if (e.getHand() != EquipmentSlot.HAND)
                return;
            // The joint's name and lore are read from the main-hand item, which this branch has
            // already checked is an echo shard.
            ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
            assert meta != null;
            if(!meta.getDisplayName().equals("§aJoint"))
                return;
            // As with seeds, the second lore line names the strain. An unknown strain applies
            // nothing and leaves the joint in the hand.
            switch (Objects.requireNonNull(meta.getLore()).get(1)) {
                case "CLASSIC":
                    // Durations and delays are in ticks, at 20 per second, and amplifier 1 is
                    // level II; unluck here lasts 900 ticks, which is 45 seconds.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK, 900, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 100, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.DARKNESS, 100, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 300, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 300, 1));
                    // After 300 ticks, 15 seconds, blindness and nausea follow; the delayed task
                    // uses the player object captured at the click.
                    Bukkit.getScheduler().runTaskLater(plugin, () -> {
                        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 120, 1));
                        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 120, 1));
                    }, 300);
                    // One joint is used up only after its effects have been applied.
                    player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
                    break;
                case "LEMON":
                    player.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK, 900, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 300, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 600, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.DARKNESS, 100, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 1));
                    // The LEMON after-effects start at 600 ticks, 30 seconds, when its speed and
                    // night vision end.
                    Bukkit.getScheduler().runTaskLater(plugin, () -> {
                        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 160, 1));
                        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 280, 1));
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 1));
                    }, 600);
                    player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
                    break;
                case "FIRE":
                    player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 300, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 600, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.DARKNESS, 100, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 600, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 600, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 600, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 200, 1));
                    // FIRE's after-effects also come at 600 ticks, as its main effects run out.
                    Bukkit.getScheduler().runTaskLater(plugin, () -> {
                        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 280, 1));
                        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 320, 1));
                    }, 600);
                    player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
                    break;
                case "SKYWALKER":
                    player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 600, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1200, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.DARKNESS, 100, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 1200, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 1200, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 1200, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 200, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1200, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1200, 1));
                    // SKYWALKER's after-effects come at 1200 ticks, one minute, when its main
                    // effects expire.
                    Bukkit.getScheduler().runTaskLater(plugin, () -> {
                        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 280, 1));
                        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 320, 1));
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 600, 1));
                    }, 1200);
                    player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
                    break;
            }
        } else if (player.getInventory().getItemInMainHand().getType().equals(Material.POTION)) {

            // Watering needs a clicked block, so clicks on air stop before requireNonNull below.
            if (e.getAction().equals(Action.RIGHT_CLICK_AIR))
                return;

            // Only the small fern, which differs from the large fern harvested with shears, can be
            // watered.
            if (!Objects.requireNonNull(e.getClickedBlock()).getType().equals(Material.FERN))
                return;

            ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
            String clickLoc = "X" + (int) e.getClickedBlock().getLocation().getX() + "Y" + (int) e.getClickedBlock().getLocation().getY() + "Z" + (int) e.getClickedBlock().getLocation().getZ();
            // Only state 2 accepts water; other ferns return before the bottle is examined.
            if (plugin.getConfig().getInt(clickLoc) != 2)
                return;
            assert meta != null;
            // The meta string must exactly match that of a plain water bottle, so other potions do
            // nothing.
            if (meta.getAsString().equals("{Potion:\"minecraft:water\"}")) {
                plugin.getConfig().set(clickLoc, 1);

                // The bottle is emptied in place by changing the held item's type.
                player.getInventory().getItemInMainHand().setType(Material.GLASS_BOTTLE);
                // Cancels this plant's falling-water marker, kept in weedGrow.water under its key.
                Bukkit.getScheduler().cancelTask(weedGrow.water.getOrDefault(clickLoc, -1));
                // Particles centre on the block by adding half a block on each axis, and 10 of
                // them spread about 0.2 around that point.
                Location particlesLocation = new Location(player.getWorld(), e.getClickedBlock().getX() + 0.5, e.getClickedBlock().getY() + 0.5, e.getClickedBlock().getZ() + 0.5);
                Objects.requireNonNull(e.getClickedBlock().getWorld()).spawnParticle(Particle.VILLAGER_HAPPY, particlesLocation, 10, 0.2, 0.2, -0.2);
            }
        } else if (player.getInventory().getItemInMainHand().getType().equals(Material.GLOWSTONE_DUST)) {

            // Glowstone also needs a clicked block, so clicks on air end here.
            if (e.getAction().equals(Action.RIGHT_CLICK_AIR))
                return;

            // As with water, only the small fern is a target.
            if (!Objects.requireNonNull(e.getClickedBlock()).getType().equals(Material.FERN))
                return;

            // Same key layout as at planting, so it finds the state stored there.
            String clickLoc = "X" + (int) e.getClickedBlock().getLocation().getX() + "Y" + (int) e.getClickedBlock().getLocation().getY() + "Z" + (int) e.getClickedBlock().getLocation().getZ();
            // Glowstone only takes effect in state 5. It resets the plant to 1 and cancels the
            // plant's glow marker, kept in weedGrow.glow under its key.
            if (plugin.getConfig().getInt(clickLoc) != 5)
                return;
            plugin.getConfig().set(clickLoc, 1);
            // For a key with no task, getOrDefault gives -1, so cancelTask never has to unbox a
            // null Integer.
            Bukkit.getScheduler().cancelTask(weedGrow.glow.getOrDefault(clickLoc, -1));
            // The same particle burst as watering confirms the change.
            Location particlesLocation = new Location(player.getWorld(), e.getClickedBlock().getX() + 0.5, e.getClickedBlock().getY() + 0.5, e.getClickedBlock().getZ() + 0.5);
            Objects.requireNonNull(e.getClickedBlock().getWorld()).spawnParticle(Particle.VILLAGER_HAPPY, particlesLocation, 10, 0.2, 0.2, -0.2);
        }
    }
}
