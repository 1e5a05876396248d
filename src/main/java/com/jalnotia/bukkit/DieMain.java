/*
 * Acts as the plugin entry point, building one instance of each handler as fields. On enable it
 * registers the event listener, binds every command name to its executor and writes the config
 * defaults. Because the ConfigListener field is initialised first, ConfigListener's static plugin
 * reference is set before onEnable runs, which erstelleConfig and the listener's config lookups
 * rely on.
 */
package com.jalnotia.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class DieMain extends JavaPlugin {
	
	public ConfigListener ConfigL = new ConfigListener(this);
	public DerListener Listener = new DerListener();
	public DerCommandExecutor CE = new DerCommandExecutor();
	public SpawnCommands SC = new SpawnCommands();
	public HomeCommands HC = new HomeCommands();
	public WarpCommands WC = new WarpCommands();
	
	
	@Override
	public void onEnable(){
		PluginManager manager = Bukkit.getPluginManager();
		manager.registerEvents(Listener, this);
		setzeCommands();
		ConfigListener.erstelleConfig();
		System.out.println("[AllInOne] AllInOne The Rebuild was successfully enabled!");
	}
	
	@Override
	public void onDisable(){
		
	}
	
	public void setzeCommands(){
		// Bukkit.getPluginCommand returns null for a name the plugin descriptor does not declare,
		// so each name here must be declared there or enabling fails with a NullPointerException.
		Bukkit.getPluginCommand("allinone").setExecutor(CE);
		Bukkit.getPluginCommand("heal").setExecutor(CE);
		Bukkit.getPluginCommand("feed").setExecutor(CE);
		Bukkit.getPluginCommand("kill").setExecutor(CE);
		Bukkit.getPluginCommand("gm").setExecutor(CE);
		Bukkit.getPluginCommand("time").setExecutor(CE);
		Bukkit.getPluginCommand("weather").setExecutor(CE);
		Bukkit.getPluginCommand("item").setExecutor(CE);
		Bukkit.getPluginCommand("freeze").setExecutor(CE);
		Bukkit.getPluginCommand("mute").setExecutor(CE);
		Bukkit.getPluginCommand("god").setExecutor(CE);
		Bukkit.getPluginCommand("tp").setExecutor(CE);
		Bukkit.getPluginCommand("bring").setExecutor(CE);
		Bukkit.getPluginCommand("whois").setExecutor(CE);
		Bukkit.getPluginCommand("clear").setExecutor(CE);
		Bukkit.getPluginCommand("xp").setExecutor(CE);
		Bukkit.getPluginCommand("afk").setExecutor(CE);
		Bukkit.getPluginCommand("broadcast").setExecutor(CE);
		Bukkit.getPluginCommand("tell").setExecutor(CE);
		Bukkit.getPluginCommand("plus").setExecutor(CE);
		Bukkit.getPluginCommand("rules").setExecutor(CE);
		// Spawn, warp and home commands each go to their own executor, and every other name listed
		// shares CE.
		Bukkit.getPluginCommand("spawn").setExecutor(SC);
		Bukkit.getPluginCommand("setspawn").setExecutor(SC);
		Bukkit.getPluginCommand("setwarp").setExecutor(WC);
		Bukkit.getPluginCommand("warp").setExecutor(WC);
		Bukkit.getPluginCommand("home").setExecutor(HC);
		Bukkit.getPluginCommand("sethome").setExecutor(HC);
	}

}
