// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit.command;

// A command of plugin.yml: its executor gets it, and when that returns false the usage is sent.
public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String commandLabel, String[] args) {
		if (!executor.onCommand(sender, this, commandLabel, args) && usage != null) {
			sender.sendMessage(usage);
		}
	}
}
