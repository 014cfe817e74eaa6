// Stand-in for the host's sounds.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP
}
