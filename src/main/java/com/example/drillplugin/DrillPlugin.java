/*
 * Runs the drill feature: on enable it reads config values, registers itself as event listener,
 * sets the command executors and links a Vault economy, disabling itself if none is found.
 * Right-clicking a drill item spawns an invisible armor stand recorded in activeDrills. A
 * repeating task then carves a 3x3 tunnel along the player's view from that stand, and a delayed
 * task calls stopDrill. Stopping removes the stand, which ends the tunnel task, and drops a fresh
 * drill item whose entity ID goes into droppedDrills. While that ID is listed, pickup is blocked
 * until the player pays diamonds.
 */
package com.example.drillplugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class DrillPlugin extends JavaPlugin implements Listener {
    private static final String AUTHOR = "PluginDev";
    private static final String VERSION = "1.0.0";
    private static final String BUILD_ID = "DP-" + VERSION + "-" + new StringBuilder("2025").reverse().toString();

    /**
     * Static so that DrillCommand can reach it through getEconomy; it stays null until
     * setupEconomy succeeds.
     */
    private static Economy econ = null;
    /**
     * Maps a player's UUID to their deployed armor stand; while an entry exists onPlayerInteract
     * refuses another deploy, and stopDrill removes it.
     */
    private HashMap<UUID, ArmorStand> activeDrills = new HashMap<>();
    private HashMap<UUID, Location> drillDropLocations = new HashMap<>();
    /**
     * Entity UUIDs of drill items dropped by stopDrill; while an ID is here, onPlayerPickupItem
     * cancels the pickup and asks for a diamond repair.
     */
    private Set<UUID> droppedDrills = new HashSet<>();
    private MessagesManager messages;

    // Drill settings
    private final Material DRILL_MATERIAL = Material.DIAMOND_PICKAXE;
    private final String DRILL_NAME = ChatColor.GOLD + "Mining Drill";
    /**
     * Set by loadConfigValues in onEnable; DRILL_DURATION and DESPAWN_TIME are in server ticks,
     * MINE_DISTANCE is the number of tunnel steps and REPAIR_COST is a diamond count.
     */
    private int DRILL_COST;
    private int DRILL_DURATION;
    private int MINE_DISTANCE;
    private int DESPAWN_TIME;
    private int REPAIR_COST;
    private String PREFIX;

    @Override
    public void onEnable() {
        // Writes the default config.yml if none exists, so the reads in loadConfigValues see a
        // file; the values must be loaded before any drill item is created.
        saveDefaultConfig();
        messages = new MessagesManager(this);
        loadConfigValues();

        getServer().getPluginManager().registerEvents(this, this);
        getCommand("drillplugin").setExecutor(new DrillCommand(this));
        getCommand("drill").setExecutor(new DrillCommand(this));
        getCommand("buy").setExecutor(new DrillCommand(this));

        sendWatermark();
        // The economy check runs after the executors are registered; if it fails, the plugin is
        // disabled and getEconomy keeps returning null.
        if (!setupEconomy()) {
            getLogger().severe("Disabled due to no Vault dependency found!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
    }

    private void sendWatermark() {
        String[] watermark = {
            "\u00a78\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557",
            "\u00a78\u2551  \u00a76DrillPlugin \u00a77v" + VERSION + "     \u00a78\u2551",
            "\u00a78\u2551  \u00a77by \u00a7f" + AUTHOR + "        \u00a78\u2551",
            "\u00a78\u2551  \u00a77Build: \u00a7f" + BUILD_ID + "   \u00a78\u2551",
            "\u00a78\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"
        };

        for (String line : watermark) {
            getServer().getConsoleSender().sendMessage(line);
        }
    }

    private void loadConfigValues() {
        DRILL_COST = getConfig().getInt("drill_cost", 15000);
        DRILL_DURATION = getConfig().getInt("drill_duration", 300);
        MINE_DISTANCE = getConfig().getInt("mine_distance", 50);
        DESPAWN_TIME = getConfig().getInt("despawn_time", 18000);
        REPAIR_COST = getConfig().getInt("repair_cost", 4);
        // translateAlternateColorCodes turns &-codes into colour codes, so the prefix shows in
        // colour and not as literal ampersands.
        PREFIX = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix", "&8[&6Drill&8] &r"));
    }

    public boolean setupEconomy() {
        // Needs both the Vault plugin and a registered Economy service; if either is missing, this
        // returns false.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    public ItemStack createDrill() {
        ItemStack drill = new ItemStack(DRILL_MATERIAL);
        ItemMeta meta = drill.getItemMeta();
        meta.setDisplayName(DRILL_NAME);
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.GRAY + "Right-click to deploy");
        // DRILL_DURATION is in ticks, so the default 300 is shown as 300 / 20 = 15 seconds;
        // integer division drops the remainder, so 310 also shows 15.
        lore.add(ChatColor.GRAY + "Drills forward for " + (DRILL_DURATION / 20) + " seconds");
        lore.add(ChatColor.RED + "Requires " + REPAIR_COST + " diamonds to repair");
        meta.setLore(lore);
        drill.setItemMeta(meta);
        return drill;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        // A drill is recognised by its material plus its exact display name, so a plain or
        // differently named diamond pickaxe does not trigger a deploy; hasItemMeta is checked
        // first so getItemMeta is only read when meta exists.
        if (item != null && item.getType() == DRILL_MATERIAL && item.hasItemMeta() &&
            item.getItemMeta().getDisplayName().equals(DRILL_NAME)) {
            event.setCancelled(true);

            if (activeDrills.containsKey(player.getUniqueId())) {
                player.sendMessage(PREFIX + ChatColor.RED + "You already have an active drill!");
                return;
            }

            deployDrill(player);
            // One drill is used up only after a deploy; the item the player gets back later is the
            // fresh one that stopDrill drops.
            item.setAmount(item.getAmount() - 1);
        }
    }

    private void deployDrill(Player player) {
        Location loc = player.getLocation();
        // The stand spawns at the player's feet and does not fall, because gravity is off;
        // mineForward uses its position as the fixed origin of the tunnel.
        ArmorStand drill = loc.getWorld().spawn(loc, ArmorStand.class);
        drill.setCustomName(DRILL_NAME);
        drill.setCustomNameVisible(true);
        drill.setGravity(false);
        drill.setInvulnerable(true);
        drill.setVisible(false);

        // Registered before mining starts, so a second right-click during the run hits the
        // active-drill check.
        activeDrills.put(player.getUniqueId(), drill);
        mineForward(drill, player);

        // Ends the drill after DRILL_DURATION ticks; if it was already stopped, stopDrill finds no
        // map entry and does nothing.
        new BukkitRunnable() {
            @Override
            public void run() {
                stopDrill(player);
            }
        }.runTaskLater(this, DRILL_DURATION);
    }

    /**
     * The direction is read once from the player's view, pitch included, so the tunnel can slope;
     * right is perpendicular to it and to world up and gives the tunnel its width.
     */
    private void mineForward(ArmorStand drill, Player player) {
        Location loc = drill.getLocation();
        Vector direction = player.getLocation().getDirection();
        Vector right = direction.clone().crossProduct(new Vector(0, 1, 0)).normalize();
        Vector up = new Vector(0, 1, 0);

        // One step is mined every 5 ticks; with the defaults, MINE_DISTANCE 50 takes 50 × 5 = 250
        // ticks, which fits inside the 300-tick drill duration.
        new BukkitRunnable() {
            int blocksMined = 0;

            @Override
            public void run() {
                // isValid becomes false once stopDrill removes the stand, so stopping early also
                // ends this task on its next run.
                if (blocksMined < MINE_DISTANCE && drill.isValid()) {
                    // Mine a 3x3 area in the direction the player is facing
                    for (int x = -1; x <= 1; x++) {
                        for (int y = -1; y <= 1; y++) {
                            // Each step moves from the origin by blocksMined along the view
                            // direction, then by -1, 0 or 1 along right and along up, which covers
                            // nine positions; at step 0 the square is centred on the stand itself.
                            Location newLoc = loc.clone()
                                .add(direction.clone().multiply(blocksMined))
                                .add(right.clone().multiply(x))
                                .add(up.clone().multiply(y));

                            Block block = newLoc.getBlock();
                            // Non-solid blocks such as air or water are skipped and bedrock is
                            // left in place; breakNaturally drops each broken block's items.
                            if (block.getType().isSolid() && !block.getType().equals(Material.BEDROCK)) {
                                block.breakNaturally();
                            }
                        }
                    }
                    blocksMined++;
                } else {
                    cancel();
                }
            }
        }.runTaskTimer(this, 0L, 5L);
    }

    /**
     * Public because DrillCommand calls it for /drill stop, in addition to the scheduled end.
     */
    public void stopDrill(Player player) {
        ArmorStand drill = activeDrills.get(player.getUniqueId());
        if (drill != null) {
            Location dropLocation = drill.getLocation();
            drill.remove();
            activeDrills.remove(player.getUniqueId());
            // The drop location is stored per player and replaces any earlier one.
            drillDropLocations.put(player.getUniqueId(), dropLocation);
            dropDrill(dropLocation);
        }
    }

    private void dropDrill(Location loc) {
        ItemStack drillItem = createDrill();
        Item item = loc.getWorld().dropItem(loc, drillItem);
        droppedDrills.add(item.getUniqueId());

        // After DESPAWN_TIME ticks (default 18000, so 18000 / 20 = 900 seconds), the ID leaves
        // droppedDrills and this handler no longer intercepts that item.
        new BukkitRunnable() {
            @Override
            public void run() {
                droppedDrills.remove(item.getUniqueId());
            }
        }.runTaskLater(this, DESPAWN_TIME);
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent event) {
        // The pickup is cancelled in both branches, so the item entity stays on the ground unless
        // the repair succeeds.
        if (droppedDrills.contains(event.getItem().getUniqueId())) {
            event.setCancelled(true);
            Player player = event.getPlayer();

            if (hasEnoughDiamonds(player)) {
                // On repair the diamonds are taken, the ID is dropped from the set and the ground
                // entity is removed; the player then receives a newly created drill, not the
                // dropped stack.
                removeDiamonds(player);
                droppedDrills.remove(event.getItem().getUniqueId());
                event.getItem().remove();
                player.getInventory().addItem(createDrill());
                player.sendMessage(PREFIX + ChatColor.GREEN + "You repaired the drill with " +
                                 REPAIR_COST + " diamonds!");
            } else {
                player.sendMessage(PREFIX + ChatColor.RED + "You need " + REPAIR_COST +
                                 " diamonds to repair this drill!");
            }
        }
    }

    private boolean hasEnoughDiamonds(Player player) {
        // containsAtLeast counts diamonds across all stacks, so 2 + 2 in separate slots meet the
        // default cost of 4.
        return player.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), REPAIR_COST);
    }

    private void removeDiamonds(Player player) {
        // removeItem takes REPAIR_COST diamonds from wherever they sit, spanning several stacks
        // when needed.
        ItemStack diamonds = new ItemStack(Material.DIAMOND, REPAIR_COST);
        player.getInventory().removeItem(diamonds);
    }

    // Getters
    public int getDrillCost() {
        return DRILL_COST;
    }

    public static Economy getEconomy() {
        return econ;
    }

    public String getPrefix() {
        return PREFIX;
    }

    /**
     * Returns the MessagesManager built in onEnable; it is null before onEnable has run.
     */
    public MessagesManager getMessages() {
        return messages;
    }
}
