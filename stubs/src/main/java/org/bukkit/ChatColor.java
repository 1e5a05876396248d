// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit;

public enum ChatColor {
	/**
	 * Only eight colours; Bukkit's ChatColor also has the rest and formats.
	 */
	GREEN('a'), RED('c'), YELLOW('e'), BLUE('9'), GOLD('6'), GRAY('7'), AQUA('b'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
