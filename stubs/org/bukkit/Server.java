// Stands in for the Bukkit API, as the Minecraft server is not rebuilt here.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// console server: enables the plugin that plugin.yml names, then reads lines "player text"
public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PlayerEvent dispatch(Player player, String text) {
        // Chat events are called here on the calling thread, whereas Bukkit fires player chat
        // asynchronously.
        PlayerEvent event = text.startsWith("/") ? new PlayerCommandPreprocessEvent(player, text) : new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(event);
        return event;
    }

    public static void main(String[] args) throws Exception {
        Bukkit.setServer(new Server());
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
        plugin.setDataFolder(new File("plugins", description.get("name")));
        plugin.onEnable();

        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String[] parts = console.nextLine().trim().split(" ", 2);
            if (parts.length == 2) {
                // Players named in the program arguments count as ops.
                PlayerEvent event = Bukkit.getServer().dispatch(new Player(parts[0], Arrays.asList(args).contains(parts[0])), parts[1]);
                System.out.println(event.isCancelled() ? "cancelled: " + parts[0] + " " + parts[1]
                        : event instanceof AsyncPlayerChatEvent ? "<" + parts[0] + "> " + parts[1]
                        : parts[0] + " issued server command: " + parts[1]);
            }
        }
        plugin.onDisable();
    }
}
