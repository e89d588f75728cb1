// Stand-in for the server API's Listener: a class whose @EventHandler methods take events.
package org.bukkit.event;

public interface Listener {
}
