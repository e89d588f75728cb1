// Stand-in for the server API's Action: the kinds of interaction the plug-in tells apart.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
