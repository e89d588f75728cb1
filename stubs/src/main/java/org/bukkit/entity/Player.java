// Stand-in for the server API's Player: op or not (ops have every permission, others none), an
// inventory, and the messages and potion effects the player was given.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    /** Host: what the player was told, in order. */
    public final List<String> messages = new ArrayList<>();
    /** Host: the active effects, one of each type. */
    public final List<PotionEffect> effects = new ArrayList<>();

    public Player(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean hasPermission(String name) {
        // Op for any name; in Bukkit a non-op also has permissions whose default is true.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.removeIf(active -> active.type() == effect.type());
        return effects.add(effect);
    }
}
