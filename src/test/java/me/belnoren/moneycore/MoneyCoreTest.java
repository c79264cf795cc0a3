/*
 * JUnit tests that run the MoneyCore plug-in from target/classes inside a StandInServer and check
 * what it prints and what it writes to messages.yml and database.yml. Each test types lines into
 * the server: console commands, "join", "perm", "op" and "click" lines, and "Name /command" lines
 * sent as that player. All server output goes into one byte buffer that type() clears first.
 * Replies to a player are printed tagged "[Name] ". Before each test the plugins folder is deleted
 * and the server started, and after each test it is stopped.
 */
package me.belnoren.moneycore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * Drives the plug-in as the stand-in server loads it from target/classes, with the lines a person
 * types. Each test starts the server on an empty plugins folder, so onEnable reloads the static
 * files of files/Messages and files/Database; utils/CreateFile keeps the first instance, whose data
 * folder is the same.
 */
class MoneyCoreTest {
    /**
     * The plug-in's data folder is MoneyCore inside this folder; file() reads from there.
     */
    private static final File PLUGINS = new File("target/test-server/plugins");
    /**
     * The default __prefix '&8[&6MoneyCore&8] &7' becomes "§8[§6MoneyCore§8] §7" on screen, and
     * printed() strips each § pair, leaving "[MoneyCore] ".
     */
    private static final String PREFIX = "[MoneyCore] ";
    /**
     * Carries the "[Steve] " tag because every refusal checked with it goes to player Steve.
     */
    private static final String NO_PERMISSION = "[Steve] " + PREFIX + "You don't have permission to do that!\n";
    /**
     * Untagged so it can match console replies; player cases prepend "[Steve] " themselves.
     */
    private static final String INCORRECT_USE = PREFIX + "Unknown command! Type /balance help for more information.\n";

    /**
     * Outlives restarts: start() wraps the same buffer in a new stream, so output from stop and
     * start can be read together.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void startOnEmptyFolder() throws Exception {
        // Files.walk throws when the start path is missing, so a first run with no folder is
        // skipped.
        if (PLUGINS.exists()) {
            try (Stream<Path> paths = Files.walk(PLUGINS.toPath())) {
                // Reverse order puts deeper paths first, so files are deleted before their
                // folders; File.delete does nothing to a non-empty folder.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        // Starting after the cleanup makes onEnable write fresh default files.
        start();
    }

    @AfterEach
    void stop() {
        // Running the console line "stop" disables the plug-in before the next test deletes its
        // folder.
        server.run("stop");
    }

    private void start() throws Exception {
        // Autoflush pushes each message into the buffer at once, and UTF-8 on both sides keeps the
        // ◕ character intact.
        server = new StandInServer(new File("target/classes"), PLUGINS, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** What the server printed for these lines, colour codes left out. */
    private String type(String... lines) {
        // Clearing first makes the result cover only these lines, not earlier setup.
        output.reset();
        for (String line : lines) {
            server.run(line);
        }
        return printed();
    }

    private String printed() {
        // Removes the section sign and the code after it; "§aBalance" gives "Balance".
        return output.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
    }

    private static String file(String name) throws IOException {
        // Throws NoSuchFileException when the plug-in has not written that file.
        return Files.readString(new File(PLUGINS, "MoneyCore/" + name).toPath());
    }

    @Test
    void startWritesDefaultsAndKeepsAnEditedMessagesFile() throws Exception {
        // Read without type(), so this is everything printed while the server started.
        assertEquals("MoneyCore plugin has been enabled!\nTry to fill file\n", printed());
        assertTrue(file("messages.yml").startsWith("__prefix: '&8[&6MoneyCore&8] &7'\n__currency: $\n"));
        assertTrue(file("messages.yml").contains("balance_list_balance_info: '&a\u25D5 Balance: &7%balance%currency'\n"));
        assertTrue(file("messages.yml").endsWith("usage_pay: '&6Pays money to the player -&7'\n"));
        assertEquals("", file("database.yml"));

        // Leaves only three keys, so incorrect_use is missing after the restart.
        Files.writeString(new File(PLUGINS, "MoneyCore/messages.yml").toPath(),
                "__prefix: '[Bank] '\n__currency: EUR\non_balance_check: 'Balance: %balance%currency'\n");
        // type("stop") clears the buffer and then stops, and start() adds the enable line, so the
        // buffer holds exactly the two lines checked next.
        type("stop");
        start();

        assertEquals("MoneyCore plugin has been disabled!\nMoneyCore plugin has been enabled!\n", printed());
        // %balance% gives 0 and %currency gives EUR, giving "0EUR" with the edited prefix.
        assertEquals("[Steve] [Bank] Balance: 0EUR\n", type("join Steve", "Steve /balance"));
        // The missing key is reported on the console in place of the reply.
        assertEquals("Missing translation in Messages.yml file: incorrect_use\n", type("balance nope"));
        // The plug-in does not add missing keys back to the edited file.
        assertFalse(file("messages.yml").contains("incorrect_use"));
    }

    @Test
    void joinStoresZeroForANewPlayerAndKeepsABalance() throws Exception {
        type("join Steve");
        // A first join writes the player with 0.
        assertEquals("balance:\n  Steve: 0\n", file("database.yml"));

        // The second join keeps the stored 7 rather than resetting it.
        type("balance add Steve 7", "join Steve");
        assertEquals("balance:\n  Steve: 7\n", file("database.yml"));

        File database = new File(PLUGINS, "MoneyCore/database.yml");
        // Putting a folder where the file was makes the next save fail.
        assertTrue(database.delete() && database.mkdir());
        // Only the first line is compared; more output may follow it.
        assertTrue(type("balance add Steve 1").startsWith("Could not save database.yml file!\n"));
    }

    @Test
    void balanceShowsTheSendersOwn() {
        type("join Steve", "balance add Steve 12");

        assertEquals("[Steve] " + PREFIX + "Balance: 12$\n", type("Steve /balance"));
        // The console has no balance of its own, so it is refused.
        assertEquals(PREFIX + "You have to be online to use this command!\n", type("balance"));
        // Subcommand names are case-sensitive: "Check" is not "check".
        assertEquals("[Steve] " + INCORRECT_USE, type("Steve /balance Check"));
    }

    @Test
    void checkNeedsItsNodeAndAnExactOnlineName() {
        type("join Steve", "join Alex", "balance add Alex 4");
        // No player holds any node until a "perm" line grants one.
        assertEquals(NO_PERMISSION, type("Steve /balance check Alex"));

        type("perm Steve moneycore.balance.check");
        assertEquals("[Steve] " + PREFIX + "Alex's Balance: 4$\n", type("Steve /balance check Alex"));
        // Lower-case "alex" is reported offline even though Alex joined.
        assertEquals("[Steve] " + PREFIX + "Player alex is not online!\n", type("Steve /balance check alex"));
        assertEquals("[Steve] " + INCORRECT_USE, type("Steve /balance check Alex Steve"));
    }

    @Test
    void addCreditsAnOnlinePlayerAndTellsBoth() throws Exception {
        type("join Steve");
        // The console gets the confirmation and the target gets the new total.
        assertEquals(PREFIX + "You added Steve 5$!\n[Steve] " + PREFIX + "Your new balance is equal to: 5$\n",
                type("balance add Steve 5"));

        type("perm Steve moneycore.balance.add");
        // When the sender is also the target, only the new-total line appears; 5 + 3 = 8.
        assertEquals("[Steve] " + PREFIX + "Your new balance is equal to: 8$\n", type("Steve /balance add Steve 3"));
        assertTrue(file("database.yml").contains("  Steve: 8\n"));
    }

    @Test
    void removeNeedsItsNodeAndStopsAtZero() throws Exception {
        type("join Steve", "join Alex", "balance add Alex 5");
        // Permissions granted by earlier perm lines stay, but the add node does not cover remove.
        assertEquals(NO_PERMISSION, type("perm Steve moneycore.balance.add", "Steve /balance remove Alex 1"));

        type("perm Steve moneycore.balance.remove");
        // Removing 8 from 5 leaves 0, not -3, while the confirmation still names the 8 requested.
        assertEquals("[Steve] " + PREFIX + "You removed Alex 8$!\n[Alex] " + PREFIX + "Your new balance is equal to: 0$\n",
                type("Steve /balance remove Alex 8"));
        assertTrue(file("database.yml").contains("  Alex: 0\n"));
    }

    @Test
    void clearSetsZero() throws Exception {
        type("join Steve", "balance add Steve 9");

        assertEquals(PREFIX + "You cleared Steve's balance!\n[Steve] " + PREFIX + "Your new balance is equal to: 0$\n",
                type("balance clear Steve"));
        assertTrue(file("database.yml").contains("  Steve: 0\n"));
    }

    @Test
    void blockStoresWhoWhenAndWhyAndStopsPayments() throws Exception {
        type("join Steve", "join Alex", "balance add Steve 10");
        // The words after the name are joined with spaces to form the reason.
        assertEquals(PREFIX + "You blocked Steve's balance!\n[Steve] " + PREFIX
                + "Your balance has been blocked by CONSOLE! Reason: spam in chat\n", type("balance block Steve spam in chat"));
        // The date is checked only by shape because it depends on when the test runs; (?s) lets .*
        // span lines.
        assertTrue(file("database.yml").matches(
                "(?s).*blockedBalance:\n  Steve:\n    blockedBy: CONSOLE\n    date: \\d\\d/\\d\\d/\\d{4} [\\d:]{8}\n    reason: spam in chat\n"));

        // A second block is refused and the first reason stays, as the pay reply shows.
        assertEquals(PREFIX + "Steve already has a blocked balance!\n", type("balance block Steve again"));
        // A blocked payer gets the block notice in place of a payment.
        assertEquals("[Steve] " + PREFIX + "Your balance has been blocked by CONSOLE! Reason: spam in chat\n",
                type("Steve /pay Alex 5"));
        // The failed payment left Steve's 10 untouched.
        assertTrue(file("database.yml").contains("  Steve: 10\n"));
    }

    @Test
    void unblockLiftsABlockOnce() throws Exception {
        type("join Steve", "balance block Steve spam");

        assertEquals(PREFIX + "You unblocked Steve's balance!\n[Steve] " + PREFIX + "Your balance has been unblocked by CONSOLE!\n",
                type("balance unblock Steve"));
        assertFalse(file("database.yml").contains("blockedBy"));
        assertEquals(PREFIX + "Steve already has an unblocked balance!\n", type("balance unblock Steve"));
    }

    @Test
    void helpListsTheCommands() {
        String help = type("balance help");

        // Only the ends and the count of 11 lines are pinned, so the lines in between may change
        // freely.
        assertTrue(help.startsWith("====== [MoneyCore] ======\nChecks yours balance - /balance\n"));
        assertTrue(help.endsWith("Pays money to the player - /pay <player_name> <value>\n"));
        assertEquals(11, help.lines().count());
    }

    @Test
    void topListsTheHighestFirst() {
        type("join A", "join B", "join C", "balance add A 1", "balance add B 30", "balance add C 20");

        // Sorted high to low and cut at the count asked for: 30, then 20.
        assertEquals(PREFIX + "Top 2 balances:\n" + PREFIX + "1. B - 30$\n" + PREFIX + "2. C - 20$\n", type("balance top 2"));
        // With no count the header says 5, but only the three stored players are listed.
        assertEquals(PREFIX + "Top 5 balances:\n" + PREFIX + "1. B - 30$\n" + PREFIX + "2. C - 20$\n" + PREFIX + "3. A - 1$\n",
                type("balance top"));
    }

    @Test
    void listOpensAHeadPerBalance() {
        type("join Steve", "balance add Steve 3");
        // Opening the panel needs the list node.
        assertEquals(NO_PERMISSION, type("Steve /balance list"));

        // With only the list node, the last lore entry is empty; the click test shows it becoming
        // the toggle hint.
        assertEquals("[Steve] inventory: Players' balance\n"
                + "  slot 0: PLAYER_HEAD Steve [\u25D5 Balance: 3$, \u25D5 Blocked balance: false, ]\n",
                type("perm Steve moneycore.balance.list", "Steve /balance list"));
        // A console has no inventory to open.
        assertEquals(PREFIX + "You have to be online to use this command!\n", type("balance list"));
    }

    @Test
    void clickOnAHeadTogglesItsBlockAsThePermissionsAllow() throws Exception {
        // Alex's head is in slot 0: the list follows the order of a HashMap of "Alex" and "Steve".
        type("join Steve", "join Alex", "perm Steve moneycore.balance.list", "Steve /balance list");
        // Without the block node a click prints nothing and changes nothing.
        assertEquals("", type("click Steve 0"));

        // Granting the block node makes the same click block Alex and redraw the panel.
        String blocked = type("perm Steve moneycore.balance.block", "click Steve 0");
        assertTrue(blocked.startsWith("[Steve] " + PREFIX + "You blocked Alex's balance!\n"));
        assertTrue(blocked.contains("  slot 0: PLAYER_HEAD Alex [\u25D5 Balance: 0$, \u25D5 Blocked balance: true, ]\n"));
        // Blocks from the panel get this fixed reason.
        assertTrue(file("database.yml").contains("    reason: Blocked from panel\n"));

        String unblocked = type("perm Steve moneycore.balance.unblock", "click Steve 0");
        assertTrue(unblocked.startsWith("[Steve] " + PREFIX + "You unblocked Alex's balance!\n"));
        assertTrue(unblocked.contains("  slot 0: PLAYER_HEAD Alex [\u25D5 Balance: 0$, \u25D5 Blocked balance: false, "
                + "Left click to toggle block player's balance]\n"));
    }

    @Test
    void arrowsPageThroughThirtySixHeadsAPage() {
        // 40 heads fill one page of 36 and leave 4 for a second page.
        for (int i = 1; i <= 40; i++) {
            type("join P" + i);
        }
        String first = type("op P1", "P1 /balance list");
        assertEquals(36, first.lines().filter(line -> line.contains("PLAYER_HEAD")).count());
        // Slot 53 is the last slot of the 54-slot chest.
        assertTrue(first.endsWith("  slot 53: ARROW Next page [2]\n"));

        String second = type("click P1 53");
        assertEquals(4, second.lines().filter(line -> line.contains("PLAYER_HEAD")).count());
        // The previous-page arrow sits in slot 45, the first slot of the bottom row.
        assertTrue(second.endsWith("Left click to toggle block player's balance]\n  slot 45: ARROW Previous page [1]\n"));

        // Going back rebuilds page one exactly, heads and order alike.
        assertEquals(first, type("click P1 45"));
    }

    @Test
    void payMovesMoneyBetweenOnlinePlayers() {
        type("join Steve", "join Alex", "balance add Steve 50");

        // Steve's 50 - 20 = 30; Alex's 0 + 20 = 20.
        assertEquals("[Steve] " + PREFIX + "You paid Alex 20$. Current balance: 30$\n[Alex] " + PREFIX
                + "Steve paid you 20$. Current balance: 20$\n", type("Steve /pay Alex 20"));
        // Too few arguments make the executor return false, so PluginCommand prints the plugin.yml
        // usage to the sender.
        assertEquals("[Steve] /pay <player_name> <value>\n", type("Steve /pay Alex"));
    }

    @Test
    void payRefusesWhatTheRulesForbid() {
        type("join Steve", "join Alex", "balance add Steve 30");

        // 31 is more than the 30 held, so the payment is refused.
        assertEquals("[Steve] " + PREFIX + "You have not enough money! Current balance: 30$\n", type("Steve /pay Alex 31"));
        assertEquals("[Steve] " + PREFIX + "You can't use this command on yourself!\n", type("Steve /pay Steve 1"));
        assertEquals("[Steve] " + PREFIX + "Player alex is not online!\n", type("Steve /pay alex 1"));
        assertEquals("[Steve] " + PREFIX + "0 is not a valid positive number!\n", type("Steve /pay Alex 0"));
        assertEquals("[Steve] " + PREFIX + "abc is not a valid positive number!\n", type("Steve /pay Alex abc"));
        assertEquals(PREFIX + "You have to be online to use this command!\n", type("pay Alex 1"));
        // Paying the whole balance is allowed and leaves exactly 0.
        assertTrue(type("Steve /pay Alex 30").startsWith("[Steve] " + PREFIX + "You paid Alex 30$. Current balance: 0$\n"));
    }

    @Test
    void everyGuardedSubcommandNeedsItsNodeOrTheAdminNode() {
        type("join Steve", "join Alex");
        for (String command : List.of("add Alex 1", "remove Alex 1", "clear Alex", "block Alex x", "unblock Alex")) {
            // The command is passed as the failure message, so a failing case names itself.
            assertEquals(NO_PERMISSION, type("Steve /balance " + command), command);
        }

        // The admin node also opens check and list, not only the guarded subcommands.
        type("perm Steve moneycore.admin");
        assertEquals("[Steve] " + PREFIX + "Alex's Balance: 0$\n", type("Steve /balance check Alex"));
        assertTrue(type("Steve /balance list").startsWith("[Steve] inventory: Players' balance\n"));
    }

    @Test
    void wrongArgumentsAreRefused() {
        type("join Steve");
        // Each has too few or too many arguments for its subcommand.
        for (String command : List.of("add Steve", "remove Steve", "clear", "block Steve", "unblock", "help me", "top 1 2")) {
            assertEquals(INCORRECT_USE, type("balance " + command), command);
        }
        // 99999999999 is beyond the int maximum of 2147483647, so it is refused like 0, -5 and
        // abc.
        for (String value : List.of("0", "-5", "abc", "99999999999")) {
            assertEquals(PREFIX + value + " is not a valid positive number!\n", type("balance add Steve " + value));
        }
        assertEquals(PREFIX + "-5 is not a valid positive number!\n", type("balance remove Steve -5"));
        assertEquals(PREFIX + "0 is not a valid positive number!\n", type("balance top 0"));
        // The target must be online for add and clear as well.
        assertEquals(PREFIX + "Player Bob is not online!\n", type("balance add Bob 5"));
        assertEquals(PREFIX + "Player Bob is not online!\n", type("balance clear Bob"));
    }
}
