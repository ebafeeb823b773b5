/*
 * Runs the TagsFree plugin inside a StandInServer that acts as both the server and the player
 * Steve. It checks what the plugin prints and what it leaves in plugins/TagsFree/config.yml. Each
 * test deletes that file, captures System.out in a buffer and builds a fresh server, which enables
 * the plugin at once. Commands and chat lines go through run, and config reads the file back from
 * disk.
 */
package me.fenlaria.Tags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class TagsFreeTest {
	private static final Path CONFIG = Paths.get("plugins/TagsFree/config.yml");
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		// The redirect has to come before the server is built, because enabling already prints the
		// line that enableRegistersAndWritesDefaultConfig expects.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new StandInServer("Steve", "TagFree.Tag");
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	private String run(String... lines) throws Exception {
		for (String line : lines) {
			server.dispatch(server, line);
		}
		// Returns the whole buffer, including output from earlier calls and from enabling, so
		// run() with no lines just reads what has been printed so far.
		return out.toString("UTF-8");
	}

	private static String config() throws Exception {
		return new String(Files.readAllBytes(CONFIG), "UTF-8");
	}

	@Test
	void enableRegistersAndWritesDefaultConfig() throws Exception {
		server.stop();
		assertTrue(server.listeners.get(0) instanceof Main);
		assertEquals("Tags: []\n", config());
		assertEquals("TagsFree has Enabled succesfully, By [fenlaria]Version - 1.0\n"
				+ "TagsFree has Disabled succesfully, By [fenlaria]Version - 1.0\n", run());
	}

	@Test
	void helpListsSubcommands() throws Exception {
		assertTrue(run("/tag").contains("/Tag give §7 - §9Give a tag to a player\n"));
	}

	@Test
	void createSavesTag() throws Exception {
		assertTrue(run("/tag create &aVip").contains("You created a tag called §7 - §9 §aVip\n"));
		assertEquals("Tags: ['&aVip']\n", config());
	}

	@Test
	void deleteRemovesOnlySetTags() throws Exception {
		String out = run("/tag create A", "/tag create B", "/tag delete A", "/tag delete A");
		assertTrue(out.contains("You removed a tag called §7 - §9 A\n"));
		assertTrue(out.contains("You cannot remove a tag that isn't set!\n"));
		assertEquals("Tags: [B]\n", config());
	}

	@Test
	void reloadReadsHandEdit() throws Exception {
		Files.write(CONFIG, "Tags: [Hand]\n".getBytes("UTF-8"));
		assertTrue(run("/tag reload", "/tag list").contains("Succesfully reloaded!\n§m"));
		assertTrue(out.toString("UTF-8").contains("- [Hand]\n"));
	}

	@Test
	void listShowsStoredTags() throws Exception {
		assertTrue(run("/tag create A", "/tag create B", "/tag list").contains("§aTagsFree §7- [A, B]\n"));
	}

	@Test
	void giveSetsDisplayNameOfKnownTag() throws Exception {
		String out = run("/tag create &aVip", "/tag give &aVip", "hello", "/tag give Nope");
		assertTrue(out.contains("<§aVipSteve> hello\n"));
		assertTrue(out.contains("Tag doesn't exist!\n"));
	}

	@Test
	void colorListsCodes() throws Exception {
		// Splitting on a newline followed by & gives the header plus one piece per listed code, 23
		// pieces for the 22 ChatColor codes; each piece's first character must appear again at
		// index 9.
		String[] lines = run("/tag color").split("\n&");
		assertEquals(23, lines.length);
		for (int i = 1; i < lines.length; i++) {
			assertEquals(lines[i].charAt(0), lines[i].charAt(9), lines[i]);
		}
	}

	@Test
	void guardsAndUsageErrors() throws Exception {
		String usage = run("/tag create", "/tag delete", "/tag give");
		for (String sub : new String[] {"create", "delete", "give"}) {
			assertTrue(usage.contains("Incorrect command! §7 - §9 Usage /tag " + sub + " (TagName) \n/tag\n"));
		}
		StringBuilder console = new StringBuilder();
		// Each call on this proxy sender appends its first argument as one line, so console
		// records what is sent to a sender that is not a Player.
		CommandSender sender = (CommandSender) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {CommandSender.class}, (proxy, method, args) -> console.append(args[0]).append('\n'));
		server = new StandInServer("Alex");
		server.dispatch(sender, "/tag list");
		server.dispatch(server, "/tag list");
		// The proxy got only the usage line that PluginCommand sends when the executor returns
		// false, and no message from the plugin.
		assertEquals("/tag\n", console.toString());
		// Alex lacks TagFree.Tag, so the plugin's denial is followed by that same usage line.
		assertTrue(run().endsWith("§aTagsFree §7- §cPermission denied!\n/tag\n"));
	}
}
