/*
 * Handles /tag for players with the TagFree.Tag permission, keeping tag strings in a list under
 * the config key "Tags". With no arguments it prints a help menu; otherwise the first argument
 * picks a subcommand and message() joins the rest into the tag text. create appends to the list
 * and saves, delete removes every matching entry and saves, give checks the list and prefixes the
 * player's display name with the colored tag, list prints the stored list, color shows the &
 * codes, and reload reloads the config. An exception is printed and the method returns false.
 */
package me.fenlaria.Tags.commands;

import java.util.Collections;
import java.util.List;

import me.fenlaria.Tags.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TagCommands implements CommandExecutor {
	/**
	 * Plugin instance used for its config, its saveConfig call and its chat prefix.
	 */
	private Main main;

	public TagCommands(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String command,
			String[] args) {
		try {
			// Separator between a command or code and its description; it ends in blue, so the
			// text after it starts blue.
			String line = ChatColor.GRAY + " - " + ChatColor.BLUE;
			// Non-player senders get false with no message, since every branch replies to a Player
			// and give renames one.
			if (!(sender instanceof Player)) {
				return false;
			}
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("tag")) {
				if (p.hasPermission("TagFree.Tag")) {
					// With no arguments, prints the help menu listing the six subcommands.
					if (args.length == 0) {
						p.sendMessage(ChatColor.STRIKETHROUGH +"----------" + ChatColor.BLUE
								+ "TagFree" + ChatColor.RESET + ChatColor.STRIKETHROUGH + "----------");
						p.sendMessage(ChatColor.GREEN + "/Tag create " + line
								+ "Create a tag " );
						p.sendMessage(ChatColor.GREEN + "/Tag reload " + line
								+ "Reload tagconfig " );						
						p.sendMessage(ChatColor.GREEN + "/Tag delete " + line
								+ "Delete a tag ");
						p.sendMessage(ChatColor.GREEN + "/Tag give " + line
								+ "Give a tag to a player");
						p.sendMessage(ChatColor.GREEN + "/Tag list " + line
								+ "List of all the tags!");
						p.sendMessage(ChatColor.GREEN + "/Tag color " + line
								+ "List of all the colorcodes!");
						return true;
					} else {
					  // The subcommand is matched in lower case, so "/tag CREATE" works; an
					  // unmatched subcommand leaves the switch and ends at the final return false.
					  switch (args[0].toLowerCase()) {
					  	case "create":
					      // A tag name is required; a length below 2 means only the subcommand was
					      // typed.
					      if (args.length < 2) {
								p.sendMessage(main.name + ChatColor.RED
										+ "Incorrect command! " + line
										+ " Usage /tag create (TagName) ");
								return false;
					  	  }
					  
					        // The whole list is read, changed and written back. Nothing checks for
					        // duplicates, so creating the same tag twice stores it twice.
					        final List<String> tags = this.main.getConfig().getStringList("Tags");
							// The stored text keeps its raw & codes; they are translated only when
							// shown or given.
							tags.add(this.message(args));
							this.main.getConfig().set("Tags", tags);
							this.main.saveConfig();
							p.sendMessage(this.main.name + ChatColor.YELLOW + "You created a tag called " + line + " " + ChatColor.translateAlternateColorCodes('&', this.message(args)));
							return true;
					  	case "delete":
					  		if(args.length < 2) {
					  			p.sendMessage((new StringBuilder()).append(main.name).append(ChatColor.RED).append("Incorrect command! ").append(line).append(" Usage /tag delete (TagName) ").toString());
					  			return false;
					  		}
					  		final List<String> deltags = this.main.getConfig().getStringList("Tags");
					  		// removeAll with a singleton strips every copy, e.g. a list [&aVIP,
					  		// &aVIP] becomes [] after /tag delete &aVIP.
					  		if(deltags.contains(message(args))) {
					  			deltags.removeAll(Collections.singleton(message(args)));
						  		this.main.getConfig().set("Tags", deltags);
						  		this.main.saveConfig();
						  		p.sendMessage((new StringBuilder()).append(main.name).append(ChatColor.YELLOW).append("You removed a tag called ").append(line).append(" ").append(ChatColor.translateAlternateColorCodes('&', message(args))).toString());
						  		return true;
					  		} else {
					  			p.sendMessage((new StringBuilder()).append(main.name).append(ChatColor.YELLOW).append("You cannot remove a tag that isn't set!").toString());
					  			return false;
					  		}
					  	case "reload":
					  		if(args.length == 1) {
					  		}
					  		// Looks the plugin up by its own description name, so this reloads
					  		// this plugin's config, and later getConfig() calls see edits made to
					  		// the file.
					  		Bukkit.getPluginManager().getPlugin(this.main.getDescription().getName()).reloadConfig();
					  		p.sendMessage((new StringBuilder()).append(main.name).append(ChatColor.YELLOW).append("Succesfully reloaded!").toString());
					  		return true;
					  	case "list":
					  		if(args.length == 1) {
					  		}
					  		p.sendMessage(ChatColor.STRIKETHROUGH + "----------" + ChatColor.BLUE + "TagFree" + ChatColor.RESET + ChatColor.STRIKETHROUGH + "----------");
					  		// The list is appended through its toString, so players see bracketed,
					  		// comma-separated strings with the & codes left untranslated.
					  		p.sendMessage((new StringBuilder()).append(main.name).append(main.getConfig().getStringList("Tags")).toString());
					  		p.sendMessage(ChatColor.STRIKETHROUGH + "----------" + ChatColor.STRIKETHROUGH + "----------");
					  		return true;
					  	case "give":
					  		if(args.length < 2) {
					  			p.sendMessage((new StringBuilder()).append(main.name).append(ChatColor.RED).append("Incorrect command! ").append(line).append(" Usage /tag give (TagName) ").toString());
					  			// break leaves the switch, and the method then reaches the final
					  			// return false.
					  			break;
					  		}
					  		final List<String> givetags = this.main.getConfig().getStringList("Tags");
					  		// The tag must equal a stored entry exactly, & codes included, e.g.
					  		// /tag give VIP does not match a stored &aVIP.
					  		if(givetags.contains(message(args))) {
					  			// The display name becomes the translated tag followed directly by
					  			// the player's name, e.g. tag &a[VIP] and player Alex give a green
					  			// "[VIP]Alex". Nothing is written to config.
					  			p.setDisplayName((new StringBuilder()).append(ChatColor.translateAlternateColorCodes('&', message(args))).append(p.getName()).toString());
					  			return true;
					  		} else {
					  			p.sendMessage((new StringBuilder()).append(main.name).append(ChatColor.YELLOW).append("Tag doesn't exist!").toString());
					  			return false;
					  		}
					  	case "color":
					  		if(args.length == 1) {
					  		}
					  		p.sendMessage(ChatColor.STRIKETHROUGH+ "----------" + ChatColor.BLUE
									+ "TagFree" + ChatColor.RESET + ChatColor.STRIKETHROUGH + "----------");
							// Each line shows the literal & code, then a sample word rendered in
							// that color or format.
							p.sendMessage("&0" + line + ChatColor.BLACK + "Black");
							p.sendMessage("&1" + line + ChatColor.DARK_BLUE
									+ "Dark_Blue");
							p.sendMessage("&2" + line + ChatColor.DARK_GREEN
									+ "Dark_Green");
							p.sendMessage("&b" + line + ChatColor.AQUA
									+ "Aqua");
							p.sendMessage("&4" + line + ChatColor.DARK_RED
									+ "Dark_Red");
							p.sendMessage("&5" + line + ChatColor.DARK_PURPLE
									+ "Dark_Purple");
							p.sendMessage("&6" + line + ChatColor.GOLD + "Gold");
							p.sendMessage("&7" + line + ChatColor.GRAY + "Gray");
							p.sendMessage("&8" + line + ChatColor.DARK_GRAY
									+ "Dark_Gray");
							p.sendMessage("&3" + line + ChatColor.DARK_AQUA
									+ "Dark_Aqua");
							p.sendMessage("&e" + line + ChatColor.YELLOW
									+ "Yellow");
							p.sendMessage("&a" + line + ChatColor.GREEN
									+ "Green");
							p.sendMessage("&9" + line + ChatColor.BLUE + "Blue");
							p.sendMessage("&c" + line + ChatColor.RED + "Red");
							p.sendMessage("&d" + line + ChatColor.LIGHT_PURPLE
									+ "Light_Purple");
							p.sendMessage("&f" + line + ChatColor.WHITE
									+ "White");
							p.sendMessage("&l" + line + ChatColor.BOLD + "Bold");
							p.sendMessage("&o" + line + ChatColor.ITALIC
									+ "Italic");
							p.sendMessage("&n" + line + ChatColor.UNDERLINE
									+ "Underline");
							p.sendMessage("&m" + line + ChatColor.STRIKETHROUGH
									+ "Stroked");
							p.sendMessage("&k" + line + ChatColor.MAGIC
									+ ";;;;;;;;");
							p.sendMessage("&r" + line + ChatColor.RESET
									+ "Reset the colorcodes");
							return true;
					  }

					}
				} else {
					p.sendMessage(main.name + ChatColor.RED
							+ "Permission denied!");
					return false;
				}
			}
				return false;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
  // Joins every argument after the subcommand into one string.
  public String message(String[] args) {
    // Arguments are joined with no space between them, e.g. [create, &a[VIP], Pro] gives
    // "&a[VIP]Pro". trim removes the appended space and any whitespace at either end; with only
    // the subcommand, the result is an empty string.
    StringBuilder builder = new StringBuilder();
    for(int i = 1; i < args.length; i++) {
      builder.append(args[i]);
    }
    builder.append(" ");
    return builder.toString().trim();
  }
}
