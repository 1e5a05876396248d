/*
 * Handles the setwarp and warp player commands, which save a player's position as a named warp and
 * later teleport players back to it. Each warp is one text file at
 * plugins/AllInOne/<world>/Warps/<name>/Warp.txt, keyed by the world the player is in at the time.
 * For warp, WarpSet first confirms the file exists, then WarpSetLocation reads it back. Every path
 * built from a name first passes liegtImWarpOrdner, which keeps the name inside that world's Warps
 * folder.
 */
package com.jalnotia.bukkit;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpCommands implements CommandExecutor {
ChatColor GREEN = ChatColor.GREEN; 
ChatColor RED = ChatColor.RED;
ChatColor YELLOW = ChatColor.YELLOW;
ChatColor BLUE = ChatColor.BLUE;
ChatColor GOLD = ChatColor.GOLD;
ChatColor GRAY = ChatColor.GRAY;
ChatColor AQUA = ChatColor.AQUA;
ChatColor WHITE = ChatColor.WHITE;
/**
 * Chat prefix put in front of most replies.
 */
String aio = "[" + GREEN + "AllInOne The Rebuild" + WHITE + "] ";
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	if(sender instanceof Player){
		
		Player player =  (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("setwarp")){
		if(player.hasPermission("aio.setwarp")){
			
			
			// Returning false for any other argument count makes Bukkit show the command's usage
			// text.
			if(args.length == 1){
				
				setzeWarp(player, args[0]);
				player.sendMessage(aio  + GREEN + "The warp " + GOLD + args[0] + GREEN + " was successfully set!");
				return true;
		}	else{
			sender.sendMessage("Syntax Error:");
			return false;
		}
		}else{
			sender.sendMessage(aio + RED + "You are not authorized to do this!");
			return true;
		}
		}else if(cmd.getName().equalsIgnoreCase("warp")){
			if(player.hasPermission("aio.warp")){
				
				
				if(args.length == 1){
					
					// Existence is checked first because WarpSetLocation gives back the player's
					// current location, not an error, when it cannot read a warp.
					if(WarpSet(player, args[0])){
						player.teleport(WarpSetLocation(player, args[0]));
						player.sendMessage(aio + GREEN + "You were teleported!");
						return true;
					}else{
						sender.sendMessage(aio + RED + "The warp with the name " + GOLD + args[0] + RED + " could not found!");
						return true;
					}
					
			}	else{
				sender.sendMessage("Syntax Error:");
				return false;
			}
			}else{
				sender.sendMessage(aio + RED + "You are not authorized to do this!");
				return true;
			}
		}else{
		return false;
	}
		
		
		
	}else{
		sender.sendMessage("[AllInOne] You have to be a player to do this!");
		return true;
	}
	}
	
	public void setzeWarp(Player player, String arg){
		  Location loc = player.getLocation();
		  String world = loc.getWorld().getName();
		  
		  // The warp name becomes a directory, so each name gets its own folder.
		  File WarpDaten = new File("plugins/AllInOne/" + world + "/Warps/" + arg);
		  
		  try{
			  // The name is checked before any directory is created.
			  if(!liegtImWarpOrdner(world, arg)){
				  throw new IOException("Invalid warp name: " + arg);
			  }
			  if(!WarpDaten.exists()){
				  WarpDaten.mkdirs();
			  }
			  
			  // FileWriter truncates, so setting an existing name overwrites that warp.
			  WarpDaten = new File("plugins/AllInOne/" + world + "/Warps/" + arg + "/Warp.txt");
		  BufferedWriter BW = new BufferedWriter(new FileWriter(WarpDaten));
		 // Single line: "x y z yaw pitch"
		 String x = String.valueOf(loc.getX());
		 String y = " " + String.valueOf(loc.getY());
		 String z = " " + String.valueOf(loc.getZ());
		 String yaw = " " + String.valueOf(loc.getYaw());
		 String pitch = " " + String.valueOf(loc.getPitch());
		 BW.write(x + y + z + yaw + pitch);
		 BW.close();
		  }catch(Exception e){
			  player.sendMessage(aio + RED + "A error ocurred while writing the Warp datas!");
			  player.sendMessage(e.toString());
		  }
		
	}
	public static Location WarpSetLocation(Player player, String arg){
		// The result keeps the player's current world, and it is returned unchanged when the name
		// is rejected or reading fails.
		Location loc = player.getLocation();
		  String world = loc.getWorld().getName();
		  
		  if(!liegtImWarpOrdner(world, arg)){
			  return loc;
		  }
		  File WarpDaten = new File("plugins/AllInOne/" + world + "/Warps/" + arg + "/Warp.txt");
		 try{ BufferedReader BR = new BufferedReader(new FileReader(WarpDaten));
		  String s = BR.readLine();
		  BR.close();
		  
		  // All five values are parsed before any setter runs, so a short or malformed line throws
		  // first and leaves loc as it was; "1.5 64.0 -3.0 90.0 0.0" gives x 1.5, y 64, z -3, yaw
		  // 90, pitch 0.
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
		  
		 }catch(Exception e){}
		return loc;
		
	}
	public static boolean WarpSet(Player player, String arg){
		String world = player.getWorld().getName();
		
		if(!liegtImWarpOrdner(world, arg)){
			return false;
		}
		File WarpDaten = new File("plugins/AllInOne/" + world + "/Warps/" + arg + "/Warp.txt");
		  // Only the file's presence is checked, not its contents.
		  if(WarpDaten.exists()){
			  return true;
		  } else{
			  return false;
		  }
		
	}
	private static boolean liegtImWarpOrdner(String world, String arg){
		File base = new File("plugins/AllInOne/" + world + "/Warps");
		try{
			// The trailing separator also rejects names that resolve to the Warps folder itself,
			// such as ".", and names like "../x" that resolve outside it.
			String basePath = base.getCanonicalPath() + File.separator;
			return new File(base, arg).getCanonicalPath().startsWith(basePath);
		}catch(IOException e){
			return false;
		}
	}

}
