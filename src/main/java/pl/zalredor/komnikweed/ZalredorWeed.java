/*
 * Plugin entry point. On enable it stores itself in a static field for other classes, registers
 * the click listener, prepares the config file and binds the joint and weed commands; on disable
 * it writes the config back.
 */
package pl.zalredor.komnikweed;

import java.util.Random;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import pl.zalredor.komnikweed.commands.jointCommand;
import pl.zalredor.komnikweed.commands.weedCommand;
import pl.zalredor.komnikweed.items.itemManager;

public final class ZalredorWeed extends JavaPlugin implements Listener {

    Random random = new Random();

    private static ZalredorWeed plugin;

    @Override
    public void onEnable() {
        // This must run before the listener is built, because RightClickListener reads getPlugin
        // in a field initializer.
        plugin = this;

        System.out.println("------------------\n\nZalredorWeed\nVersion: 1.0\n\nAt this version, you can develop 4 types of weed that you can smoke by making joints from them. \nGrowing weed in some types requests water or lava or even glowstone.\n\nAvalilbe commands:\n /weed - adds 8 seeds of classic weed\n /joint - adds 1 piece of every joint\n\nMade by: ExampleUser#0000\n\n------------------");

        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new RightClickListener(), this);
        getConfig().options().copyDefaults();
        // saveDefaultConfig writes the bundled config.yml only if no file exists, and saveConfig
        // then writes the in-memory config.
        saveDefaultConfig();
        saveConfig();

        itemManager.init();

        // getCommand returns null for a command not declared in plugin.yml, so both names must be
        // declared there.
        getCommand("joint").setExecutor(new jointCommand());
        getCommand("weed").setExecutor(new weedCommand());
    }

    @Override
    public void onDisable() {
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        // Writes the plant states that the listener set in memory out to disk.
        saveConfig();
    }

    /**
     * Returns null until onEnable has run.
     */
    public static ZalredorWeed getPlugin() {
        return plugin;
    }
}
