// Stand-in for the host's pickup event.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public class PlayerPickupItemEvent extends PlayerEvent<Item> {
    public PlayerPickupItemEvent(Player player, Item item) { super(player, item); }
}
