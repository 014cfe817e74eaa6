// Stand-in for the host's entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity {
    private final UUID id = UUID.randomUUID();
    private Location location;

    public Entity(Location location) { this.location = location.clone(); }

    public UUID getUniqueId() { return id; }

    public Location getLocation() { return location.clone(); }

    /**
     * Bukkit's teleport returns whether it worked; this returns nothing.
     */
    public void teleport(Location to) { location = to.clone(); }

    public boolean isValid() { return location.getWorld().entities.contains(this); }

    public void remove() { location.getWorld().entities.remove(this); }
}
