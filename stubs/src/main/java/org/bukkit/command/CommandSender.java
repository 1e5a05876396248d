// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit.command;

public interface CommandSender {
	/**
	 * Only sendMessage; Bukkit's sender also has getName and permission checks.
	 */
	void sendMessage(String message);
}
