package io.github.pelvilin.vmb;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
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

	@BeforeEach
	void enable() {
		main.init(server, dir.toFile());
		main.onEnable();
		steve.permissions.add("vmb.use");
		server.players.addAll(List.of(steve, alex));
	}

	boolean vmb(CommandSender sender, String... args) {
		return main.onCommand(sender, new Command("vmb"), "vmb", args);
	}

	@Test
	void enableWritesTheDefaultConfig() throws Exception {
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(dir.resolve("config.yml")));
	}

	@Test
	void everySubcommandNeedsThePermission() {
		vmb(alex, "give", "1");
		vmb(alex, "reload");
		assertEquals(List.of("§cNo permission.", "§cNo permission."), alex.messages);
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
		Files.writeString(config, Files.readString(config).replace("&cMine", "Big"));
		vmb(steve, "give", "1");
		vmb(steve, "reload");
		vmb(steve, "give", "1");
		assertEquals("§cMine Bomb", inventory.get(0).getItemMeta().getDisplayName());
		assertEquals("Big Bomb", inventory.get(1).getItemMeta().getDisplayName());
	}

}
