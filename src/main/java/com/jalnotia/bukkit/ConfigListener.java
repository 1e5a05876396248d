/*
 * Registers default config values (broadcast prefix, join, leave and welcome messages, four rules)
 * and saves them to disk. The constructor stores the plugin in the static field, which DieMain
 * does while building its fields, so erstelleConfig and every config read elsewhere need that to
 * happen first.
 */
package com.jalnotia.bukkit;

public class ConfigListener {
	
	public static DieMain plugin;
	
	public ConfigListener(DieMain instance){
		plugin = instance;
	}
	
	public static void erstelleConfig(){
		// copyDefaults(true) lets saveConfig write any missing default keys into the file while
		// keeping values the admin already set.
		plugin.getConfig().options().copyDefaults(true);
		plugin.getConfig().addDefault("AllInOne.Prefix.Broadcast", "&aBroadcast&f");
		plugin.getConfig().addDefault("AllInOne.Messages.JoinMessage", "&c%player% has joined the game!");
		plugin.getConfig().addDefault("AllInOne.Messages.LeaveMessage", "&c%player% has left the game!");
		plugin.getConfig().addDefault("AllInOne.WelcomeMessage.Use", true);
		plugin.getConfig().addDefault("AllInOne.WelcomeMessage.Message", "&6Welcome &a%player% \u00a76to our awesome Server! &cRespect the rules!");
		plugin.getConfig().addDefault("AllInOne.rule1", "&61. Do NOT grief!");
		plugin.getConfig().addDefault("AllInOne.rule2", "&62. Do NOT use bad words!");
		plugin.getConfig().addDefault("AllInOne.rule3", "&63. Do NOT steal Items!");
		plugin.getConfig().addDefault("AllInOne.rule4", "&64. Be friendly to other players!");
		plugin.saveConfig();
	}

}
