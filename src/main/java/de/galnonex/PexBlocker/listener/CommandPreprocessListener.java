/*
 * Screens commands from players who lack the bypass permission before the commands run. A bare
 * /pex is cancelled and answered with the fake version text, and a command starting with any
 * configured entry is cancelled with the no-permission message.
 */
package de.galnonex.PexBlocker.listener;

import de.galnonex.PexBlocker.PexBlockerPlugin;

import java.util.Locale;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandPreprocessListener implements Listener {

    /**
     * instance of main class
     */
    private final PexBlockerPlugin plugin = PexBlockerPlugin.getInstance();

    /**
     * on PlayerCommandPreprocessEvent
     *
     * @param event PlayerCommandPreprocessEvent
     */
    @EventHandler
    public void onPlayerCommandPreprocessEvent(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        String msg = event.getMessage();

        // permission bypass
        if (!event.getPlayer().hasPermission(plugin.getPermissionBypass())) {
            // catch all /pex calls
            if (msg.equalsIgnoreCase("/pex")) {
                // Matches only /pex with no arguments; "/pex user" goes on to the list check.
                event.setCancelled(true);
                player.sendMessage(plugin.getMsgVersion());
                return;
            }
            // check commands
            String lowerMsg = msg.toLowerCase(Locale.ROOT);
            // The prefix match ignores case, so an entry "/i" also blocks "/item" and "/i 5"; the
            // first matching entry ends the loop.
            for (String s : plugin.getCommands()) {
                if (lowerMsg.startsWith(s.toLowerCase(Locale.ROOT))) {
                    event.setCancelled(true);
                    player.sendMessage(plugin.getMsgNoPermission());
                    return;
                }
            }
        }
    }
}
