// Stand-in for the host's scheduled task.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long nextTick;
    private long period;
    private boolean cancelled;

    public void runTaskLater(JavaPlugin plugin, long delay) { runTaskTimer(plugin, delay, 0); }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        // A delay of 0 still waits for the next tick, as on the real host.
        nextTick = plugin.getServer().getTick() + Math.max(delay, 1);
        this.period = period;
        plugin.getServer().schedule(this);
    }

    public void cancel() { cancelled = true; }

    /** Returns whether it stays scheduled. */
    public boolean tick(long tick) {
        if (tick == nextTick && !cancelled) {
            run();
            nextTick += period;
        }
        return !cancelled && nextTick > tick;
    }
}
