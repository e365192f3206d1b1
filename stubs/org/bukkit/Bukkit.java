// Stands in for the Bukkit API, as the Minecraft server is not rebuilt here.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }
}
