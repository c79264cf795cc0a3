/* Stand-in for the Bukkit API, which no registry here serves: only what MoneyCore calls. */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Keys in the order they were set; a dotted path such as "balance.Steve" goes through nested sections. */
public class MemorySection implements ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();

    /** The direct keys; the plug-in asks for no deep ones. */
    @Override
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    @Override
    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.get(path);
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof MemorySection section ? section.get(path.substring(dot + 1)) : null;
    }

    /** A null value removes the key; a map becomes a section. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            String key = path.substring(0, dot);
            if (!(map.get(key) instanceof MemorySection)) {
                if (value == null) return;
                map.put(key, new MemorySection());
            }
            ((MemorySection) map.get(key)).set(path.substring(dot + 1), value);
        } else if (value instanceof Map<?, ?> values) {
            MemorySection section = new MemorySection();
            values.forEach((key, child) -> section.set(String.valueOf(key), child));
            map.put(path, section);
        } else if (value == null) {
            map.remove(path);
        } else {
            map.put(path, value);
        }
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /** A stored number's int value; 0 for anything else. */
    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }
}
