// Stand-in for the host's materials.
package org.bukkit;

public enum Material {
    /**
     * Holds only five of the host's many materials.
     */
    AIR(false), STONE(true), BEDROCK(true), DIAMOND(false), DIAMOND_PICKAXE(false);

    private final boolean solid;

    Material(boolean solid) { this.solid = solid; }

    public boolean isSolid() { return solid; }
}
