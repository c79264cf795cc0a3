/*
 * Keeps the database YAML file and its loaded configuration in static fields shared across the
 * plugin. createConfigFile must run before the other methods, because they all use these fields.
 * The set and remove helpers each write one path and then save the whole file at once.
 */
package me.belnoren.moneycore.files;

import java.io.File;

import me.belnoren.moneycore.utils.CreateFile;

import org.bukkit.configuration.file.FileConfiguration;

public class Database implements CreateFile {
    private static File file;
    private static FileConfiguration config;

    public static void createConfigFile(String fileName) {
        file = CreateFile.createFile(fileName);
        config = CreateFile.createConfig(file);

        CreateFile.setup(fileName);
    }

    public static FileConfiguration returnFile() {
        return CreateFile.returnFile(config);
    }

    public static void save() {
        CreateFile.save(file, config);
    }

    /**
     * Setting a path to null deletes that key from a Bukkit configuration.
     */
    public static void remove(String path) {
        returnFile().set(path, null);
        save();
    }

    public static void set(String path, String value) {
        returnFile().set(path, value);
        save();
    }

    public static void set(String path, int value) {
        returnFile().set(path, value);
        save();
    }
}
