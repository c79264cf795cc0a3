/*
 * Routes /balance subcommands. With no arguments it shows the sender's own balance; otherwise the
 * first argument picks a handler from a name-to-handler map and the remaining arguments are passed
 * on. Each handler is a class whose constructor does all the work, so each map entry only
 * constructs one.
 */
package me.belnoren.moneycore.commands;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import me.belnoren.moneycore.methods.AddMoney;
import me.belnoren.moneycore.methods.BalanceList;
import me.belnoren.moneycore.methods.BlockBalance;
import me.belnoren.moneycore.methods.CheckBalance;
import me.belnoren.moneycore.methods.ClearBalance;
import me.belnoren.moneycore.methods.Help;
import me.belnoren.moneycore.methods.RemoveMoney;
import me.belnoren.moneycore.methods.TopBalance;
import me.belnoren.moneycore.methods.UnblockBalance;
import me.belnoren.moneycore.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Balance implements CommandExecutor {
    /**
     * Lookup is an exact, case-sensitive HashMap match, so "Check" is not found and gets the
     * incorrect_use message.
     */
    Map<String, BiConsumer<CommandSender, String[]>> commands = new HashMap<>() {{
        put("check", (sender, args) -> new CheckBalance(sender, args));
        put("add", (sender, args) -> new AddMoney(sender, args));
        put("remove", (sender, args) -> new RemoveMoney(sender, args));
        put("clear", (sender, args) -> new ClearBalance(sender, args));
        put("block", (sender, args) -> new BlockBalance(sender, args));
        put("unblock", (sender, args) -> new UnblockBalance(sender, args));
        put("help", (sender, args) -> new Help(sender, args));
        put("top", (sender, args) -> new TopBalance(sender, args));
        put("list", (sender, args) -> new BalanceList(sender, args));
    }};

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (Utils.isCommand(cmd, "balance")) {
            if (args.length == 0) {
                new CheckBalance(sender);
                return true;
            }

            String commandType = args[0];

            if (commands.containsKey(commandType)) {
                // Strips the subcommand name: ["add","Steve","50"] becomes ["Steve","50"], and a
                // lone ["top"] becomes an empty array.
                String[] commandArguments = Arrays.copyOfRange(args, 1, args.length);
                commands.get(commandType).accept(sender, commandArguments);
            } else {
                sender.sendMessage(Utils.getTranslation("incorrect_use"));
            }

            // Every path returns true, so Bukkit never prints the plugin.yml usage text for
            // /balance.
            return true;
        }

        return true;
    }
}
