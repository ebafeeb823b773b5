/*
 * Sets up the plugin when the server enables it: logs the authors and version, hands the tag
 * command to a TagCommands executor that receives this instance, registers this object with the
 * plugin manager, and saves the config with its defaults copied in.
 */
package me.fenlaria.Tags;

import me.fenlaria.Tags.commands.TagCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Chat prefix that TagCommands puts before its replies.
	 */
	public String name = ChatColor.GREEN + "TagsFree " + ChatColor.GRAY
			+ "- ";

	public void onEnable() {
		System.out.println("TagsFree has Enabled succesfully, By "
				+ this.getDescription().getAuthors()
				+ "Version - " + this.getDescription().getVersion());
		registerEverything();
	}

	public void onDisable() {
		System.out.println("TagsFree has Disabled succesfully, By "
				+ this.getDescription().getAuthors()
				+ "Version - " + this.getDescription().getVersion());
	}

	public void registerEverything() {
		registerCommands();
		registerEvents();
		registerConfig();
	}

	public void registerCommands() {
		this.getCommand("tag").setExecutor(new TagCommands(this));
	}

	public void registerEvents() {
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(this, this);
	}
	public void registerConfig() {
		// Copying defaults before saving makes the written file include default keys that the file
		// lacks.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
