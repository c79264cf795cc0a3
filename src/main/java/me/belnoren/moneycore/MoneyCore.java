/*
 * Bukkit plugin entry point. On enable it logs a line, creates and loads the messages and database
 * YAML files, binds the executors for the balance and pay commands, and registers the join
 * listener and the balance-list click listener; on disable it only logs. The files are set up
 * before any executor or listener is wired, so handlers start with both configurations loaded.
 */
package me.belnoren.moneycore;

import me.belnoren.moneycore.commands.Balance;
import me.belnoren.moneycore.commands.Pay;
import me.belnoren.moneycore.events.CreatePlayerDatabase;
import me.belnoren.moneycore.events.OnBalanceListGUIClick;
import me.belnoren.moneycore.files.Database;
import me.belnoren.moneycore.files.Messages;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneyCore extends JavaPlugin {
    @Override
    public void onEnable() {
        // Plugin startup logic
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "MoneyCore plugin has been enabled!");

        Messages.createMessagesFile("messages.yml");
        Database.createConfigFile("database.yml");

        // getCommand returns null for a command not declared in plugin.yml, so both "balance" and
        // "pay" must be declared there or enabling fails here.
        this.getCommand("balance").setExecutor(new Balance());
        this.getCommand("pay").setExecutor(new Pay());

        getServer().getPluginManager().registerEvents(new CreatePlayerDatabase(), this);
        getServer().getPluginManager().registerEvents(new OnBalanceListGUIClick(), this);
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "MoneyCore plugin has been disabled!");
    }
}
