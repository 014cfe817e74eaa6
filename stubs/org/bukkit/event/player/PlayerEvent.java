// Stand-in for the host's player events.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Bukkit's PlayerEvent has neither item nor cancel flag.
 */
public class PlayerEvent<T> {
    private final Player player;
    private final T item;
    private boolean cancelled;

    public PlayerEvent(Player player, T item) {
        this.player = player;
        this.item = item;
    }

    public Player getPlayer() { return player; }

    public T getItem() { return item; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
