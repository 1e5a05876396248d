// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	Location getLocation();
}
