// Stand-in for the host's plug-in command.
package org.bukkit.command;

public class Command {
    private final String usage;
    private CommandExecutor executor;

    /**
     * Bukkit's constructor takes the command name, not usage.
     */
    public Command(String usage) { this.usage = usage; }

    public String getUsage() { return usage; }

    public CommandExecutor getExecutor() { return executor; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
