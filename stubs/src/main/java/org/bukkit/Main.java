// Stand-in server's start: loads and enables the plug-in with data folder plugins/ZalredorWeed, runs each
// line of standard input as a command of one op player, prints the player's inventory after it,
// and disables the plug-in at the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File("plugins/ZalredorWeed"));
        server.enable();
        Player player = new Player(server.getWorld());
        player.setOp(true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            server.dispatchCommand(player, line);
            for (int slot = 0; slot < 36; slot++) {
                ItemStack item = player.getInventory().getItem(slot);
                if (item != null) {
                    ItemMeta meta = item.getItemMeta();
                    System.out.println(meta.getDisplayName() + " x" + item.getAmount() + " " + meta.getLore());
                }
            }
        }
        server.disable();
    }
}
