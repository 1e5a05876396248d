// Stands in for the Bukkit server: it loads plugins/*.jar through their plugin.yml, enables them,
// and then plays the host's part for the lines typed on standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<String> said = new ArrayList<String>();
	final PluginManager pluginManager = new PluginManager();
	final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	final Map<String, Player> online = new HashMap<String, Player>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final World world = new World("world");
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File[] jars = new File("plugins").listFiles();
		for (File jar : jars != null ? jars : new File[0]) {
			if (jar.getName().endsWith(".jar")) {
				server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!server.run(line)) {
					return;
				}
			} catch (RuntimeException e) {
				server.print("An internal error occurred: " + e);
			}
		}
		server.stop();
	}

	// Reads plugin.yml (name, main, commands with usage), creates the main class and enables it.
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, String>> pluginCommands = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> entry : pluginCommands.entrySet()) {
			commands.put(entry.getKey(), new PluginCommand(entry.getKey(), entry.getValue().get("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File("plugins", (String) description.get("name")));
		plugins.add(plugin);
		// Each plugin is enabled as soon as its main class is created, before later jars are read,
		// while Bukkit first loads every plugin and only then enables them.
		plugin.onEnable();
	}

	// One typed line; false after "stop".
	public boolean run(String line) {
		line = line.trim();
		String[] words = line.split(" +");
		String verb = words[0].endsWith(":") ? ":" : words[0];
		String rest = line.substring(words[0].length()).trim();
		if (verb.startsWith("/")) {
			command(console, line.substring(1));
		} else if (verb.equals("stop")) {
			stop();
			return false;
		} else if (verb.equals("join")) {
			join(rest);
		} else if (!Arrays.asList(":", "quit", "op", "move", "damage", "respawn", "status").contains(verb)) {
			print("Unknown line: " + line);
		} else {
			String name = verb.equals(":") ? words[0].substring(0, words[0].length() - 1) : words[1];
			Player player = Bukkit.getPlayer(name);
			if (player == null) {
				print("The player " + name + " is not online.");
			} else if (verb.equals(":") && rest.startsWith("/")) {
				command(player, rest.substring(1));
			} else if (verb.equals(":")) {
				chat(player, rest);
			} else if (verb.equals("quit")) {
				quit(player);
			} else if (verb.equals("op")) {
				player.setOp(true);
			} else if (verb.equals("move")) {
				move(player, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			} else if (verb.equals("damage")) {
				damage(player, Double.parseDouble(words[2]));
			} else if (verb.equals("respawn")) {
				respawn(player);
			} else {
				status(player);
			}
		}
		return true;
	}

	public void join(String name) {
		if (online.containsKey(name.toLowerCase())) {
			print("The player " + name + " is online already.");
			return;
		}
		Player player = players.get(name.toLowerCase());
		if (player == null) {
			player = new Player(this, name, world.getSpawnLocation(), new InetSocketAddress(InetAddress.getLoopbackAddress(), 50001 + players.size()));
			players.put(name.toLowerCase(), player);
		}
		online.put(name.toLowerCase(), player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcast(event.getJoinMessage());
		}
		player.setPlayedBefore(true);
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
		pluginManager.callEvent(event);
		online.remove(player.getName().toLowerCase());
		if (event.getQuitMessage() != null) {
			broadcast(event.getQuitMessage());
		}
	}

	// A command goes to its executor; when that returns false, the command's usage is sent.
	public void command(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void chat(Player player, String message) {
		PlayerChatEvent event = new PlayerChatEvent(player);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			// The message is broadcast as typed, whereas Bukkit uses the message, format and
			// recipients that the event's handlers left.
			broadcast("<" + player.getName() + "> " + message);
		}
	}

	public void move(Player player, double x, double y, double z) {
		Location to = player.getLocation();
		to.setX(x);
		to.setY(y);
		to.setZ(z);
		PlayerMoveEvent event = new PlayerMoveEvent(player, to);
		pluginManager.callEvent(event);
		// Cancellation is not checked here, while Bukkit puts a player whose move event was
		// cancelled back where they were.
		player.teleport(event.getTo());
	}

	public void damage(Player player, double damage) {
		EntityDamageEvent event = new EntityDamageEvent(player, damage);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			// Health stops at 0 with no death or death event, unlike Bukkit, where a player at
			// zero health dies.
			player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
		}
	}

	// The world's spawn, unless a handler set another place; health and food back to 20.
	public void respawn(Player player) {
		PlayerRespawnEvent event = new PlayerRespawnEvent(player, world.getSpawnLocation());
		pluginManager.callEvent(event);
		player.teleport(event.getRespawnLocation());
		player.setHealth(20);
		player.setFoodLevel(20);
	}

	public void status(Player player) {
		print("[status] " + player.getName() + ": health " + player.getHealth() + ", food " + player.getFoodLevel() + ", level " + player.getLevel() + ", " + player.getGameMode() + ", at " + player.getLocation() + ", inventory " + player.getInventory() + ", address " + player.getAddress());
		print("[status] " + world.getName() + ": time " + world.getTime() + ", storm " + world.hasStorm() + ", thunder " + world.isThundering() + ", spawn " + world.getSpawnLocation());
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			// Plugins are disabled in load order, while Bukkit disables them in reverse.
			plugin.onDisable();
		}
	}

	public void broadcast(String message) {
		print("[all] " + message);
	}

	public void print(String line) {
		said.add(line);
		System.out.println(line);
	}
}
