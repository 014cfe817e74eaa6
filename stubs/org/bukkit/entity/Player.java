// Stand-in for the host's player, Steve.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    public final Set<String> denied = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final PrintStream out;

    public Player(Location location, PrintStream out) {
        super(location);
        this.out = out;
    }

    @Override
    public void sendMessage(String message) { out.println("[Steve] " + message); }

    public PlayerInventory getInventory() { return inventory; }

    /**
     * Grants all permissions except denied ones, unlike Bukkit, which checks permission settings.
     */
    public boolean hasPermission(String permission) { return !denied.contains(permission); }

    public void playSound(Location location, Sound sound, float volume, float pitch) { out.println("[Steve] (sound " + sound + ")"); }
}
