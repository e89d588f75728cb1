// Stand-in for the server API's plug-in config: flat keys and values, kept as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Options options() {
        return new Options();
    }

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /** 0 for a key never set. */
    public int getInt(String path) {
        return values.get(path) instanceof Number number ? number.intValue() : 0;
    }

    /** Host: the config saved in the file, empty when there is no file. */
    public static FileConfiguration load(File file) throws IOException {
        FileConfiguration config = new FileConfiguration();
        if (file.exists()) {
            try (Reader in = new FileReader(file, UTF_8)) {
                Map<String, Object> saved = new Yaml().load(in);
                if (saved != null) {
                    config.values.putAll(saved);
                }
            }
        }
        return config;
    }

    /** Host: writes every key. */
    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file, UTF_8)) {
            new Yaml().dump(values, out);
        }
    }

    public static class Options {
        /** Whether defaults are copied into the config; the stand-in keeps no defaults. */
        public boolean copyDefaults() {
            // A fixed false here; in Bukkit it is false until copyDefaults(true) is called.
            return false;
        }
    }
}
