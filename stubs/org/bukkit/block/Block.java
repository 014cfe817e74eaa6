// Stand-in for the host's block.
package org.bukkit.block;

import java.util.List;

import org.bukkit.*;

public class Block {
    private final World world;
    private final List<Integer> at;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.at = List.of(x, y, z);
    }

    public Material getType() { return world.blocks.getOrDefault(at, at.get(1) <= 0 ? Material.BEDROCK : Material.STONE); }

    /**
     * Drops no items, unlike Bukkit's breakNaturally.
     */
    public void breakNaturally() { world.blocks.put(at, Material.AIR); }
}
