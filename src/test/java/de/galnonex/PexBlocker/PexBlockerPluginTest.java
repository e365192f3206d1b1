/*
 * Drives the plugin through the stub Bukkit server. Each test enables a plugin on a new temporary
 * data folder, then sends player lines through Server.dispatch. It checks whether each event was
 * cancelled, what the player was told, and what the log file in the data folder holds. Ops stand
 * in for bypass holders, because the stub grants every permission to an op.
 */
package de.galnonex.PexBlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PexBlockerPluginTest {

    /**
     * The no-permission text that the default config.yml yields.
     */
    private static final String NO_PERMISSION = "You do not have permission to use this command.";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Collects messages from every player that cancelled builds; it is never cleared, so each
     * test's assertions cover all its enables in order.
     */
    private final List<String> sent = new ArrayList<String>();

    private File dataFolder;

    // enables the plugin as the server does, on a new data folder holding this config.yml, if any
    private void enable(String config) throws IOException {
        dataFolder = folder.newFolder();
        if (config != null) {
            Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes("UTF-8"));
        }
        // A fresh Server gives a fresh PluginManager, so after a second enable only the new
        // plugin's listeners see events.
        Bukkit.setServer(new Server());
        PexBlockerPlugin plugin = new PexBlockerPlugin();
        plugin.setDataFolder(dataFolder);
        plugin.onEnable();
    }

    private boolean cancelled(boolean op, String text) {
        Player player = new Player(op ? "admin" : "alice", op) {
            @Override
            public void sendMessage(String message) {
                sent.add(message);
            }
        };
        // Text starting with "/" becomes a command event and anything else becomes chat; an op is
        // named admin and anyone else alice.
        return Bukkit.getServer().dispatch(player, text).isCancelled();
    }

    private List<String> log() throws IOException {
        File log = new File(dataFolder, "log");
        // A log file that was never created reads as no lines, so tests can assert that nothing
        // was logged.
        return log.exists() ? Files.readAllLines(log.toPath()) : Collections.<String>emptyList();
    }

    @Test
    public void enableWritesDefaultConfigOrUsesTheOneThere() throws IOException {
        enable(null);
        assertTrue(new File(dataFolder, "config.yml").isFile());
        assertTrue(cancelled(false, "/i diamond"));
        // This config lists only /tp, so /i now passes, which shows the file already present was
        // read instead of being replaced by the default.
        enable("commands: [/tp]\nmsg_no_permission: denied\n");
        assertFalse(cancelled(false, "/i diamond"));
        assertTrue(cancelled(false, "/tp bob"));
        // The default message comes from the first enable and "denied" from the second.
        assertEquals(Arrays.asList(NO_PERMISSION, "denied"), sent);
    }

    @Test
    public void barePexInAnyCaseGetsFakeVersionButPexWithArgumentsDoesNot() throws IOException {
        enable(null);
        // Bare /pex in mixed case gets the fake version reply, while /pex with arguments gets the
        // no-permission message.
        assertTrue(cancelled(false, "/PeX"));
        assertTrue(cancelled(false, "/pex user bob"));
        assertEquals(Arrays.asList("Permissions version 1.0.0", NO_PERMISSION), sent);
    }

    @Test
    public void listedCommandInAnyCaseIsBlockedOthersGoThrough() throws IOException {
        enable(null);
        assertTrue(cancelled(false, "/I diamond"));
        assertFalse(cancelled(false, "/spawn"));
        assertEquals(Collections.singletonList(NO_PERMISSION), sent);
    }

    @Test
    public void bypassPassesEveryCheckAndIsNeverLogged() throws IOException {
        enable(null);
        assertFalse(cancelled(true, "/pex"));
        assertFalse(cancelled(true, "/i diamond"));
        cancelled(true, "crash-marker now");
        assertTrue(sent.isEmpty());
        assertTrue(log().isEmpty());
    }

    @Test
    public void chatWithCrashMessageIsLoggedUnlessLoggingIsOff() throws IOException {
        enable(null);
        cancelled(false, "first crash-marker");
        cancelled(false, "hello");
        cancelled(false, "crash-marker second");
        List<String> log = log();
        assertEquals(2, log.size());
        // Each line ends with four digits, a colon, the player's name, " - " and the chat text;
        // "hello" has no marker, hence two lines.
        assertTrue(log.get(0).matches(".+ \\d{4}: alice - first crash-marker"));
        assertTrue(log.get(1).matches(".+ \\d{4}: alice - crash-marker second"));
        // The new data folder starts without a log, so any line would come from this chat alone.
        enable("crash_msg: crash-marker\nenable_crash_msg_logging: false\n");
        cancelled(false, "crash-marker");
        assertTrue(log().isEmpty());
    }
}
