// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit;

public enum Material {
	/**
	 * Only these few materials, so any other name gives null here.
	 */
	STONE, DIRT, GRASS, COBBLESTONE, WOOD, LOG, SAND, GRAVEL, GLASS, TORCH, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, APPLE, BREAD, DIAMOND_SWORD;

	// Finds a material by its name, case and spaces aside, or null.
	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.trim().toUpperCase().replaceAll("\\s+", "_"));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
