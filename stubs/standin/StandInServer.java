// Stand-in for the Minecraft server, which can't be had here: it loads the plugin that plugin.yml names and
// enables it, runs one player's typed lines from standard input, and disables the plugin at the end.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, Player {
	public final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;
	private final String name;
	private final List<String> permissions;
	private String displayName;

	public StandInServer(String name, String... permissions) throws ReflectiveOperationException {
		this.name = name;
		this.displayName = name;
		this.permissions = Arrays.asList(permissions);
		Bukkit.setServer(this);
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.onEnable();
	}

	// A line that starts with "/" runs that command for the sender; any other line is this player's chat.
	public void dispatch(CommandSender sender, String line) {
		if (!line.startsWith("/")) {
			System.out.println("<" + displayName + "> " + line);
			return;
		}
		String[] words = line.substring(1).split(" ");
		// The label keeps its case here, while the real server lowercases it first.
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			System.out.println("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	// Arguments: the player's name, then the permissions it holds.
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(args[0], Arrays.copyOfRange(args, 1, args.length));
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) {
			server.dispatch(server, in.nextLine());
		}
		server.stop();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public Plugin getPlugin(String name) {
		return plugin.getDescription().getName().equals(name) ? plugin : null;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the listed names pass, and ops get no extra permissions here.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void setDisplayName(String name) {
		displayName = name;
	}
}
