// Stands in for the Bukkit API, as the Minecraft server is not rebuilt here.
package org.bukkit.event;

public interface Listener {
}
