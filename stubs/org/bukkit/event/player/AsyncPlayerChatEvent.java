// Stands in for the Bukkit API, as the Minecraft server is not rebuilt here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

    public AsyncPlayerChatEvent(Player player, String message) {
        super(player, message);
    }
}
