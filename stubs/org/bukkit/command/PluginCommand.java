// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		Object usage = owner.getDescription().getCommands().get(name).get("usage");
		if (usage != null) {
			usageMessage = usage.toString();
		}
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success) {
			sender.sendMessage(usageMessage.replace("<command>", commandLabel));
		}
		return success;
	}
}
