// Stand-in for the host's world: stone, bedrock at y 0 and below.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
    public final Map<List<Integer>, Material> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    /**
     * Ignores the class and always spawns an ArmorStand, unlike Bukkit.
     */
    public ArmorStand spawn(Location location, Class<ArmorStand> type) { return add(new ArmorStand(location)); }

    public Item dropItem(Location location, ItemStack stack) { return add(new Item(location, stack)); }

    private <T extends Entity> T add(T entity) {
        entities.add(entity);
        return entity;
    }
}
