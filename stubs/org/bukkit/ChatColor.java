// Stand-in for the host's chat colours.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GRAY('7'), RED('c'), GREEN('a'), YELLOW('e'), WHITE('f');

    private final char code;

    ChatColor(char code) { this.code = code; }

    /**
     * Keeps upper-case codes, which Bukkit lowercases.
     */
    public static String translateAlternateColorCodes(char altChar, String text) {
        return text.replaceAll("\\Q" + altChar + "\\E([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }

    @Override
    public String toString() { return "\u00a7" + code; }
}
