package com.jalnotia.bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Starts the stand-in server as the README does (plugin.yml, DieMain, onEnable) in a clean
// plugins/ folder, with Alex an op and Bob not, and acts through the lines that the server reads.
class AllInOneTest {
	/**
	 * Replaced by restart(); player() finds players through the static Bukkit class, not through
	 * this field.
	 */
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Walking in reverse order deletes children before their folders, because File.delete
		// cannot remove a folder that still has entries.
		if (new File("plugins").exists()) {
			Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		restart();
		say("join Alex", "op Alex", "join Bob");
	}

	/**
	 * The plugins folder is kept, so a new Server reads the config and data files the previous one
	 * wrote.
	 */
	void restart() throws Exception {
		server = new Server();
		server.load(getClass().getClassLoader());
	}

	/**
	 * Lines run one after another, so each sees the state left by the ones before it.
	 */
	void say(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
	}

	// Whether a line with the colour codes left out holds the text.
	boolean saw(String text) {
		// The regex drops a section sign and the code character after it, so "§cBob has left" is
		// matched as "Bob has left".
		return server.said.stream().anyMatch(line -> line.replaceAll("\u00A7.", "").contains(text));
	}

	Player player(String name) {
		return Bukkit.getPlayer(name);
	}

	String at(String name) {
		return player(name).getLocation().toString();
	}

	/**
	 * Alex is online after start(), so his world is the one all players share in these tests.
	 */
	World world() {
		return player("Alex").getWorld();
	}

	// Whether the process still holds open a file of that name.
	boolean open(String name) throws Exception {
		// On Linux each entry is a link to a file this process has open; getCanonicalPath resolves
		// it to that file's path.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			if (fd.getCanonicalPath().endsWith(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * replace changes every occurrence of from, and the reload is run as Alex, who is op.
	 */
	void setConfig(String from, String to) throws Exception {
		Path config = Path.of("plugins/AllInOne/config.yml");
		Files.writeString(config, Files.readString(config).replace(from, to));
		say("Alex: /allinone config");
	}

	@Test
	void enableHandsEveryCommandToItsExecutorAndWritesTheConfig() throws Exception {
		// There are 27 words here, each sent from the console with no player name.
		for (String command : "allinone heal feed kill gm time weather item freeze mute god tp bring whois clear xp afk broadcast tell plus rules spawn setspawn setwarp warp home sethome".split(" ")) {
			say("/" + command);
		}
		// Must equal the count of words above, so adding a command means changing both.
		assertEquals(27, server.said.stream().filter(line -> line.equals("[console] [AllInOne] You have to be a player to do this!")).count());
		String config = Files.readString(Path.of("plugins/AllInOne/config.yml"));
		// The default config's nesting and quoting as saved on enable: Prefix comes before
		// Messages under AllInOne.
		assertTrue(config.startsWith("AllInOne:\n  Prefix:\n    Broadcast: '&aBroadcast&f'\n  Messages:\n    JoinMessage:"), config);
		assertTrue(config.contains("  WelcomeMessage:\n    Use: true\n") && config.contains("  rule4: '&64. Be friendly to other players!'"), config);
	}

	@Test
	void allinoneShowsBannerAndVersionAndTheUsageForAnotherWord() {
		say("Alex: /allinone", "Alex: /allinone ver");
		assertTrue(saw("[Alex] Welcome Alex to the next Generation of AllInOne."));
		assertTrue(saw("[Alex] Version: 0.5.1") && saw("[Alex] Build Nr: 31"));
		// Cleared so the next assertEquals sees only the lines from "/allinone foo".
		server.said.clear();
		say("Alex: /allinone foo");
		assertEquals(List.of("[Alex] Syntax Error:", "[Alex] /allinone [ver|config]"), server.said);
	}

	@Test
	void configReloadShowsAnEditedRuleWhichARestartKeeps() throws Exception {
		// setConfig reloads first, so /rules reads the edited rule without a restart.
		setConfig("1. Do NOT grief!", "1. Build nicely!");
		say("Alex: /rules");
		assertTrue(saw("The config was successfully reloaded!") && saw("[Alex] 1. Build nicely!"));
		// A new server must not overwrite the edited config.yml with the defaults.
		restart();
		assertTrue(Files.readString(Path.of("plugins/AllInOne/config.yml")).contains("rule1: '&61. Build nicely!'"));
	}

	@Test
	void withoutItsPermissionEachExecutorRefuses() {
		say("Bob: /heal", "Bob: /setspawn", "Bob: /setwarp x", "Bob: /sethome", "Bob: /allinone config");
		// One refusal for each of the five lines, all sent to Bob with the coloured prefix.
		assertEquals(5, server.said.stream().filter(line -> line.endsWith("[Bob] [\u00A7aAllInOne The Rebuild\u00A7f] \u00A7cYou are not authorized to do this!")).count());
		// A refused /setspawn, /setwarp or /sethome writes no world folder.
		assertFalse(new File("plugins/AllInOne/world").exists());
	}

	@Test
	void healFeedAndKillMeForAPlayerWhoIsOnline() {
		// Each player starts at 20 health, so 5 damage leaves 15 until /heal.
		say("damage Alex 5", "damage Bob 5");
		player("Bob").setFoodLevel(3);
		say("Alex: /heal", "Alex: /heal Bob", "Alex: /feed Bob", "Alex: /kill Nobody");
		assertEquals(20, player("Alex").getHealth());
		assertEquals(20, player("Bob").getHealth());
		assertEquals(20, player("Bob").getFoodLevel());
		assertTrue(saw("[Bob] [AllInOne The Rebuild] You got fed by Alex.") && saw("The player Nobody is currently not online!"));
		say("Alex: /kill Bob");
		assertEquals(0, player("Bob").getHealth());
	}

	@Test
	void gmSwapsSurvivalAndCreative() {
		say("Alex: /gm", "Alex: /gm Bob");
		assertEquals(GameMode.CREATIVE, player("Alex").getGameMode());
		assertEquals(GameMode.CREATIVE, player("Bob").getGameMode());
		say("Alex: /gm");
		assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
	}

	@Test
	void timeTellsAndSetsDayAndNight() {
		say("Alex: /time night", "Alex: /time");
		// Night is 18000 ticks and day is 0, as the two checks show.
		assertEquals(18000, world().getTime());
		assertTrue(saw("[all] The player Alex set the time of world to night!") && saw("The time of world is now night."));
		say("Alex: /time day", "Alex: /time");
		assertEquals(0, world().getTime());
		assertTrue(saw("The time of world is now day."));
	}

	@Test
	void weatherTellsAndSetsSunRainAndThunder() {
		say("Alex: /weather thunder", "Alex: /weather");
		assertTrue(world().hasStorm() && world().isThundering());
		assertTrue(saw("to thunder!") && saw("The weater of world to thunder.") && !saw("/weather [sun|rain|thunder]"));
		say("Alex: /weather rain", "Alex: /weather");
		assertTrue(world().hasStorm() && !world().isThundering() && saw("The weater of world to rain."));
		say("Alex: /weather sun", "Alex: /weather");
		assertFalse(world().hasStorm() || world().isThundering());
		assertTrue(saw("The weater of world to sun."));
	}

	@Test
	void itemGivesAStackOfOneToSixtyFour() {
		// 100 gives 64 and 0 gives 1; the unknown material and the word "many" add no stack, which
		// leaves three stacks.
		say("Alex: /item stone 10", "Alex: /item dirt 100", "Alex: /item sand 0", "Alex: /item unobtainium 1", "Alex: /item stone many");
		assertEquals("[STONE x10, DIRT x64, SAND x1]", player("Alex").getInventory().toString());
		assertTrue(saw("I never heard of unobtainium.") && saw("You have to type in a number!"));
	}

	@Test
	void freezeUndoesMovesUntilItIsTypedAgain() {
		say("Alex: /freeze Bob", "move Bob 5 64 5");
		// Bob is frozen, so his move is undone and he stays at the position where he joined.
		assertEquals("world 0.0 64.0 0.0", at("Bob"));
		say("Alex: /freeze Bob", "move Bob 5 64 5");
		assertEquals("world 5.0 64.0 5.0", at("Bob"));
	}

	@Test
	void muteCancelsChatUntilItIsTypedAgain() {
		say("Alex: /mute Bob", "Bob: hello");
		assertTrue(saw("[Bob] [AllInOne The Rebuild] You're muted!") && !saw("<Bob> hello"));
		say("Alex: /mute Bob", "Bob: hello");
		assertTrue(saw("[all] <Bob> hello"));
	}

	@Test
	void godTakesNoDamageUntilItIsTypedAgain() {
		say("Alex: /god", "damage Alex 5");
		assertEquals(20, player("Alex").getHealth());
		say("Alex: /god", "damage Alex 5");
		// With god toggled off the damage lands: 20 - 5 = 15.
		assertEquals(15, player("Alex").getHealth());
	}

	@Test
	void tpAndBringMovePlayersToEachOther() {
		say("move Bob 10 64 10", "Alex: /tp Bob");
		assertEquals("world 10.0 64.0 10.0", at("Alex"));
		say("move Alex 3 70 3", "Alex: /bring Bob");
		assertEquals("world 3.0 70.0 3.0", at("Bob"));
	}

	@Test
	void whoisTellsTheAddress() {
		say("Alex: /whois Bob");
		assertTrue(saw("The IP Adess of Bob is: " + player("Bob").getAddress()));
	}

	@Test
	void clearEmptiesAnInventory() {
		say("Alex: /item stone 1", "Alex: /clear");
		assertEquals("[]", player("Alex").getInventory().toString());
	}

	@Test
	void xpGivesALevelOrTheLevelsTyped() {
		// /xp with no arguments gives the sender 1 level; "Bob 5" gives Bob 5.
		say("Alex: /xp", "Alex: /xp Bob 5");
		assertEquals(1, player("Alex").getLevel());
		assertEquals(5, player("Bob").getLevel());
		say("Alex: /xp Bob five");
		assertTrue(server.said.contains("[Alex] /xp [<player> <levels>]"));
		// Only one line from the three commands holds this text, so a level that is not a number
		// only brings the usage.
		assertEquals(1, server.said.stream().filter(line -> line.contains("You have got XP by")).count());
	}

	@Test
	void afkIsToggledAndBroadcast() {
		say("Alex: /afk", "Alex: /afk");
		assertTrue(saw("[all] [AllInOne The Rebuild] Alex is now AFK!") && saw("[all] [AllInOne The Rebuild] Alex is no longer AFK!"));
	}

	@Test
	void broadcastTellsAllBehindTheConfigPrefix() {
		say("Alex: /broadcast hello all");
		assertTrue(server.said.contains("[all] [\u00A7aBroadcast\u00A7f] hello all"));
	}

	@Test
	void tellAndPlus() {
		say("Alex: /tell Bob see you", "Alex: /plus 2 3");
		// The double space after "me:" is part of how the message is put together.
		assertTrue(saw("[Bob] [AllInOne The Rebuild] From Alex to me:  see you") && saw("[Alex] [AllInOne The Rebuild] 2+3=5"));
		say("Alex: /tell", "Alex: /plus 2", "Alex: /plus a b");
		assertTrue(server.said.contains("[Alex] /tell <player> <message>"));
		// Both a missing argument and non-numbers bring the usage.
		assertEquals(2, server.said.stream().filter(line -> line.equals("[Alex] /plus <a> <b>")).count());
	}

	@Test
	void rulesShowTheFourRulesInColour() {
		say("Bob: /rules");
		assertTrue(server.said.contains("[Bob] \u00A761. Do NOT grief!") && server.said.contains("[Bob] \u00A764. Be friendly to other players!"));
	}

	@Test
	void spawnTakesFirstJoinsAndRespawnsThere() throws Exception {
		say("Alex: /spawn");
		assertTrue(saw("The spawn of the world world was not set yet!"));
		say("move Alex 7.5 65 7.5", "Alex: /setspawn", "move Alex 1 64 1", "Alex: /spawn");
		assertEquals("world 7.5 65.0 7.5", at("Alex"));
		// The world's spawn reads 8.0 where Alex stood at 7.5, while /spawn returns the exact 7.5.
		assertEquals("world 8.0 65.0 8.0", world().getSpawnLocation().toString());
		assertTrue(Files.readString(Path.of("plugins/AllInOne/world/Spawn.txt")).startsWith("7.5 65.0 7.5"));
		// Carl's first join sends him to spawn; after he moves and rejoins he stays at 20; Bob
		// respawns at the set spawn.
		say("join Carl", "move Carl 20 64 20", "quit Carl", "join Carl", "respawn Bob");
		assertEquals("world 20.0 64.0 20.0", at("Carl"));
		assertEquals("world 7.5 65.0 7.5", at("Bob"));
		// Spawn.txt must be closed once it has been read or written.
		assertFalse(open("Spawn.txt"));
		assertTrue(saw("[Carl] [AllInOne The Rebuild] You were teleported to the spawn!"));
	}

	@Test
	void warpKeepsNamedPlacesInsideTheWarpsFolder() throws Exception {
		say("move Alex 1 2 3", "Alex: /setwarp base", "move Alex 9 9 9", "Alex: /warp base", "Alex: /warp nowhere");
		assertEquals("world 1.0 2.0 3.0", at("Alex"));
		assertFalse(open("Warp.txt"));
		assertTrue(new File("plugins/AllInOne/world/Warps/base/Warp.txt").exists() && saw("The warp with the name nowhere could not found!"));
		// A name with "../" must fail to write and must not create anything outside the Warps
		// folder.
		say("Alex: /setwarp ../x", "Alex: /warp ../x");
		assertTrue(saw("A error ocurred while writing the Warp datas!") && saw("The warp with the name ../x could not found!"));
		assertFalse(new File("plugins/AllInOne/world/x").exists());
	}

	@Test
	void homeTakesRespawnsThereBeforeTheSpawn() throws Exception {
		say("Alex: /home");
		assertTrue(saw("You don't have a home, in the world world."));
		// A spawn is set first, so the respawn below shows that the home wins over it.
		say("Alex: /setspawn", "move Alex 4 64 4", "Alex: /sethome", "move Alex 9 64 9", "Alex: /home");
		assertEquals("world 4.0 64.0 4.0", at("Alex"));
		say("move Alex 9 64 9", "respawn Alex");
		assertEquals("world 4.0 64.0 4.0", at("Alex"));
		assertFalse(open("Home.txt"));
		assertTrue(new File("plugins/AllInOne/world/Players/Alex/Home.txt").exists());
	}

	@Test
	void joinAndLeaveMessagesComeFromTheConfig() throws Exception {
		say("quit Bob");
		// Alex's join message comes from start(), and it was sent before Bob's quit.
		assertTrue(server.said.contains("[all] \u00A7cAlex has joined the game!") && server.said.contains("[all] \u00A7cBob has left the game!"));
		assertTrue(server.said.contains("[Alex] \u00A76Welcome \u00A7aAlex \u00A76to our awesome Server! \u00A7cRespect the rules!"));
		// Switches off the welcome message, so Bob's rejoin gives only the join broadcast.
		setConfig("Use: true", "Use: false");
		server.said.clear();
		say("join Bob");
		assertEquals(List.of("[all] \u00A7cBob has joined the game!"), server.said);
	}
}
