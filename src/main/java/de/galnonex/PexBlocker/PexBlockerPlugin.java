package de.galnonex.PexBlocker;

import de.galnonex.PexBlocker.listener.ChatListener;
import de.galnonex.PexBlocker.listener.CommandPreprocessListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PexBlockerPlugin extends JavaPlugin {

    /**
     * plugin instance
     */
    private static PexBlockerPlugin instance;

    /**
     *
     * @return instance of plugin
     */
    public static PexBlockerPlugin getInstance() {
        return instance;
    }

    /**
     *
     * @param instance instance of plugin
     */
    private void setInstance(PexBlockerPlugin instance) {
        PexBlockerPlugin.instance = instance;
    }

    /**
     * crash chat message (logged when sent by players without bypass permission)
     */
    private String crashMsg;

    /**
     * enables logging for chat crash message
     */
    private boolean crashMsgLogging = true;

    /**
     * fake pex version message for denying access to real pex plugin
     */
    private String msgVersion;

    /**
     * no permission message, if client tries to access a filtered command
     */
    private String msgNoPermission;

    /**
     * permission to bypass all checks. every player with this permission should
     * be trusted.
     */
    private String permissionBypass;

    /**
     * all stuff like /i etc
     */
    private List<String> commands = new ArrayList<String>();

    /**
     * on enable
     */
    @Override
    public void onEnable() {
        // Must run before the listeners are built, because they read getInstance() into a field
        // when constructed and would otherwise hold null.
        setInstance(this);

        // default config
        saveDefaultConfig();

        // load config
        crashMsg = getConfig().getString("crash_msg");
        // Whatever this returns replaces the field's initial true, so the initial value never
        // reaches the listener check below.
        crashMsgLogging = getConfig().getBoolean("enable_crash_msg_logging");
        msgVersion = getConfig().getString("msg_fake_pex_version");
        msgNoPermission = getConfig().getString("msg_no_permission");
        permissionBypass = getConfig().getString("permission_bypass");
        // Replaces the initial empty list. With no entries here, the command listener filters
        // nothing except the bare /pex.
        commands = getConfig().getStringList("commands");

        // add PlayerCommandPreprocess Listener
        Bukkit.getServer().getPluginManager().registerEvents(new CommandPreprocessListener(), this);

        // chat listener is only needed for crash message logging
        if (crashMsgLogging) {
            // Decided once at enable. Changing enable_crash_msg_logging later has no effect until
            // the plugin is enabled again.
            Bukkit.getServer().getPluginManager().registerEvents(new ChatListener(), this);
        }
    }

    /**
     * on disable
     */
    @Override
    public void onDisable() {

    }

    /**
     * write content to log file
     *
     * @param message log message
     */
    public void logToFile(String message) {
        try
        {
            File dataFolder = getDataFolder();
            if(!dataFolder.exists())
            {
                // Only the data folder itself is created; its result is not checked, and a failure
                // surfaces as an IOException below.
                dataFolder.mkdir();
            }

            File saveTo = new File(getDataFolder(), "log");
            if (!saveTo.exists())
            {
                saveTo.createNewFile();
            }

            // message
            FileWriter fw = new FileWriter(saveTo, true);

            // The FileWriter is in append mode, so each call adds one line and earlier entries are
            // kept.
            PrintWriter pw = new PrintWriter(fw);

            pw.println(message);

            pw.flush();
            pw.close();

        } catch (IOException e) {
            // Write failures are only printed and never passed to the caller, so a failed log
            // write does not disturb the chat event.
            e.printStackTrace();
        }
    }

    /**
     *
     * @return crash message logging status (enabled or disabled)
     */
    public boolean isCrashMsgLoggingEnabled() {
        return crashMsgLogging;
    }

    /**
     *
     * @return crash message
     */
    public String getCrashMsg() {
        return crashMsg;
    }

    /**
     *
     * @return message of fake pex plugin when calling /pex
     */
    public String getMsgVersion() {
        return msgVersion;
    }

    /**
     *
     * @return no permission message
     */
    public String getMsgNoPermission() {
        return msgNoPermission;
    }

    /**
     *
     * @return permission to bypass all command checks
     */
    public String getPermissionBypass() {
        return permissionBypass;
    }

    /**
     *
     * @return list of commands to filter (like /i)
     */
    public List<String> getCommands() {
        return commands;
    }
}
