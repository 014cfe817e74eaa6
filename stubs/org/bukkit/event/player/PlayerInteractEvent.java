// Stand-in for the host's click event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, it carries no clicked block or face.
 */
public class PlayerInteractEvent extends PlayerEvent<ItemStack> {
    private final Action action;

    public PlayerInteractEvent(Player player, ItemStack item, Action action) {
        super(player, item);
        this.action = action;
    }

    public Action getAction() { return action; }
}
