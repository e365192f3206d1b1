/*
 * Appends chat lines that contain the configured crash text to the plugin log file, with a
 * timestamp and the sender's display name, unless the sender holds the bypass permission.
 */
package de.galnonex.PexBlocker.listener;

import de.galnonex.PexBlocker.PexBlockerPlugin;

import java.util.Date;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    /**
     * instance of main class
     */
    private final PexBlockerPlugin plugin = PexBlockerPlugin.getInstance();

    /**
     * on AsyncPlayerChatEvent
     *
     * @param event AsyncPlayerChatEvent
     */
    @EventHandler
    public void onAsyncPlayerChatEvent(AsyncPlayerChatEvent event) {
        String message = event.getMessage();

        // This is a substring match, so the crash text may appear anywhere within the message.
        if (!event.getPlayer().hasPermission(plugin.getPermissionBypass()) && message.contains(plugin.getCrashMsg())) {
            PexBlockerPlugin.getInstance().logToFile(new Date() + ": " + event.getPlayer().getDisplayName() + " - " + event.getMessage());
        }
    }
}
