/*
 * Keeps one spawn point per world in plugins/AllInOne/<world>/Spawn.txt. /setspawn writes the
 * player's position there and also sets the world's built-in spawn to the rounded coordinates.
 * /spawn teleports to the stored point, and the static spawnSet and playerSetLocation serve the
 * join and respawn handlers. All lookups use the player's current world.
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

public class SpawnCommands implements CommandExecutor {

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
	 * As in HomeCommands, false is returned only for wrong argument counts or unhandled command
	 * names; permission and sender errors return true after a message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Read once here so the file and the world spawn get the same position.
			Location loc = player.getLocation();
			if (cmd.getName().equalsIgnoreCase("setspawn")) {
				if (player.hasPermission("aio.setspawn")) {
					if (args.length == 0) {
						setzeSpawn(player);
						// Round then cast: x = 10.5 gives 11 and x = -3.5 gives -3. The world
						// spawn is block-precise, while Spawn.txt keeps the full decimals and
						// facing.
						player.getWorld().setSpawnLocation((int) Math.round(loc.getX()), (int) Math.round(loc.getY()), (int) Math.round(loc.getZ()));
						player.sendMessage(aio + GREEN + "The spawn of the world " + GOLD + player.getWorld().getName() + GREEN + " was successfully set!");
						return true;
					} else{
						sender.sendMessage("Syntax Error:");
						return false;
					}
				} else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}else if (cmd.getName().equalsIgnoreCase("spawn")) {
				if (player.hasPermission("aio.spawn")) {
					if (args.length == 0) {
						// Without a Spawn.txt for this world the player gets a message, and the
						// world's built-in spawn is not used as a fallback.
						if(spawnSet(player)){
							player.teleport(playerSetLocation(player));
							player.sendMessage(aio + GREEN + "You were teleported!");
							return true;
						}else{
							sender.sendMessage(aio + RED + "The spawn of the world " + GOLD + player.getWorld().getName() + RED + " was not set yet!");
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
	 * Uses the same one-line "x y z yaw pitch" format as homes, replaced on each /setspawn. Write
	 * errors are only reported to the player.
	 */
	public void setzeSpawn(Player player) {
		Location loc = player.getLocation();
		String world = loc.getWorld().getName();
		File SpawnDaten = new File("plugins/AllInOne/" + world);
		try {
			if (!SpawnDaten.exists()) {
				// mkdir creates only the last folder, so plugins/AllInOne must already exist,
				// otherwise the FileWriter below throws and the error message is shown.
				SpawnDaten.mkdir();
			}
			SpawnDaten = new File("plugins/AllInOne/" + world + "/Spawn.txt");
			BufferedWriter BW = new BufferedWriter(new FileWriter(SpawnDaten));
			String x = String.valueOf(loc.getX());
			String y = " " + String.valueOf(loc.getY());
			String z = " " + String.valueOf(loc.getZ());
			String yaw = " " + String.valueOf(loc.getYaw());
			String pitch = " " + String.valueOf(loc.getPitch());
			BW.write(x + y + z + yaw + pitch);
			BW.close();
		} catch (Exception e) {
			player.sendMessage(aio + RED + "A error ocurred while writing the spawn datas!");
		}
	}

	/**
	 * Works like the home lookup: the world is kept, and all five fields are parsed before any
	 * setter. If reading or parsing fails, the player's current location comes back unchanged.
	 */
	public static Location playerSetLocation(Player player) {
		Location loc = player.getLocation();
		String world = loc.getWorld().getName();
		File SpawnDaten = new File("plugins/AllInOne/" + world + "/Spawn.txt");
		try {
			BufferedReader BR = new BufferedReader(new FileReader(SpawnDaten));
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
	 * Only the file's existence is checked, not its contents.
	 */
	public static boolean spawnSet(Player player) {
		String world = player.getWorld().getName();
		File SpawnDaten = new File("plugins/AllInOne/" + world + "/Spawn.txt");
		if (SpawnDaten.exists()) {
			return true;
		} else {
			return false;
		}
	}
	
}
