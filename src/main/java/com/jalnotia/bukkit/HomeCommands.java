/*
 * Stores one home per player per world as a text file under
 * plugins/AllInOne/<world>/Players/<name>/Home.txt. /sethome writes the player's position, /home
 * teleports back to it, and the static homeSet and playerSetLocation let the respawn listener
 * reuse the same files. Every path is built from the player's current world, so a home is only
 * found while the player is in the world where it was set.
 */
package com.jalnotia.bukkit;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HomeCommands implements CommandExecutor {

	ChatColor GREEN = ChatColor.GREEN;
	ChatColor RED = ChatColor.RED;
	ChatColor YELLOW = ChatColor.YELLOW;
	ChatColor BLUE = ChatColor.BLUE;
	ChatColor GOLD = ChatColor.GOLD;
	ChatColor GRAY = ChatColor.GRAY;
	ChatColor AQUA = ChatColor.AQUA;
	ChatColor WHITE = ChatColor.WHITE;
	String aio = "[" + GREEN + "AllInOne The Rebuild" + WHITE + "] ";
			
	/**
	 * Returns false for wrong argument counts, so Bukkit shows the usage, and for command names
	 * this class does not handle. Permission denials and non-player senders get their own message
	 * and return true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("sethome")) {
				if (player.hasPermission("aio.sethome")) {
					if (args.length == 0) {
						setzehome(player);
						player.sendMessage(aio + GREEN + "Home set!");
						return true;
					} else{
						sender.sendMessage("Syntax Error:");
						return false;
					}
				} else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}else if (cmd.getName().equalsIgnoreCase("home")) {
				if (player.hasPermission("aio.home")) {
					if (args.length == 0) {
						if(homeSet(player)){
							player.teleport(playerSetLocation(player));
							player.sendMessage(aio + GREEN + "You were teleported!");
							return true;
						}else{
							sender.sendMessage(aio + RED + "You don't have a home, in the world " + GOLD + player.getWorld().getName() + RED + ".");
							return true;
						}
					} else{
						sender.sendMessage("Syntax Error:");
						return false;
					}
				} else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
		} else {
			sender.sendMessage("[AllInOne] You have to be a player to do this!");
			return true;
		}
		return false;
	}
	
	/**
	 * Writes one line "x y z yaw pitch", e.g. "10.5 64.0 -3.2 90.0 0.0", overwriting any earlier
	 * home in that world. Any exception only produces a chat message to the player.
	 */
	public void setzehome(Player player) {
		Location loc = player.getLocation();
		String world = loc.getWorld().getName();
		File homeDaten = new File("plugins/AllInOne/" + world + "/Players/" + player.getName());
		try {
			if (!homeDaten.exists()) {
				// mkdirs creates the whole chain, including plugins/AllInOne/<world> if it does
				// not exist yet.
				homeDaten.mkdirs();
			}
			homeDaten = new File("plugins/AllInOne/" + world + "/Players/" + player.getName() + "/Home.txt");
			BufferedWriter BW = new BufferedWriter(new FileWriter(homeDaten));
			String x = String.valueOf(loc.getX());
			String y = " " + String.valueOf(loc.getY());
			String z = " " + String.valueOf(loc.getZ());
			String yaw = " " + String.valueOf(loc.getYaw());
			String pitch = " " + String.valueOf(loc.getPitch());
			BW.write(x + y + z + yaw + pitch);
			BW.close();
		} catch (Exception e) {
			player.sendMessage(aio + RED + "A error ocurred while writing the home datas!");
		}
	}

	/**
	 * Starts from the player's current Location, so the world is kept and only position and facing
	 * come from the file. All five values are parsed before any setter runs, so a missing file or
	 * a line with fewer than five numbers returns the current location unchanged.
	 */
	public static Location playerSetLocation(Player player) {
		Location loc = player.getLocation();
		String world = loc.getWorld().getName();
		File homeDaten = new File("plugins/AllInOne/" + world + "/Players/" + player.getName() + "/Home.txt");
		try {
			BufferedReader BR = new BufferedReader(new FileReader(homeDaten));
			String s = BR.readLine();
			BR.close();
			Double x = Double.valueOf(s.split(" ")[0]);
			Double y = Double.valueOf(s.split(" ")[1]);
			Double z = Double.valueOf(s.split(" ")[2]);
			Float yaw = Float.valueOf(s.split(" ")[3]);
			Float pitch = Float.valueOf(s.split(" ")[4]);
			loc.setX(x);
			loc.setY(y);
			loc.setZ(z);
			loc.setYaw(yaw);
			loc.setPitch(pitch);
		} catch (Exception e) {
		}
		return loc;
	}

	/**
	 * Only checks that the file exists; a malformed file still counts as set, and
	 * playerSetLocation then yields the current position.
	 */
	public static boolean homeSet(Player player) {
		String world = player.getWorld().getName();
		File homeDaten = new File("plugins/AllInOne/" + world + "/Players/" + player.getName() + "/Home.txt");
		if (homeDaten.exists()) {
			return true;
		} else {
			return false;
		}
	}
	
}
