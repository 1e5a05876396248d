// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static Server server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name);
	}

	// An online player, by name, case aside; else null.
	public static Player getPlayer(String name) {
		return server.online.get(name.toLowerCase());
	}

	public static void broadcastMessage(String message) {
		server.broadcast(message);
	}
}
