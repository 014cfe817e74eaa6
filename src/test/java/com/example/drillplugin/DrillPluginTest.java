/*
 * Checks the plug-in through printed text, the world's blocks and its entity list. start builds a
 * fresh Server over a temporary plugins folder, which loads and enables the plug-in, so it must
 * run before type. type plays lines in order and returns only what was printed since its previous
 * call.
 */
package com.example.drillplugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job played through the stand-in server, as a player types it. */
class DrillPluginTest {
    @TempDir
    File plugins;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    private void start(String... args) throws Exception {
        server = new Server(plugins, new PrintStream(output, true, UTF_8), args);
    }

    private String type(String... lines) throws Exception {
        for (String line : lines) {
            server.type(line);
        }
        String printed = output.toString(UTF_8);
        output.reset();
        return printed;
    }

    private long stands() {
        return server.world.entities.stream().filter(ArmorStand.class::isInstance).count();
    }

    @Test
    void startWritesConfigAndHooksTheEconomy() throws Exception {
        start();
        assertTrue(new File(plugins, "DrillPlugin/config.yml").exists());
        // 15000 coins buy exactly one drill at the default price, so the purchase message shows
        // that the economy was found.
        assertTrue(type("money 15000", "/buy").matches("(?s).*DrillPlugin \u00a77v1.0.0.*for 15000 coins!.*"));
    }

    @Test
    void startWithoutVaultDisablesThePlugin() throws Exception {
        start("novault");
        // The server answers Unknown command only for an unregistered label or a disabled plug-in,
        // and drill is registered, so the plug-in must have ended disabled.
        assertTrue(type("/drill").endsWith("[Steve] Unknown command: drill\n"));
    }

    @Test
    void editedSettingsTakeEffect() throws Exception {
        File config = new File(plugins, "DrillPlugin/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "drill_cost: 100\ndrill_duration: 319\nmine_distance: 2\ndespawn_time: 40\n"
            + "repair_cost: 6\nprefix: \"&a>> \"\n");
        start();
        assertTrue(type("money 100", "/buy", "inv").matches("(?s).*\u00a7a>> \u00a7aYou bought a Mining Drill for 100 coins!"
            + ".*for 15 seconds, \u00a7cRequires 6 diamonds.*"));
        // The player faces +x at yaw -90. After 318 of the 319 ticks, the block one step along +x
        // has been dug and the block two steps along is still stone, while the stand remains.
        assertEquals("AIR\nSTONE\n", type("use 0", "wait 318", "block 1 64 0", "block 2 64 0"));
        assertEquals(1, stands());
        // Stopped after 319 ticks, repaired from two stacks, free after 40 ticks.
        assertTrue(type("wait 1", "give diamond 3", "give diamond 3", "pickup").contains("with 6 diamonds!"));
        assertTrue(type("use 0", "/drill stop", "wait 40", "pickup", "inv").contains("0 DIAMOND_PICKAXE"));
    }

    @Test
    void buyIsRefusedWithoutPermissionMoneyOrPlayer() throws Exception {
        start();
        assertTrue(type("money 20000", "/buy", "/buy", "inv").matches("(?s).*enough money!\n0 DIAMOND_PICKAXE[^\n]*\nbalance 5000.0\n"));
        // The balance is now 5000 + 20000 = 25000, so only the denied permission can refuse this
        // purchase.
        assertTrue(type("money 20000", "deny drill.buy", "/buy").contains("You don't have permission to buy drills!"));
        // Bare words run as the console. A message printed twice splits the text into three parts.
        assertEquals(3, type("buy", "drill").split("Only players can use this command!").length);
    }

    @Test
    void drillBuyBuysADrill() throws Exception {
        start();
        assertTrue(type("money 20000", "/drill buy", "inv").matches("(?s).*15000 coins!\n.*LEVELUP\\)\n0 DIAMOND_PICKAXE.*\nbalance 5000.0\n"));
    }

    @Test
    void helpWithoutPrefixAndUsageForOtherSubcommands() throws Exception {
        start();
        // Clears the lines printed while the plug-in started.
        type();
        for (String line : new String[] {"/drill", "/drill help", "/drillplugin", "/drillplugin help"}) {
            assertTrue(type(line).startsWith("[Steve] \u00a76\u2554"), line);
        }
        assertEquals("[Steve] /drill [help|buy|stop]\n", type("/drill foo"));
    }

    @Test
    void deployDigsATunnelAlongTheFacingAtDeploy() throws Exception {
        start();
        assertTrue(type("money 15000", "/buy", "hit 0", "tp 0.5 1 0.5 -90 0", "use 0", "inv").endsWith(")\nbalance 0.0\n"));
        ArmorStand stand = (ArmorStand) server.world.entities.get(0);
        assertTrue(!stand.visible && stand.customNameVisible && !stand.gravity && stand.invulnerable);
        assertEquals("\u00a76Mining Drill", stand.customName);
        // The later tp to yaw 0 does not turn the tunnel. After 260 ticks, blocks at x 49 near y 1
        // are air and the bedrock at y 0 stays. x 50, z 2 and (0,1,5) toward +z are still stone.
        assertEquals("AIR\nAIR\nBEDROCK\nSTONE\nSTONE\nSTONE\n", type("tp 0.5 1 0.5 0 0", "wait 260",
            "block 49 2 1", "block 49 1 -1", "block 49 0 0", "block 50 1 0", "block 49 1 2", "block 0 1 5"));
    }

    @Test
    void secondDeployAndOtherPickaxesAreRefused() throws Exception {
        start();
        assertTrue(type("money 30000", "/buy", "/buy", "use 0", "use 1", "inv").contains("active drill!\n1 DIAMOND_PICKAXE"));
        ItemStack named = ((DrillPlugin) server.plugin).createDrill();
        named.getItemMeta().setDisplayName("Mining Drill");
        server.player.getInventory().addItem(named);
        type("/drill stop", "give diamond_pickaxe 1", "use 0", "use 2");
        // With the first drill stopped, a count of 0 shows that neither a drill renamed to the
        // plain text Mining Drill nor an ordinary diamond pickaxe deployed.
        assertEquals(0, stands());
    }

    @Test
    void stopByCommandAndByTimerDropsTheDrillWhereItStood() throws Exception {
        start();
        assertTrue(type("/drill stop").endsWith("Your drill has been stopped!\n"));
        type("money 30000", "/buy", "/buy", "use 0", "tp 9.5 64 9.5 -90 0", "/drill stop", "use 1", "wait 299");
        assertEquals(1, stands());
        // The stopped drill drops where it stood, at 0.5 64 0.5. The second, deployed after the
        // tp, drops at 9.5 64 9.5 on its 300th tick.
        assertTrue(type("wait 1", "pickup").matches("(?s).*PICKAXE at 0.5 64.0 0.5\n.*PICKAXE at 9.5 64.0 9.5\n.*"));
        assertEquals(0, stands());
    }

    @Test
    void repairPickupTakesDiamondsOrLeavesTheDrill() throws Exception {
        start();
        type("money 15000", "/buy", "use 0", "/drill stop", "give diamond 3");
        // Three diamonds are below the default of 4, and each of the two pickups prints the
        // refusal, giving three parts.
        assertEquals(3, type("pickup", "pickup").split("You need 4 diamonds to repair this drill!").length);
        // With 5 diamonds in two stacks, 4 are taken and 1 remains in slot 1, beside the drill
        // back in slot 0.
        assertTrue(type("give diamond 2", "pickup", "pickup", "inv").matches("(?s).*with 4 diamonds!\n0 DIAMOND_PICKAXE.*\n1 DIAMOND 1\n.*"));
    }
}
