// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit;

public class World {
	private final String name;
	/**
	 * Unlike a Bukkit world, this time never advances by itself; only setTime changes it.
	 */
	private long time;
	private boolean storm;
	private boolean thundering;
	private Location spawn = new Location(this, 0, 64, 0);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public Location getSpawnLocation() {
		return spawn.clone();
	}

	public void setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
	}
}
