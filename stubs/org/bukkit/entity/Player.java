// Stands in for the Bukkit API, as the Minecraft server is not rebuilt here.
package org.bukkit.entity;

public class Player {

    private final String name;

    private final boolean op;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getDisplayName() {
        return name;
    }

    // an operator holds every permission that nothing declares
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        System.out.println("to " + name + ": " + message);
    }
}
