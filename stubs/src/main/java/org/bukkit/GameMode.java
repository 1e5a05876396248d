// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit;

public enum GameMode {
	/**
	 * Only two modes; Bukkit also has ADVENTURE and SPECTATOR.
	 */
	SURVIVAL, CREATIVE
}
