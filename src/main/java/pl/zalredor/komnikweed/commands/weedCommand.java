/*
 * Handles the weed command by giving a player with the ZalredorWeed.weed permission one stack of
 * eight CLASSIC weedSeeds items from CustomItems.getItem, while other senders only cause a console
 * line.
 */
package pl.zalredor.komnikweed.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import pl.zalredor.komnikweed.items.CustomItems;

public class weedCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("weed")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if(!p.hasPermission("ZalredorWeed.weed")){return true;}

                Inventory inv = p.getInventory();
                inv.addItem(CustomItems.getItem("weedSeeds", CustomItems.itemType.CLASSIC, 8));

            } else {
                System.out.println("You can't run this command!");
            }

        }
        // Always true, so Bukkit never shows the usage text, even when the permission check fails.
        return true;
    }
}
