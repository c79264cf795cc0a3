/*
 * Creates, loads and saves YAML files in the plugin's data folder. setup makes sure the folder and
 * an empty file exist, createFile resolves a name inside the folder, and createConfig parses that
 * file. createDefaultFileContent fills an empty file's config in memory only, so save must follow
 * to write it. Create and save failures are reported on the console, not thrown.
 */
package me.belnoren.moneycore.utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import me.belnoren.moneycore.MoneyCore;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public interface CreateFile {

    /**
     * Interface fields are implicitly static and final, so this plugin reference is resolved once,
     * when CreateFile is first used, and is shared by every method here.
     */
    Plugin plugin = MoneyCore.getPlugin(MoneyCore.class);

    static void setup(String fileName) {
        if (!plugin.getDataFolder().exists()) {
            // mkdir creates only the last directory level, and its result is ignored.
            plugin.getDataFolder().mkdir();
        }

        File file = CreateFile.createFile(fileName);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException exception) {
                Bukkit.getConsoleSender().sendMessage(String.format("§cCould not create %s file!", fileName));
            }
        }

    }

    static FileConfiguration returnFile(FileConfiguration config){
        return config;
    }

    public static void save(File file, FileConfiguration config){
        try {
            config.save(file);
        } catch (IOException e) {
            Bukkit.getConsoleSender().sendMessage(String.format("§cCould not save %s file!", file.getName()));
        }
    }

    static void createDefaultFileContent(File file, FileConfiguration config, Map<String, String> defaultDataMap) {
        // A non-zero length means the file already has content, so existing data is never
        // overwritten by defaults.
        if (file.length() > 0) return;
        Bukkit.getConsoleSender().sendMessage("Try to fill file");

        for (Map.Entry<String, String> entry : defaultDataMap.entrySet()) {
            config.set(entry.getKey(), entry.getValue());
        }
    }

    static File createFile(String fileName) {
        return new File(plugin.getDataFolder(), fileName);
    }

    static FileConfiguration createConfig(File file) {
        return YamlConfiguration.loadConfiguration(file);
    }
}
