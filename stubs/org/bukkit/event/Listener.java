// Stand-in for the host's listener type.
package org.bukkit.event;

public interface Listener {
}
