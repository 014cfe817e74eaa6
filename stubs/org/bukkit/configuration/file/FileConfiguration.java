// Stand-in for the host's configuration.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    /**
     * Paths are flat keys here; Bukkit nests them at dots.
     */
    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) { this.values = values; }

    public int getInt(String path, int def) { return values.get(path) instanceof Number n ? n.intValue() : def; }

    public String getString(String path, String def) { return values.containsKey(path) ? String.valueOf(values.get(path)) : def; }
}
