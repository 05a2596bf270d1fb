/*
 * Runs Main against the in-memory server stubs, each test with a fresh server, a temporary data
 * folder and two players, of whom only Steve holds vmb.use. Commands go straight to onCommand and
 * events pass through Server.callEvent, so their effects show as soon as a call returns, while
 * scheduled work runs only when a test calls server.tick. The helper thrown gives and throws one
 * bomb; armed puts stone under the bomb and runs all but the last tick of the fuse.
 */
package io.github.pelvilin.vmb;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

	@TempDir
	Path dir;
	Server server = new Server();
	Main main = new Main();
	CommandSender console = new CommandSender();
	Player steve = new Player("Steve", new Location(server.world, 0, 64, 0, 0, 0));
	Player alex = new Player("Alex", steve.location);
	List<ItemStack> inventory = steve.getInventory().items;
	List<Entity> entities = server.world.entities;

	@BeforeEach
	void enable() {
		// init must come first because it fixes the data folder that the config set up by onEnable
		// lives in.
		main.init(server, dir.toFile());
		main.onEnable();
		steve.permissions.add("vmb.use");
		server.players.addAll(List.of(steve, alex));
	}

	boolean vmb(CommandSender sender, String... args) {
		return main.onCommand(sender, new Command("vmb"), "vmb", args);
	}

	<T> T call(T event) {
		server.callEvent(event);
		return event;
	}

	void click(org.bukkit.event.block.Action action) {
		call(new PlayerInteractEvent(steve, action));
	}

	/**
	 * Assumes the world held no entity before, so the bomb is entity 0; the throw uses whatever
	 * bomb stack is in slot 0.
	 */
	Item thrown() {
		vmb(steve, "give", "1");
		steve.sneaking = true;
		click(RIGHT_CLICK_AIR);
		return (Item) entities.get(0);
	}

	@Test
	void enableWritesTheDefaultConfig() throws Exception {
		// Compares with the source resource, so the default config must be copied unchanged.
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(dir.resolve("config.yml")));
	}

	@Test
	void everySubcommandNeedsThePermission() {
		vmb(alex, "give", "1");
		assertEquals(List.of("§cNo permission."), alex.messages);
	}

	@Test
	void wrongCommandsReturnFalseForTheUsage() {
		assertFalse(vmb(steve));
		assertFalse(vmb(steve, "fly"));
		assertFalse(vmb(steve, "giveall", "1", "2"));
	}

	@Test
	void giveToSelf() {
		vmb(steve, "give", "3");
		vmb(steve, "give", "x");
		vmb(console, "give", "1");
		ItemStack bombs = inventory.get(0);
		var meta = bombs.getItemMeta();
		assertEquals(SLIME_BALL, bombs.getType());
		assertEquals(3, bombs.getAmount());
		// Joins the name, the enchantment map and the flag set, so one check covers the translated
		// colour code and the hidden enchantment.
		assertEquals("§cMine Bomb{DURABILITY=1}[HIDE_ENCHANTS]", meta.getDisplayName() + meta.enchants + meta.flags);
		assertEquals(List.of("§aGot 3 bombs.", "§cx is no number."), steve.messages);
		assertEquals(List.of("§cPlayers only."), console.messages);
	}

	@Test
	void giveToAnotherPlayer() {
		vmb(steve, "give", "Alex", "2");
		vmb(console, "give", "Alex", "1");
		vmb(steve, "give", "Bob", "1");
		assertEquals(2, alex.getInventory().items.get(0).getAmount());
		assertEquals(List.of("§aGot 2 bombs from Steve.", "§aGot 1 bombs from the Console."), alex.messages);
		assertEquals(List.of("§aGave 2 bombs to Alex.", "§cBob is offline."), steve.messages);
	}

	@Test
	void giveAll() {
		vmb(console, "giveall", "2");
		assertEquals(2, inventory.get(0).getAmount());
		assertEquals(2, alex.getInventory().items.get(0).getAmount());
		assertEquals(List.of("§aGave 2 bombs to everyone."), console.messages);
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		Path config = dir.resolve("config.yml");
		// Turns "&cMine Bomb" into "Big Bomb", and reload alone must make new bombs use it.
		Files.writeString(config, Files.readString(config).replace("&cMine", "Big"));
		vmb(steve, "reload");
		vmb(steve, "give", "1");
		assertEquals("Big Bomb", inventory.get(0).getItemMeta().getDisplayName());
	}

	@Test
	void sneakingRightClickThrowsABomb() {
		vmb(steve, "give", "2");
		click(RIGHT_CLICK_AIR);
		steve.sneaking = true;
		click(LEFT_CLICK_AIR);
		// A plain slime ball without meta in the hand must not throw either, so the throw checks
		// more than the material.
		inventory.add(0, new ItemStack(SLIME_BALL, 2));
		click(RIGHT_CLICK_BLOCK);
		inventory.remove(0);
		assertTrue(entities.isEmpty());
		Item bomb = thrown();
		assertEquals(SLIME_BALL, bomb.stack.getType());
		// The drop point is 0.3 below the eye location: 64 + 1.62 - 0.3 = 65.32.
		assertEquals(65.32, bomb.location.y(), 1e-9);
		// Yaw and pitch 0 give the direction (0, 0, 1) from Location.getDirection, scaled by 1.5.
		assertArrayEquals(new double[] {0, 0, 1.5}, new double[] {bomb.velocity.x(), bomb.velocity.y(), bomb.velocity.z()}, 1e-9);
		assertEquals("Steve", bomb.getMetadata("isminebomb").get(0).asString());
		// The first two bombs fill slot 0 and thrown adds its one as slot 1, since the stub never
		// stacks; the throw took one from slot 0, leaving 1.
		assertEquals(1, inventory.get(0).getAmount());
		click(RIGHT_CLICK_BLOCK);
		assertEquals(AIR, inventory.get(0).getType());
	}

	Block armed() {
		Block stone = server.world.getBlockAt(0, 63, 0);
		stone.setType(STONE);
		thrown();
		// These are ticks 1 to 59 of the fuse; the caller's next tick is the 60th and must set it
		// off.
		for (int i = 1; i < 60; i++) {
			server.tick();
		}
		assertEquals(STONE, stone.getType());
		assertEquals(1, entities.size());
		return stone;
	}

	@Test
	void theFuseMinesTheBlastIntoTheThrowersInventory() {
		Block stone = armed();
		server.tick();
		assertEquals(AIR, stone.getType());
		// Slot 0 holds the AIR left by the throw, so the mined stone lands in slot 1.
		assertEquals(STONE, inventory.get(1).getType());
		// Clearing puts the next given bomb back in slot 0, the hand.
		inventory.clear();
		armed().setType(AIR);
		server.tick();
		assertTrue(entities.isEmpty());
	}

	@Test
	void withTheThrowerOfflineTheBlocksStay() {
		Block stone = armed();
		// The bomb's metadata names Steve; with nobody online, the blast removes the bomb but
		// mines nothing.
		server.players.clear();
		server.tick();
		assertEquals(STONE, stone.getType());
		assertTrue(entities.isEmpty());
	}

	@Test
	void bombsCannotBePickedUp() {
		assertTrue(call(new PlayerPickupItemEvent(thrown())).isCancelled());
		assertFalse(call(new PlayerPickupItemEvent(new Item(steve.location, null))).isCancelled());
	}

	@Test
	void bombsCannotBeDamaged() {
		assertTrue(call(new EntityDamageEvent(thrown())).isCancelled());
		assertFalse(call(new EntityDamageEvent(alex)).isCancelled());
	}

}
