// Stands in for the Bukkit API, as the Minecraft server is not rebuilt here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public FileConfiguration(File file) {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            Map<String, Object> loaded = new Yaml().load(in);
            if (loaded != null) {
                values.putAll(loaded);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getString(String path) {
        // Only top-level keys are found; Bukkit also resolves dotted paths into nested sections.
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path) {
        Object value = values.get(path);
        return value instanceof List ? (List<String>) value : new ArrayList<String>();
    }
}
