// Stand-in for the server API's command of a plug-in: a name from plugin.yml and the executor that
// the plug-in sets.
package org.bukkit.command;

public class Command {
    private final String name;
    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Host: runs the command through its executor; false when it has none. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Without an executor this gives false; in Bukkit the plug-in itself is the executor until
        // one is set.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
