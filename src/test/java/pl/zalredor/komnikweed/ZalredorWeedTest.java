package pl.zalredor.komnikweed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.Levelled;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.zalredor.komnikweed.items.CustomItems;
import pl.zalredor.komnikweed.items.CustomItems.itemType;

/** The plug-in as the stand-in server loads and enables it, one test a job, then the rules they rest on. */
class ZalredorWeedTest {
    /**
     * JUnit gives each test a new empty folder, so config.yml never carries over between tests,
     * only across the restart inside one test.
     */
    @TempDir
    File dataFolder;
    /**
     * Creating a Server points the static Bukkit.server at it, so the plug-in always reaches the
     * server of the current test.
     */
    Server server;
    JavaPlugin plugin;
    Player player;

    @BeforeEach
    void enable() throws Exception {
        server = new Server();
        plugin = server.load(dataFolder);
        server.enable();
        player = new Player(server.getWorld());
        player.setOp(true);
    }

    @Test
    void enablesAndKeepsPlantStatesOverARestart() throws Exception {
        // True means the command is declared and its executor returned true; a new non-op player
        // shows that holds even without permission.
        assertTrue(server.dispatchCommand(new Player(server.getWorld()), "/weed"));
        assertTrue(server.dispatchCommand(new Player(server.getWorld()), "/joint"));
        assertTrue(new File(dataFolder, "config.yml").isFile());
        // The key matches key() for a block at 10, 65, -3.
        plugin.getConfig().set("X10Y65Z-3", 3);
        server.disable();

        // A new Server reloads from the same data folder, so the 3 reads back only if the plug-in
        // saved its config on disable and loaded it on enable.
        enable();
        assertEquals(3, plugin.getConfig().getInt("X10Y65Z-3"));
    }

    @Test
    void weedGivesEightClassicSeedsToPlayersWithThePermissionOnly() {
        server.dispatchCommand(player, "/weed");
        ItemStack seeds = player.getInventory().getItem(0);
        assertEquals(8, seeds.getAmount());
        assertEquals("§2Weed Seeds", seeds.getItemMeta().getDisplayName());
        assertEquals("CLASSIC", seeds.getItemMeta().getLore().get(1));

        Player stranger = new Player(server.getWorld());
        server.dispatchCommand(stranger, "/weed");
        // The stranger is not op, so nothing is given and, as the next line checks, nothing is
        // said.
        assertNull(stranger.getInventory().getItem(0));
        assertTrue(stranger.messages.isEmpty());

        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // The console refusal is printed to standard output; it is captured here and restored in
        // the finally block so later output is not lost.
        System.setOut(new PrintStream(console, true));
        try {
            server.dispatchCommand(server.getConsoleSender(), "/weed");
        } finally {
            System.setOut(out);
        }
        assertEquals("You can't run this command!", console.toString().strip());
    }

    @Test
    void jointGivesOneJointOfEachVariety() {
        server.dispatchCommand(player, "/joint");
        for (itemType type : itemType.values()) {
            // One joint per variety, in enum order from slot 0.
            ItemStack joint = player.getInventory().getItem(type.ordinal());
            assertEquals("§aJoint", joint.getItemMeta().getDisplayName());
            assertEquals(List.of(type.name()), joint.getItemMeta().getLore().subList(1, 2));
            assertEquals(1, joint.getAmount());
        }
    }

    @Test
    void theEightRecipesCraftOnlyFromTheirOwnItems() {
        ItemStack wheat = new ItemStack(Material.WHEAT_SEEDS, 1);
        ItemStack paper = new ItemStack(Material.PAPER, 1);
        // Each shape letter indexes the items: in "aaaabaaaa" the centre slot gets the second item
        // and the other eight get the first.
        assertSimilar(item("weedSeeds", itemType.CLASSIC), craft("aaaaaaaaa", wheat));
        assertSimilar(item("weedSeeds", itemType.LEMON), craft("aaaabaaaa", wheat, new ItemStack(Material.GUNPOWDER, 1)));
        ItemStack blaze = new ItemStack(Material.BLAZE_POWDER, 1);
        assertSimilar(item("weedSeeds", itemType.FIRE), craft("aaaabaaaa", item("weedSeeds", itemType.CLASSIC), blaze));
        // Fire seeds need classic seeds around the blaze powder, not wheat seeds.
        assertNull(craft("aaaabaaaa", wheat, blaze));
        assertSimilar(item("weedSeeds", itemType.SKYWALKER),
                craft("aaaabaaaa", item("weedSeeds", itemType.LEMON), new ItemStack(Material.ENDER_EYE, 1)));

        for (itemType type : List.of(itemType.CLASSIC, itemType.LEMON, itemType.FIRE)) {
            assertSimilar(item("joint", type), craft("aaabbbaaa", paper, item("weed", type)));
        }
        assertNull(craft("aaabbbaaa", paper, new ItemStack(Material.GREEN_DYE, 1)));
        assertNull(craft("aaabbbaaa", paper, item("weed", itemType.SKYWALKER)));
        // In "acabbbaca" paper fills the corners, chorus fruit the top and bottom middle, and the
        // weed the whole middle row.
        assertSimilar(item("joint", itemType.SKYWALKER),
                craft("acabbbaca", paper, item("weed", itemType.SKYWALKER), new ItemStack(Material.CHORUS_FRUIT, 1)));
    }

    @Test
    void seedsArePlantedOnPodzolInTheLightOnly() {
        server.dispatchCommand(player, "/weed");
        Block plant = plant(0, null);
        assertEquals(Material.GRASS, plant.getType());
        assertEquals(1, state(plant));
        // Planting uses one of the eight seeds.
        assertEquals(7, player.getInventory().getItemInMainHand().getAmount());

        // The block above the podzol at x 5 has light 6, where this test expects planting to be
        // refused and no seed used.
        server.getWorld().getBlockAt(5, 65, 0).setLightLevel(6);
        Block dark = plant(5, null);
        assertEquals(Material.AIR, dark.getType());
        assertEquals(List.of("Its too dark to place weed"), player.messages);
        assertEquals(7, player.getInventory().getItemInMainHand().getAmount());

        // With paper in the main hand, the off-hand event plants the single seed and uses it up.
        player.getInventory().setItemInMainHand(new ItemStack(Material.PAPER, 1));
        player.getInventory().setItemInOffHand(item("weedSeeds", itemType.CLASSIC));
        assertEquals(1, state(plant(2, null)));
        assertNull(player.getInventory().getItemInOffHand());
        assertEquals(Material.PAPER, player.getInventory().getItemInMainHand().getType());
    }

    @Test
    void eachVarietyGrowsWithWhatItNeeds() {
        Block classic = plant(0, itemType.CLASSIC);
        Block lemon = plant(2, itemType.LEMON);
        // Level 3 water; after the run one level is gone.
        Block water = cauldron(lemon, Material.WATER_CAULDRON, 3);
        Block fire = plant(4, itemType.FIRE);
        // Level 0 skips the level setting; the lava cauldron's data has no level.
        Block lava = cauldron(fire, Material.LAVA_CAULDRON, 0);
        tick(2000);

        assertGrown(classic, 1);
        assertEquals(2, ((Levelled) water.getBlockData()).getLevel());
        assertGrown(lemon, 3);
        // The lava is used up, leaving an empty cauldron.
        assertEquals(Material.CAULDRON, lava.getType());
        assertGrown(fire, 4);
    }

    @Test
    void plantsDieWithoutWaterLavaOrGlowstone() {
        Block lemon = plant(0, itemType.LEMON);
        Block fire = plant(2, itemType.FIRE);
        Block skywalker = plant(4, itemType.SKYWALKER);
        Block water = cauldron(skywalker, Material.WATER_CAULDRON, 1);
        tick(2000);

        assertEquals(Material.DEAD_BUSH, lemon.getType());
        assertEquals(Material.DEAD_BUSH, fire.getType());
        assertEquals(Material.CAULDRON, water.getType());
        assertEquals(Material.DEAD_BUSH, skywalker.getType());
    }

    @Test
    void aWaterBottleWatersAWaitingPlant() {
        Block lemon = plant(0, itemType.LEMON);
        // The lemon waits at state 2 until it is watered.
        tickUntil(lemon, 2);
        ItemStack awkward = potion("awkward");
        player.getInventory().setItemInMainHand(awkward);
        server.rightClick(player, lemon, BlockFace.UP);
        // An awkward potion is not water, so the lemon keeps waiting.
        assertEquals(2, state(lemon));

        // A fern kept waiting over a restart has no marker: watering it leaves the lemon's going.
        Block kept = waiting(8, 2);
        player.getInventory().setItemInMainHand(potion("water"));
        server.rightClick(player, kept, BlockFace.UP);
        assertEquals(1, state(kept));
        assertMarkerGoesOn(Particle.FALLING_WATER);

        treat(lemon, potion("water"), Particle.FALLING_WATER, 3);
        // Watering turns the held potion into a glass bottle.
        assertEquals(Material.GLASS_BOTTLE, player.getInventory().getItemInMainHand().getType());
    }

    @Test
    void glowstoneDustTreatsAWaitingSkywalker() {
        Block skywalker = plant(0, itemType.SKYWALKER);
        cauldron(skywalker, Material.WATER_CAULDRON, 3);
        // The skywalker waits at state 5 for glowstone dust.
        tickUntil(skywalker, 5);
        Block kept = waiting(8, 5);
        player.getInventory().setItemInMainHand(new ItemStack(Material.GLOWSTONE_DUST, 1));
        server.rightClick(player, kept, BlockFace.UP);
        assertEquals(1, state(kept));
        assertMarkerGoesOn(Particle.GLOW);

        treat(skywalker, new ItemStack(Material.GLOWSTONE_DUST, 1), Particle.GLOW, 6);
    }

    @Test
    void shearsHarvestAGrownPlantOnly() {
        Block classic = plant(0, itemType.CLASSIC);
        // At 980 ticks the classic is still a fern; shears do nothing and give nothing.
        tick(980);
        player.getInventory().setItemInMainHand(new ItemStack(Material.SHEARS, 1));
        server.rightClick(player, classic, BlockFace.UP);
        assertEquals(Material.FERN, classic.getType());
        assertNull(player.getInventory().getItem(1));

        // After 1980 ticks in all it is grown; shearing removes both halves and clears its state
        // to 0.
        tick(1000);
        server.rightClick(player, classic, BlockFace.UP);
        assertEquals(Material.AIR, classic.getType());
        assertEquals(Material.AIR, classic.getRelative(BlockFace.UP).getType());
        assertEquals(0, state(classic));
        ItemStack weed = player.getInventory().getItem(1);
        assertSimilar(item("weed", itemType.CLASSIC), weed);
        assertTrue(weed.getAmount() >= 1 && weed.getAmount() <= 3);
    }

    @Test
    void aJointGivesItsEffectsNowAndLater() {
        ItemStack joints = item("joint", itemType.CLASSIC);
        // Two joints, so the use can be seen as the stack going to one.
        joints.setAmount(2);
        player.getInventory().setItemInMainHand(joints);
        player.getInventory().setItemInOffHand(new ItemStack(Material.PAPER, 1));
        // A null block makes this a right-click in the air.
        server.rightClick(player, null, null);
        assertTrue(hasEffect(PotionEffectType.UNLUCK));
        assertEquals(1, player.getInventory().getItemInMainHand().getAmount());
        // Blindness must appear at exactly 300 ticks after use: not at 299, but at 300.
        tick(299);
        assertFalse(hasEffect(PotionEffectType.BLINDNESS));
        tick(1);
        assertTrue(hasEffect(PotionEffectType.BLINDNESS));
    }

    /** Right-clicks the top of podzol at x, 64, 0 with the held seeds, or with new seeds of a type; gives the block above. */
    private Block plant(int x, itemType type) {
        // Null type keeps whatever the player already holds, such as seeds from /weed.
        if (type != null) {
            player.getInventory().setItemInMainHand(item("weedSeeds", type));
        }
        // Podzol sits at y 64, so the plant and its state key are at y 65.
        Block podzol = server.getWorld().getBlockAt(x, 64, 0);
        podzol.setType(Material.PODZOL);
        server.rightClick(player, podzol, BlockFace.UP);
        return podzol.getRelative(BlockFace.UP);
    }

    /** Uses the item on a waiting fern: state 1 at once, its marker stops, and it grows to the given state. */
    private void treat(Block plant, ItemStack item, Particle marker, int grown) {
        player.getInventory().setItemInMainHand(item);
        server.rightClick(player, plant, BlockFace.UP);
        assertEquals(1, state(plant));
        // Particles are cleared first so the check below sees only those spawned after the
        // treatment.
        server.getWorld().particles.clear();
        tick(40);
        assertFalse(server.getWorld().particles.contains(marker));
        // 840 ticks in all after treatment for it to reach the grown state.
        tick(800);
        assertGrown(plant, grown);
    }

    /** A fern at x, 65, 0 in the state, as a plant kept over a restart has it. */
    private Block waiting(int x, int state) {
        Block fern = server.getWorld().getBlockAt(x, 65, 0);
        fern.setType(Material.FERN);
        // Only the config state is set: the fern has no history with the plug-in, as after a
        // restart.
        plugin.getConfig().set(key(fern), state);
        return fern;
    }

    private void assertMarkerGoesOn(Particle marker) {
        // Clearing first means only particles spawned in these 10 ticks count.
        server.getWorld().particles.clear();
        tick(10);
        assertTrue(server.getWorld().particles.contains(marker));
    }

    /** Sets a cauldron two blocks below the plant. */
    private Block cauldron(Block plant, Material type, int level) {
        // Two below, because the block right under the plant is the podzol.
        Block cauldron = server.getWorld().getBlockAt(plant.getX(), plant.getY() - 2, plant.getZ());
        cauldron.setType(type);
        if (level > 0) {
            Levelled data = (Levelled) cauldron.getBlockData();
            data.setLevel(level);
            cauldron.setBlockData(data);
        }
        return cauldron;
    }

    private ItemStack craft(String shape, ItemStack... items) {
        ItemStack[] grid = new ItemStack[9];
        for (int slot = 0; slot < 9; slot++) {
            // The shape must have nine letters; a letter past the given items throws
            // ArrayIndexOutOfBoundsException.
            grid[slot] = items[shape.charAt(slot) - 'a'];
        }
        return server.craft(grid);
    }

    private static ItemStack item(String name, itemType type) {
        return CustomItems.getItem(name, type, 1);
    }

    private static ItemStack potion(String potion) {
        ItemStack bottle = new ItemStack(Material.POTION, 1);
        ItemMeta meta = bottle.getItemMeta();
        meta.setPotion(potion);
        bottle.setItemMeta(meta);
        return bottle;
    }

    private int state(Block block) {
        return plugin.getConfig().getInt(key(block));
    }

    /** The config key the plug-in keeps a plant's state under. */
    private static String key(Block block) {
        return "X" + block.getX() + "Y" + block.getY() + "Z" + block.getZ();
    }

    private void tick(long ticks) {
        server.getScheduler().tick(ticks);
    }

    private void tickUntil(Block plant, int state) {
        // Steps one tick at a time so it stops the first tick the state is reached, before growth
        // moves past it; fails if 2000 ticks are not enough.
        for (int ticks = 0; state(plant) != state && ticks < 2000; ticks++) {
            tick(1);
        }
        assertEquals(state, state(plant));
    }

    private boolean hasEffect(PotionEffectType type) {
        return player.effects.stream().map(PotionEffect::type).anyMatch(type::equals);
    }

    private void assertGrown(Block plant, int state) {
        assertEquals(state, state(plant));
        // A grown plant is two blocks: the bottom half here and the top half just above.
        assertEquals(Bisected.Half.BOTTOM, ((Bisected) plant.getBlockData()).getHalf());
        assertEquals(Bisected.Half.TOP, ((Bisected) plant.getRelative(BlockFace.UP).getBlockData()).getHalf());
    }

    private static void assertSimilar(ItemStack expected, ItemStack actual) {
        assertNotNull(actual);
        // The message supplier prints the actual item's meta only when the check fails.
        assertTrue(expected.isSimilar(actual), () -> actual.getItemMeta().getAsString());
    }
}
