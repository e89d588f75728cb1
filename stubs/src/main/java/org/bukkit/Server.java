// Stand-in for the Minecraft server: loads the plug-in whose plugin.yml is on the class path,
// enables and disables it, runs command lines, fires right-clicks, and keeps and crafts the shaped
// recipes added to it. No networking, no rendering, no physics.
package org.bukkit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    private final World world = new World();
    private final CommandSender console = new CommandSender() {
    };
    private JavaPlugin plugin;

    public Server() {
        // Each new server replaces the static one, unlike Bukkit, whose setServer throws on a
        // second.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Adds a recipe; one under a key already added is refused. */
    public boolean addRecipe(ShapedRecipe recipe) {
        return recipes.putIfAbsent(recipe.getKey(), recipe) == null;
    }

    /** Host: reads plugin.yml from the class path, creates its main class and its declared commands. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File dataFolder) throws IOException, ReflectiveOperationException {
        ClassLoader loader = Server.class.getClassLoader();
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new FileNotFoundException("plugin.yml is not on the class path");
            }
            description = new Yaml().load(in);
        }
        Map<String, Command> commands = new HashMap<>();
        for (String name : ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()) {
            commands.put(name.toLowerCase(Locale.ROOT), new Command(name));
        }
        plugin = Class.forName((String) description.get("main"), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"), dataFolder, commands);
        return plugin;
    }

    /** Host. */
    public void enable() {
        plugin.onEnable();
    }

    /** Host. */
    public void disable() {
        plugin.onDisable();
    }

    /** Host. */
    public CommandSender getConsoleSender() {
        return console;
    }

    /** Host: runs a command line as the sender; false when the plug-in declares no such command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // A leading slash is dropped here; Bukkit's dispatchCommand expects the line without one.
        String[] words = commandLine.strip().replaceFirst("^/", "").split("\\s+");
        Command command = plugin.getCommand(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Host: a right-click on a block's face, or in the air for a null block. As on the server, the
     * event fires for the main hand, then for the off hand, each with that hand's item.
     */
    public void rightClick(Player player, Block block, BlockFace face) {
        Action action = block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
        ItemStack item = player.getInventory().getItemInMainHand();
        pluginManager.callEvent(new PlayerInteractEvent(player, action,
                item.getType() == Material.AIR ? null : item, block, face, EquipmentSlot.HAND));
        pluginManager.callEvent(new PlayerInteractEvent(player, action,
                player.getInventory().getItemInOffHand(), block, face, EquipmentSlot.OFF_HAND));
    }

    /** Host: crafts a 3x3 grid given row by row, null for an empty slot; null when no recipe matches. */
    public ItemStack craft(ItemStack... grid) {
        for (ShapedRecipe recipe : recipes.values()) {
            if (recipe.matches(grid)) {
                return recipe.getResult();
            }
        }
        return null;
    }

    /** Host: the one world. */
    public World getWorld() {
        return world;
    }
}
