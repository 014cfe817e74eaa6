// Stand-in for the host's right-click event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent<ItemStack> {
    public PlayerInteractEvent(Player player, ItemStack item) { super(player, item); }
}
