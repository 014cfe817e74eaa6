package com.example.drillplugin;

/**
 * Keeps the plug-in that created it; onEnable makes one and getMessages hands it on.
 */
public class MessagesManager {
    private final DrillPlugin plugin;

    public MessagesManager(DrillPlugin plugin) {
        this.plugin = plugin;
    }
}
