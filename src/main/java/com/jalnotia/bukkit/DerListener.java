/*
 * Reacts to player events using config messages and shared state held elsewhere. Join and quit
 * messages come from the config, and first-time players are sent to the stored spawn of their
 * world. The freeze, mute and god lists, kept as static fields in DerCommandExecutor and keyed by
 * player name, decide whether movement, chat or damage is blocked. On respawn a stored home wins
 * over the stored spawn, and RC puts colours and the player's name into each configured message.
 */
package com.jalnotia.bukkit;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class DerListener implements Listener {
	
	ChatColor GREEN = ChatColor.GREEN;
	ChatColor RED = ChatColor.RED;
	ChatColor YELLOW = ChatColor.YELLOW;
	ChatColor BLUE = ChatColor.BLUE;
	ChatColor GOLD = ChatColor.GOLD;
	ChatColor GRAY = ChatColor.GRAY;
	ChatColor AQUA = ChatColor.AQUA;
	ChatColor WHITE = ChatColor.WHITE;
	String aio = "[" + GREEN + "AllInOne The Rebuild" + WHITE + "] ";
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerJoin(PlayerJoinEvent join){
		Player player = join.getPlayer();
		join.setJoinMessage(RC(player, ConfigListener.plugin.getConfig().getString("AllInOne.Messages.JoinMessage")));
		// The fallback true only applies when the key is absent, which erstelleConfig normally
		// prevents.
		if(ConfigListener.plugin.getConfig().getBoolean("AllInOne.WelcomeMessage.Use", true)){
			player.sendMessage(RC(player, ConfigListener.plugin.getConfig().getString("AllInOne.WelcomeMessage.Message")));
		}
		// Only players joining for the first time are moved, and only when their current world has
		// a Spawn.txt.
		if(!player.hasPlayedBefore()){
			if(SpawnCommands.spawnSet(player)){
				player.teleport(SpawnCommands.playerSetLocation(player));
				player.sendMessage(aio + GREEN + "You were teleported to the spawn!");
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerQuit(PlayerQuitEvent quit){
		Player player = quit.getPlayer();
		quit.setQuitMessage(RC(player, ConfigListener.plugin.getConfig().getString("AllInOne.Messages.LeaveMessage")));
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerMove(PlayerMoveEvent move){
		Player player = move.getPlayer();
		if(DerCommandExecutor.FreezeList.contains(player.getName())){
			// Setting the destination to the current location keeps the player in place while
			// still letting them turn their view.
			move.setTo(player.getLocation());
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerChat(PlayerChatEvent chat){
		Player player = chat.getPlayer();
		if(DerCommandExecutor.MuteList.contains(player.getName())){
			player.sendMessage(aio + RED + "You're muted!");
			chat.setCancelled(true);
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDamage(EntityDamageEvent damage){
		if(damage.getEntity() instanceof Player){
			Player player = (Player) damage.getEntity();
			if(DerCommandExecutor.GodList.contains(player.getName())){
				// Fire ticks are cleared as well, so a god-mode player stops burning instead of
				// only taking no damage.
				damage.setDamage(0);
				player.setFireTicks(0);
				damage.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerRespawn(PlayerRespawnEvent respawn){
		Player player = respawn.getPlayer();
		// The home check comes first, so a home in the current world overrides the spawn, and the
		// spawn notice is only sent in the spawn branch.
		if(HomeCommands.homeSet(player)){
			respawn.setRespawnLocation(HomeCommands.playerSetLocation(player));
		}else if(SpawnCommands.spawnSet(player)){
			respawn.setRespawnLocation(SpawnCommands.playerSetLocation(player));
			player.sendMessage(aio + GREEN + "You were teleported to the spawn!");
		}
	}
	
	// Turns &-color codes into section-sign codes and fills in %player%
	public String RC(Player player, String string){
		// Only &0-&9 and &a-&f are converted, in either case. For example, "&c%player% has joined"
		// for Steve becomes "§cSteve has joined", while "&l" would stay literal.
		return string.replaceAll("(?i)&([a-f0-9])", "\u00A7$1").replace("%player%", player.getName());
	}

}
