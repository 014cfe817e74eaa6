// Stand-in for the Minecraft server: one world, one player, lines typed on standard input.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/** Loads plugin.yml's plug-in and plays typed lines; also the plug-in and services manager. */
public class Server {
    public final World world = new World();
    public final Player player;
    public final JavaPlugin plugin;
    private final PrintStream out;
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();
    private final Economy economy = new Economy();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long tick;

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out, args);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {
                server.type(in.nextLine());
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder, PrintStream out, String... args) throws Exception {
        this.out = out;
        player = new Player(new Location(world, 0.5, 64, 0.5, -90, 0), out);
        if (!List.of(args).contains("novault")) {
            plugins.put("Vault", new JavaPlugin());
        }
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((label, command) ->
            commands.put(label, new Command(command.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
        plugins.put((String) yml.get("name"), plugin);
        plugin.onEnable();
    }

    public void type(String line) throws Exception {
        String[] words = line.trim().split(" +");
        double[] numbers = Arrays.stream(words).filter(w -> w.matches("-?[0-9.]+")).mapToDouble(Double::parseDouble).toArray();
        switch (words[0]) {
            case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[1].toUpperCase()), (int) numbers[0]));
            case "money" -> economy.depositPlayer(player, numbers[0]);
            case "deny" -> player.denied.add(words[1]);
            case "tp" -> player.teleport(new Location(world, numbers[0], numbers[1], numbers[2], (float) numbers[3], (float) numbers[4]));
            case "use", "hit" -> callEvent(new PlayerInteractEvent(player, player.getInventory().getItem((int) numbers[0]),
                words[0].equals("use") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
            case "pickup" -> {
                for (Entity entity : new ArrayList<>(world.entities)) {
                    if (entity instanceof Item item) {
                        out.println("Steve walks over " + item.getItemStack().getType() + " at " + item.getLocation());
                        PlayerPickupItemEvent event = new PlayerPickupItemEvent(player, item);
                        callEvent(event);
                        if (!event.isCancelled()) {
                            player.getInventory().addItem(item.getItemStack());
                            item.remove();
                        }
                    }
                }
            }
            case "wait" -> {
                for (int i = 0; i < numbers[0]; i++) {
                    tick++;
                    // A copy, since a task may schedule another.
                    new ArrayList<>(tasks).stream().filter(task -> !task.tick(tick)).forEach(tasks::remove);
                }
            }
            case "inv" -> {
                for (int slot = 0; slot < 36; slot++) {
                    ItemStack stack = player.getInventory().getItem(slot);
                    if (stack != null) {
                        out.println(slot + " " + stack.getType() + " " + stack.getAmount() + (stack.hasItemMeta()
                            ? " " + stack.getItemMeta().getDisplayName() + " " + stack.getItemMeta().getLore() : ""));
                    }
                }
                out.println("balance " + economy.getBalance(player));
            }
            case "block" -> out.println(new Location(world, numbers[0], numbers[1], numbers[2], 0, 0).getBlock().getType());
            default -> {
                CommandSender sender = words[0].startsWith("/") ? player : getConsoleSender();
                String label = words[0].replace("/", "");
                Command command = commands.get(label);
                // Reports a disabled plug-in's command as unknown, unlike Bukkit, which refuses it
                // with a CommandException.
                if (command == null || !plugin.isEnabled()) {
                    sender.sendMessage("Unknown command: " + label);
                } else if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage(command.getUsage().replace("<command>", label));
                }
            }
        }
    }

    /** Hands the event to the enabled plug-ins' @EventHandler methods that take it. */
    private void callEvent(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Listener, JavaPlugin> entry : listeners.entrySet()) {
            for (Method method : entry.getKey().getClass().getMethods()) {
                // Ignores priority and ignoreCancelled, which Bukkit honours when calling
                // handlers.
                if (entry.getValue().isEnabled() && method.isAnnotationPresent(EventHandler.class)
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(entry.getKey(), event);
                }
            }
        }
    }

    /**
     * Returns the server itself, unlike Bukkit, where getPluginManager gives a separate
     * PluginManager.
     */
    public Server getPluginManager() { return this; }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.put(listener, plugin); }

    public JavaPlugin getPlugin(String name) { return plugins.get(name); }

    /**
     * Only clears the flag, unlike Bukkit, which also calls onDisable and drops the plug-in's
     * listeners and tasks.
     */
    public void disablePlugin(JavaPlugin plugin) { plugin.setEnabled(false); }

    /**
     * Returns the server itself, unlike Bukkit's separate ServicesManager.
     */
    public Server getServicesManager() { return this; }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type) {
        // Hands the one in-memory economy to any requested type while Vault is listed, unlike
        // Bukkit, which looks up the provider registered for that class.
        return plugins.containsKey("Vault") ? new RegisteredServiceProvider<>(type.cast(economy)) : null;
    }

    public CommandSender getConsoleSender() { return out::println; }

    public Command getCommand(String name) { return commands.get(name); }

    public long getTick() { return tick; }

    public void schedule(BukkitRunnable task) { tasks.add(task); }
}
