package com.example.drillplugin;

/**
 * Keeps the plug-in that created it.
 */
public class MessagesManager {
    private final DrillPlugin plugin;

    public MessagesManager(DrillPlugin plugin) {
        this.plugin = plugin;
    }
}
