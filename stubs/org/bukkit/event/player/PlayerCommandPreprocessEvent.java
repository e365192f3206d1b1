// Stands in for the Bukkit API, as the Minecraft server is not rebuilt here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {

    public PlayerCommandPreprocessEvent(Player player, String message) {
        super(player, message);
    }
}
