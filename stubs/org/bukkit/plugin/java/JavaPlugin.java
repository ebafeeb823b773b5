// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final File configFile = new File(new File("plugins", description.getName()), "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		// Case-sensitive, unlike Bukkit, which lowercases the name first.
		if (!description.getCommands().containsKey(name)) {
			return null;
		}
		return commands.computeIfAbsent(name, PluginCommand::new);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// Bukkit logs this failure through the plugin logger; this stub prints the stack
			// trace.
			e.printStackTrace();
		}
	}

	@Override
	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			if (configFile.exists()) {
				config.load(configFile);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		config.addDefaults(new Yaml().load(getClass().getClassLoader().getResourceAsStream("config.yml")));
	}
}
