// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, Entity {
	private final Server server;
	private final String name;
	private final InetSocketAddress address;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int foodLevel = 20;
	private int level;
	private int fireTicks;
	private boolean op;
	private boolean playedBefore;

	public Player(Server server, String name, Location location, InetSocketAddress address) {
		this.server = server;
		this.name = name;
		this.location = location;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	// What a player is sent prints as "[NAME] text".
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	// A player without op has no permission.
	public boolean hasPermission(String node) {
		// Bukkit also grants permissions declared with default true to players without op, and
		// lets plugins grant single nodes.
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public void setPlayedBefore(boolean playedBefore) {
		this.playedBefore = playedBefore;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Any value is stored, while Bukkit throws IllegalArgumentException for health below 0 or
		// above the maximum.
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public World getWorld() {
		return location.getWorld();
	}

	// Hands out a copy, as Bukkit does.
	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public void teleport(Entity destination) {
		teleport(destination.getLocation());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InetSocketAddress getAddress() {
		return address;
	}
}
