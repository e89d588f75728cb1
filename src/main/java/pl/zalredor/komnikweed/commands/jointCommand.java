/*
 * Handles the joint command by giving a player who has the ZalredorWeed.weed permission one joint
 * of each of the four item types, CLASSIC, LEMON, FIRE and SKYWALKER, built by
 * CustomItems.getItem. Console and other non-player senders only cause a line on standard output.
 */
package pl.zalredor.komnikweed.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import pl.zalredor.komnikweed.items.CustomItems;

public class jointCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("joint")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // Players without the permission get nothing and see no message.
                if(!p.hasPermission("ZalredorWeed.weed")){return true;}

                Inventory inv = p.getInventory();
                inv.addItem(CustomItems.getItem("joint", CustomItems.itemType.CLASSIC, 1));
                inv.addItem(CustomItems.getItem("joint", CustomItems.itemType.LEMON, 1));
                inv.addItem(CustomItems.getItem("joint", CustomItems.itemType.FIRE, 1));
                inv.addItem(CustomItems.getItem("joint", CustomItems.itemType.SKYWALKER, 1));

            } else {
                System.out.println("You can't run this command!");
            }

        }
        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }
}
