// Stand-in for the host's armour stand.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Bukkit's version is an interface; here settings are public fields.
 */
public class ArmorStand extends Entity {
    public String customName;
    public boolean customNameVisible;
    public boolean gravity = true;
    public boolean invulnerable;
    public boolean visible = true;

    public ArmorStand(Location location) { super(location); }

    public void setCustomName(String name) { customName = name; }

    public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }

    public void setGravity(boolean flag) { gravity = flag; }

    public void setInvulnerable(boolean flag) { invulnerable = flag; }

    public void setVisible(boolean flag) { visible = flag; }
}
