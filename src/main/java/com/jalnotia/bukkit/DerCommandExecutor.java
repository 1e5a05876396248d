/*
 * Runs a set of server commands for players. onCommand matches the command name case-insensitively
 * in one long if-else chain, checks a permission for that command, and uses the argument count to
 * act either on the sender or on a named online player. The actions change health, food, game
 * mode, world time, weather, inventory, level or position, toggle names in four static lists, and
 * send colored feedback. Config texts are read through ConfigListener.plugin, and RC turns their
 * &-codes and %player% into chat text. Returning false makes the server show the command's usage;
 * returning true does not.
 */
package com.jalnotia.bukkit;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * One instance serves all commands routed to it, and its only per-call state is the method
 * arguments, so commands keep nothing between calls except the static lists.
 */
public class DerCommandExecutor implements CommandExecutor {
	public static PluginDescriptionFile beschreibung;
	/**
	 * The freeze, mute, god and AFK lists hold player names rather than Player objects. They are
	 * static, so every instance shares them and any class can reach them. The toggles below add a
	 * name only when it is absent, so this code never puts a name in twice.
	 */
	public static ArrayList<String> FreezeList = new ArrayList<String>();
	public static ArrayList<String> MuteList = new ArrayList<String>();
	public static ArrayList<String> GodList = new ArrayList<String>();
	public static ArrayList<String> AFKList = new ArrayList<String>();
	
	/**
	 * Instance initializers run in the order they are written, so these colors must stay above
	 * aio, which concatenates GREEN and WHITE into its prefix when the object is built.
	 */
	ChatColor GREEN = ChatColor.GREEN;
	ChatColor RED = ChatColor.RED;
	ChatColor YELLOW = ChatColor.YELLOW;
	ChatColor BLUE = ChatColor.BLUE;
	ChatColor GOLD = ChatColor.GOLD;
	ChatColor GRAY = ChatColor.GRAY;
	ChatColor AQUA = ChatColor.AQUA;
	ChatColor WHITE = ChatColor.WHITE;
	String ver = "0.5.1"; // version.
	String build = "31";
	/**
	 * This is the bracketed prefix put in front of most feedback messages, for example "[AllInOne
	 * The Rebuild] You have been healed!" with the color codes in between.
	 */
	String aio = "[" + GREEN + "AllInOne The Rebuild" + WHITE + "] ";
	
	String name = "AllInOne";
	
	
	/**
	 * Commands are distinguished only by cmd.getName(), so aliases of a command reach the same
	 * branch. commandLabel is never read.
	 */
	public boolean onCommand(final CommandSender sender, final Command cmd, String commandLabel, final String[] args) {
		// Every command needs a player sender, because each branch uses the Player's world,
		// inventory or name. The console gets the refusal at the end of the method instead.
		if (sender instanceof Player) {
			final Player p = (Player) sender;
			
			if (cmd.getName().equalsIgnoreCase("allinone")) {
				// With no arguments, the welcome banner is shown. Otherwise args[0] picks the
				// subcommand: "ver" shows info, "config" reloads the config, and anything else is
				// a syntax error.
				if (args.length == 0) {
					p.sendMessage(AQUA + "==== " + GREEN + "AllInOne The Rebuild " + AQUA + " ====");
					p.sendMessage(GREEN + "Welcome " + AQUA + p.getDisplayName() + GREEN + " to the next Generation of AllInOne. AIO the Rebuild!");
					p.sendMessage(GREEN + "AllInOne The Rebuild is now better, smoother and faster!");
					p.sendMessage(AQUA + "==== " + GREEN + "AllInOne The Rebuild" + AQUA + " ====");
					return true;
				}
				else if (args[0].equalsIgnoreCase("ver")) {
					p.sendMessage(GREEN + "Authors: " + AQUA + "PlayerOne, PlayerTwo");
					p.sendMessage(GREEN + "Version: " + AQUA + ver);
					p.sendMessage(GREEN + "Build Nr: " + AQUA + build);
					p.sendMessage(GREEN + "Website: " + AQUA + "http://project-home.example");
					return true;
				}
				else if (args[0].equalsIgnoreCase("config")) {
					// A reload replaces the values that getConfig() returns, so the rules and
					// broadcast prefix read later pick up any edits without a restart.
					if (p.hasPermission("aio.reloadc")) {
						ConfigListener.plugin.reloadConfig();
						p.sendMessage(aio + GREEN + "The config was successfully reloaded!");
						return true;
					}
					else {
						sender.sendMessage(aio + RED + "You are not authorized to do this!");
						return true;
					}
				}
				else {
				    // Returning false after this plain line makes the server also print the usage
				    // text for the command.
				    sender.sendMessage("Syntax Error:");
					return false;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("heal")) {
				if (p.hasPermission("aio.heal")) {
					if (args.length == 0) {
						// 20 is the default full health. The feed branch uses 20 as the top food
						// level in the same way.
						p.setHealth(20);
						p.sendMessage(aio + GREEN + "You have been healed!");
			            return true;
					}
					else if (args.length == 1) {
						// This is the online player with the typed name, or null if nobody by that
						// name is online. Each targeted command here checks for null before it
						// uses the player.
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + AQUA + args[0] + GREEN + " is currently not online!");
							return true;
						}
						else {
							pl.setHealth(20);
							pl.sendMessage(aio + GREEN + "You got healed by " + AQUA + p.getName() + GREEN + ".");
							p.sendMessage(aio + GREEN + "You healed " + AQUA + pl.getName() + GREEN + ".");
							return true;
						}
					}
					else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("feed")) {
				if (p.hasPermission("aio.feed")) {
					if (args.length == 0) {
						p.setFoodLevel(20);
						p.sendMessage(aio + GREEN + "You have been fed!");
			            return true;
					}
					else if (args.length == 1) {
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + AQUA + args[0] + GREEN + " is currently not online!");
							return true;
						}
						else {
							pl.setFoodLevel(20);
							pl.sendMessage(aio + GREEN + "You got fed by " + AQUA + p.getName() + GREEN + ".");
							p.sendMessage(aio + GREEN + "You fed " + AQUA + pl.getName() + GREEN + ".");
							return true;
						}
					}
					else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("kill")) {
				if (p.hasPermission("aio.kill")) {
					if (args.length == 0) {
						// Setting health to 0 kills the player at once.
						p.setHealth(0);
						p.sendMessage(aio + RED + " D I E!");
			            return true;
					}
					else if (args.length == 1) {
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + args[0] + " is currently not online!");
							return true;
						}
						else {
							pl.setHealth(0);
							pl.sendMessage(aio + GREEN + "Somebody wanted to see your bloody body. The murderer is " + AQUA + p.getName() + GREEN + ".");
							p.sendMessage(aio + GREEN + "You killed " + AQUA + pl.getName() + GREEN + ".");
							return true;
						}
					}
					else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("gm")) {
				if (p.hasPermission("aio.gamemode")) {
					if (args.length == 0) {
						// Only survival and creative are swapped: survival becomes creative and
						// creative becomes survival. The new mode is read back from the player for
						// the message.
						if (p.getGameMode() == GameMode.SURVIVAL) {
							p.setGameMode(GameMode.CREATIVE);
							p.sendMessage(aio + GREEN + "Your gamemode has been changed to " + GOLD + p.getGameMode() + GREEN + ".");
							return true;
						}
						else if (p.getGameMode() == GameMode.CREATIVE) {
							p.setGameMode(GameMode.SURVIVAL);
							p.sendMessage(aio + GREEN + "Your gamemode has been changed to " + GOLD + p.getGameMode() + GREEN + ".");
							return true;
						}
					}
					else if (args.length == 1) {
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + args[0] + " is currently not online!");
							return true;
						}
						else if (pl.getGameMode() == GameMode.SURVIVAL) {
							pl.setGameMode(GameMode.CREATIVE);
							p.sendMessage(aio + GREEN + "The gamemode of " + AQUA + pl.getName() + GREEN + " has been changed to " + GOLD + pl.getGameMode() + GREEN + ".");
							pl.sendMessage(aio + GREEN + "Your gamemode has been changed to " + GOLD + pl.getGameMode() + AQUA + ".");
							return true;
						}
						else if (pl.getGameMode() == GameMode.CREATIVE) {
							pl.setGameMode(GameMode.SURVIVAL);
							p.sendMessage(aio + GREEN + "The gamemode of " + AQUA + pl.getName() + GREEN + " has been changed to " + GOLD + pl.getGameMode() + GREEN + ".");
							pl.sendMessage(aio + GREEN + "Your gamemode has been changed to " + GOLD + pl.getGameMode() + GREEN + ".");
							return true;
						}
					}
					else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("time")) {
				if (p.hasPermission("aio.time")) {
					if (args.length == 0) {
						p.sendMessage(aio + GREEN + "The time of " + RED + p.getWorld().getName() + GREEN + " is now " + RED + getTime(p) + GREEN + ".");
			            return true;
					}
					else if (args[0].equalsIgnoreCase("day")) {
						// World time is in ticks. 0 is the start of day and 18000 is midnight.
						// getTime uses the same 18000 mark, so "/time night" then "/time" reports
						// night.
						p.getWorld().setTime(0);
						Bukkit.broadcastMessage(GREEN + "The player " + AQUA + p.getDisplayName() + GREEN + " set the time of " + AQUA + p.getWorld().getName() + GREEN + " to day!");
						return true;
					}
					else if (args[0].equalsIgnoreCase("night")) {
						p.getWorld().setTime(18000);
						Bukkit.broadcastMessage(GREEN + "The player " + AQUA + p.getDisplayName() + GREEN + " set the time of " + AQUA + p.getWorld().getName() + GREEN + " to night!");
						return true;
					}
					else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("weather")) {
				if (p.hasPermission("aio.weather")) {
					if (args.length == 0) {
						// Thunder is checked before storm because thundering comes with a storm. A
						// world with both flags set reports "thunder", storm alone reports "rain",
						// and neither reports "sun".
						p.sendMessage(aio + GREEN + "The weater of " + RED + p.getWorld().getName() + GREEN + " to " + RED + (p.getWorld().isThundering() ? "thunder" : p.getWorld().hasStorm() ? "rain" : "sun") + GREEN + ".");
			            return true;
					}
					else if (args[0].equalsIgnoreCase("sun")) {
						// Sun has to clear both flags. Clearing only the storm flag could leave
						// the thunder flag set, and the status check above would still report
						// thunder.
						p.getWorld().setStorm(false);
						p.getWorld().setThundering(false);
						Bukkit.broadcastMessage(GREEN + "The player " + AQUA + p.getDisplayName() + GREEN + " set the weather of " + AQUA + p.getWorld().getName() + GREEN + " to sun!");
						return true;
					}
					else if(args[0].equalsIgnoreCase("rain")) {
						p.getWorld().setStorm(true);
						p.getWorld().setThundering(false);
						Bukkit.broadcastMessage(GREEN + "The player " + AQUA + p.getDisplayName() + GREEN + " set the time of " + AQUA + p.getWorld().getName() + GREEN + " to rain!");
						return true;
					}
					else if(args[0].equalsIgnoreCase("thunder")) {
						p.getWorld().setStorm(true);
						p.getWorld().setThundering(true);
						Bukkit.broadcastMessage(GREEN + "The player " + AQUA + p.getDisplayName() + GREEN + " set the time of " + AQUA + p.getWorld().getName() + GREEN + " to thunder!");
						return true;
					}
					else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("item")) {
				if (p.hasPermission("aio.give")) {
					if (args.length == 2) {
						// matchMaterial turns the typed name into a Material, or into null when no
						// material matches. A null gives the "never heard of" message, and nothing
						// is added to the inventory.
						Material mat = Material.matchMaterial(args[0]);
						if (mat != null) {
							p.sendMessage(aio + GREEN + "Some " + AQUA + mat + " Blocks" + GREEN + " were added to your inventory!");
							// The amount is clamped to 1..64. For example, "12" gives 12, "0" or
							// "-5" gives 1, "100" gives 64, and "abc" stops with the number
							// message. The "added" message is sent before this parsing, so it also
							// appears when the number is rejected.
							int am = 1;
							try {
								am = Integer.parseInt(args[1]);
							}
							catch (final NumberFormatException ex) {
								p.sendMessage(aio + RED + "You have to type in a number!");
								return true;
							}
							if (am < 1) {
								am = 1;
							}
							if (am > 64) {
								am = 64;
							}
							// addItem puts the stack into the inventory. The return value, which
							// holds items that did not fit, is not used.
							p.getInventory().addItem(new ItemStack(mat, am));
							return true;
						}
						else {
							p.sendMessage(aio + RED + "I never heard of " + GOLD + args[0] + RED + ".");
							return true;
						}
					}
					else if (args.length == 3) {
						p.sendMessage("Sorry! We work on it!");
						return true;
					}else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("freeze")) {
				if (p.hasPermission("aio.freeze")) {
					if (args.length == 1) {
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + args[0] + " is currently not online!");
							return true;
						}
						else {
							// Each call flips the target's state. A name not in the list is added
							// (frozen), and a name already there is removed (unfrozen). Mute works
							// the same way with MuteList.
							if (!FreezeList.contains(pl.getName())) {
								FreezeList.add(pl.getName());
								pl.sendMessage(aio + RED + "The player " + AQUA + p.getName() + RED + " freezed you!");
								p.sendMessage(aio + GREEN + "You freezed the player " + AQUA + pl.getName() + GREEN + " ,he can't move anymore!");
								// This shows the whole freeze list in ArrayList's bracketed form,
								// for example "[nameA, nameB]".
								p.sendMessage(FreezeList.toString());
								return true;
							} else {
								FreezeList.remove(pl.getName());
								pl.sendMessage(aio + GREEN + "The player " + AQUA + p.getName() + GREEN + " unfreezed you!");
								p.sendMessage(aio + GREEN + "You unfreezed the player " + AQUA + pl.getName() + GREEN + " ,he can move again!");
								return true;
							}
						}
					}
					else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("mute")) {
				if (p.hasPermission("aio.mute")) {
					if (args.length == 1) {
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + args[0] + " is currently not online!");
							return true;
						}
						else {
							if (!MuteList.contains(pl.getName())) {
								MuteList.add(pl.getName());
								pl.sendMessage(aio + RED + "The player " + AQUA + p.getName() + RED + " muted you!");
								p.sendMessage(aio + GREEN + "You muted the player " + AQUA + pl.getName() + GREEN + " ,he can't chat anymore!");
								return true;
							} else {
								MuteList.remove(pl.getName());
								pl.sendMessage(aio + GREEN + "The player " + AQUA + p.getName() + GREEN + " unmuted you!");
								p.sendMessage(aio + GREEN + "You unmuted the player " + AQUA + pl.getName() + GREEN + " ,he can chat again!");
								return true;
							}
						}
					}
					else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("broadcast")) {
				if (p.hasPermission("aio.broadcast")) {
					// The prefix is read from the config on every call, so a reload changes it
					// without restarting.
					String BroadcastPrefix = ConfigListener.plugin.getConfig().getString("AllInOne.Prefix.Broadcast");
					String message = "";
					// Each argument is appended with a space in front of it, so ["hi", "all"]
					// becomes " hi all". That leading space is what separates the message from the
					// prefix in the broadcast.
					for (int i=0; i<args.length; i++) {
						message += " " + args[i];
					}
					// The text can only be empty when there are no arguments, because each
					// argument adds at least one space.
					if (message.equals("")) {
						sender.sendMessage("Syntax Error:");
						return false;
					} else {
						// Only the bracketed prefix goes through RC, so &-codes and %player% in
						// the prefix are converted, while the typed message is sent unchanged.
						Bukkit.broadcastMessage(RC(p, "[" + BroadcastPrefix + "]") + message);
						return true;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("god")) {
				if (p.hasPermission("aio.god")) {
					if (args.length == 0) {
						// God mode toggles the sender's own name only. A target name cannot be
						// given.
						if (GodList.contains(p.getName())) {
							GodList.remove(p.getName());
							p.sendMessage(aio + GREEN + "You are no longer a god!");
						} else {
							GodList.add(p.getName());
							p.sendMessage(aio + GREEN + "You are now a god!");
						}
						return true;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("tp")) {
				if (p.hasPermission("aio.tp")) {
					if (args.length == 1) {
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + args[0] + " is currently not online!");
							return true;
						}
						else {
							// The sender is moved to the target's current location. bring below
							// does the reverse and moves the target to the sender.
							p.teleport(pl);
							p.sendMessage(aio + GREEN + "You have been teleported to " + AQUA + pl.getDisplayName());
							return true;
						}
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("bring")) {
				if (p.hasPermission("aio.bring")) {
					if (args.length == 1) {
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + args[0] + " is currently not online!");
							return true;
						}
						else {
							pl.teleport(p);
							p.sendMessage(aio + GREEN + "You have teleported " + AQUA + pl.getDisplayName() + GREEN + " to you.");
							pl.sendMessage(aio + GREEN + "You have been teleported to " + AQUA + p.getDisplayName() + ".");
							return true;
						}
					} else {
						sender.sendMessage("Syntax Error");
						return false;
					}
				} else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("whois")) {
				if (p.hasPermission("aio.whois")) {
					if (args.length == 1) {
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + args[0] + " is currently not online!");
							return true;
						}
						else {
							// getAddress() gives the target's socket address, and toString()
							// prints it as host/IP:port.
							p.sendMessage(aio + GREEN + "The IP Adess of " + AQUA + pl.getName() + GREEN + " is: " + AQUA + pl.getAddress().toString());
							return true;
						}
					} else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				} else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("clear")) {
				if (p.hasPermission("aio.clear")) {
					if (args.length == 1) {
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + args[0] + " is currently not online!");
							return true;
						}
						else {
							// The target is told before the clear. Both steps happen in the same
							// call, so the order only decides which happens first inside it.
							pl.sendMessage(aio + GREEN + "Your Inventory has been cleared by " + AQUA + p.getDisplayName() + ".");
							pl.getInventory().clear();
							p.sendMessage(aio + GREEN + "You cleared the Inventory of " + AQUA + pl.getName() + ".");
							return true;
						}
					}
					else if (args.length == 0) {
						p.getInventory().clear();
						p.sendMessage(aio + GREEN + "Your Inventory has been cleared!");
						return true;
					}
					else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				} else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("xp")) {
				if (p.hasPermission("aio.xp")) {
					if (args.length == 2) {
						Player pl = Bukkit.getPlayer(args[0]);
						if (pl == null) {
							p.sendMessage(aio + GREEN + "The player " + args[0] + " is currently not online!");
							return true;
						}
						else {
							int xp;
							try {
								// Any int is accepted here, so a negative value lowers the level.
								// For example, level 5 with "-3" becomes 2.
								xp = Integer.parseInt(args[1]);
							} catch (NumberFormatException e) {
								sender.sendMessage("Syntax Error:");
								return false;
							}
							pl.sendMessage(aio + GREEN + "You have got XP by " + AQUA + p.getDisplayName() + ".");
							// This changes the level count directly, not the experience points
							// inside the level. With no arguments, the sender's own level goes up
							// by exactly 1.
							pl.setLevel(pl.getLevel() + xp);
							p.sendMessage(aio + GREEN + "You gave XP to " + AQUA + pl.getName() + ".");
							return true;
						}
					} else if (args.length == 0) {
						p.sendMessage(aio + GREEN + "You have been given some XP!");
						p.setLevel(p.getLevel() + 1);
						return true;
					} else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				} else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("afk")) {
				if (p.hasPermission("aio.afk")) {
					if (args.length == 0) {
						// Going AFK and coming back are both broadcast to the whole server, not
						// only to the sender.
						if (!AFKList.contains(p.getName())) {
							AFKList.add(p.getName());
							Bukkit.broadcastMessage(aio + GOLD + p.getName() + RED + " is now AFK!");
							return true;
						}
						else {
							AFKList.remove(p.getName());
							Bukkit.broadcastMessage(aio + GOLD + p.getName() + GREEN + " is no longer AFK!");
							return true;
						}
					}
					else {
						sender.sendMessage("Syntax Error:");
						return false;
					}
				}
				else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("tell")) {
				if (p.hasPermission("aio.tell")) {
					if (args.length == 0) {
						sender.sendMessage("Syntax Error:");
						return false;
					}
					// args[0] is the recipient and the remaining arguments form the message. With
					// only a name given, an empty message is sent to both sides.
					Player pl = Bukkit.getPlayer(args[0]);
					if (pl !=null) {
						String message = "";
						// The loop starts at 1 to skip the recipient's name. Each word gets a
						// leading space, as in the broadcast branch.
						for (int i = 1; i<args.length; i++) {
							message += " " + args[i];
						}
						pl.sendMessage(aio + RED + "From " + AQUA + p.getDisplayName() + RED + " to " + AQUA + "me: " + GREEN + message);
						p.sendMessage(aio + RED + "From " + AQUA + "me" + RED+" to "+AQUA+pl.getDisplayName() + " " + GREEN + message);
						return true;
					} else {
						p.sendMessage(aio + GREEN + "The player " + args[0] + " is currently not online!");
						return true;
					}
				} else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("plus")) {
				if (p.hasPermission("aio.calc.plus")) {
					if (args.length < 2) {
						sender.sendMessage("Syntax Error:");
						return false;
					}
					int num1;
					int num2;
					try {
						num1 = Integer.parseInt(args[0]);
						num2 = Integer.parseInt(args[1]);
					} catch (NumberFormatException e) {
						sender.sendMessage("Syntax Error:");
						return false;
					}
					// This is plain int addition, so a result above Integer.MAX_VALUE wraps
					// around. For example, 2147483647 plus 1 prints -2147483648.
					int res = num1+num2;
					p.sendMessage(aio + GREEN + num1 + "+" + num2 + "=" + res);
					return true;
				} else {
					sender.sendMessage(aio + RED + "You are not authorized to do this!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("rules")) {
					// The four rule lines come straight from the config. This branch has no
					// permission check, so any player can list them.
					String rule1 = ConfigListener.plugin.getConfig().getString("AllInOne.rule1");
					String rule2 = ConfigListener.plugin.getConfig().getString("AllInOne.rule2");
					String rule3 = ConfigListener.plugin.getConfig().getString("AllInOne.rule3");
					String rule4 = ConfigListener.plugin.getConfig().getString("AllInOne.rule4");
					
					p.sendMessage(AQUA + "######################");
					p.sendMessage(RED + "Welcome to this Server. Please respect the following rules:");
					p.sendMessage(RC(p, rule1));
					p.sendMessage(RC(p, rule2));
					p.sendMessage(RC(p, rule3));
					p.sendMessage(RC(p, rule4));
					p.sendMessage(AQUA + "######################");
					return true;
					
			}
			// This is reached when a command name matches no branch, and also when a branch's
			// inner checks match no case and do not return. The server then shows the usage.
			return false;
		}
		else {
			// This returns true so the console sees only this line, not the usage text as well.
			sender.sendMessage("[AllInOne] You have to be a player to do this!");
			return true;
		}
	}
	
	
	/**
	 * getTime reduces the world's tick time to two words for the time status message. Ticks of
	 * 18000 or more count as night and anything lower counts as day. For example, 17999 gives
	 * "day" and 18000 gives "night".
	 */
	public String getTime(Player p) {
		long time = p.getWorld().getTime();
		if (time >= 18000) {
			return "night";
		}
		else if (time < 18000) {
			return "day";
		}
		return "";
	}
	
	// Turns &-color codes into section-sign codes and fills in %player%.
	public String RC(Player p, String s) {
		// The (?i) flag makes the codes case-insensitive, and only hex digits match. So "&aHi
		// %player%" becomes "§aHi " followed by the player's name, "&A" also turns into a
		// section-sign code, and "&k" stays as it is.
		return s.replaceAll("(?i)&([a-f0-9])", "\u00A7$1").replace("%player%", p.getName());
	}
}
