// Stand-in for the server API's NamespacedKey: a recipe's key, lower case, under the plug-in's name.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {
    /**
     * Any key is accepted, unlike Bukkit, which throws on characters outside a-z, 0-9, dot,
     * underscore, dash and slash.
     */
    public NamespacedKey(JavaPlugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key.toLowerCase(Locale.ROOT));
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
