/*
 * Handles the drillplugin, drill and buy commands for players. Console senders are refused. The
 * stop and help subcommands and a bare drill command are answered directly. A buy, typed as its
 * own command or as a subcommand, charges the configured cost through the Vault economy held by
 * DrillPlugin and hands over a new drill item. The prefix, cost, drill item and stopping all come
 * from the shared DrillPlugin instance.
 */
package com.example.drillplugin;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * One executor class serves the drillplugin, drill and buy commands, so every branch below is
 * chosen by the label that was typed.
 */
public class DrillCommand implements CommandExecutor {
    /**
     * Plugin instance that supplies the prefix, the cost, the drill item and drill stopping; each
     * of the three executors registered in onEnable holds its own reference to it.
     */
    private final DrillPlugin plugin;

    public DrillCommand(DrillPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players are allowed to use the commands
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.getPrefix() + ChatColor.RED + "Only players can use this command!");
            return true;
        }

        Player player = (Player) sender;

        // label is the alias actually typed, so drill and drillplugin share this branch; a first
        // argument other than stop or help leaves the branch and is tested for buy below.
        if (label.equalsIgnoreCase("drillplugin") || label.equalsIgnoreCase("drill")) {
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("stop")) {
                    // Stop the active drill
                    plugin.stopDrill(player);
                    // This confirmation is sent whether or not stopDrill found an active drill.
                    player.sendMessage(plugin.getPrefix() + ChatColor.RED + "Your drill has been stopped!");
                    return true;
                } else if (args[0].equalsIgnoreCase("help")) {
                    // Show help menu
                    sendHelpMessage(player);
                    return true;
                }
            } else {
                // Show help menu when no subcommand is given
                sendHelpMessage(player);
                return true;
            }
        }

        // This is reached for the label buy and for the subcommand buy of drill and drillplugin.
        if (label.equalsIgnoreCase("buy") || (args.length > 0 && args[0].equalsIgnoreCase("buy"))) {
            if (!player.hasPermission("drill.buy")) {
                player.sendMessage(plugin.getPrefix() + ChatColor.RED + "You don't have permission to buy drills!");
                return true;
            }

            // has checks the balance before withdrawPlayer runs, so with the default cost of 15000
            // a player holding 14999 only gets the refusal message and nothing is withdrawn.
            if (DrillPlugin.getEconomy().has(player, plugin.getDrillCost())) {
                DrillPlugin.getEconomy().withdrawPlayer(player, plugin.getDrillCost());
                // The item comes from createDrill, so it carries the exact display name that
                // onPlayerInteract matches on.
                player.getInventory().addItem(plugin.createDrill());
                player.sendMessage(plugin.getPrefix() + ChatColor.GREEN + "You bought a Mining Drill for " + plugin.getDrillCost() + " coins!");
                player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 1.0f);
            } else {
                player.sendMessage(plugin.getPrefix() + ChatColor.RED + "You don't have enough money!");
            }
            return true;
        }

        // Reached for drill or drillplugin with an unknown subcommand such as /drill foo;
        // returning false lets Bukkit show the command's usage text.
        return false;
    }

    /**
     * Sends the command list as separate chat lines, without the configured prefix.
     */
    private void sendHelpMessage(Player player) {
        player.sendMessage(ChatColor.GOLD + "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        player.sendMessage(ChatColor.GOLD + "\u2551 " + ChatColor.YELLOW + "Drill Plugin Commands:");
        player.sendMessage(ChatColor.GOLD + "\u2551 " + ChatColor.WHITE + "/drill buy " + ChatColor.GRAY + "- Buy a mining drill");
        player.sendMessage(ChatColor.GOLD + "\u2551 " + ChatColor.WHITE + "/drill stop " + ChatColor.GRAY + "- Stop your current drill");
        player.sendMessage(ChatColor.GOLD + "\u2551 " + ChatColor.WHITE + "/drill help " + ChatColor.GRAY + "- Show this help message");
        player.sendMessage(ChatColor.GOLD + "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
    }
}
