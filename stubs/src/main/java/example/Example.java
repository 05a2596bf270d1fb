// The start: does a server's part for the plug-in jar given, then plays a session.
package example;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads and enables the jar named by args[0] via its plugin.yml, runs six vmb commands, printing
 * the usage on a false return, then has sneaking Steve right-click, ticks until the first world
 * entity is gone and prints the blocks and Steve's items.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		PrintStream out = System.out;
		ClassLoader jar = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Example.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(jar.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) jar.loadClass((String) yml.get("main")).getConstructor().newInstance();
		Server server = new Server();
		plugin.init(server, new File("plugins", (String) yml.get("name")));
		plugin.onEnable();
		Player steve = new Player("Steve", new Location(server.world, 0, 64, 0, 0, 0));
		steve.permissions.add(plugin.getConfig().getString("permission"));
		server.players.addAll(List.of(steve, new Player("Alex", steve.location)));
		for (String line : "Steve give 2,Steve give Alex 1,Steve giveall 1,Alex reload,Steve fly,Steve reload".split(",")) {
			String[] words = line.split(" ");
			out.println(line.replaceFirst(" ", ": /vmb "));
			if (!plugin.onCommand(server.getPlayerExact(words[0]), new Command("vmb"), "vmb", Arrays.copyOfRange(words, 1, words.length))) {
				out.println(((Map<?, Map<?, String>>) yml.get("commands")).get("vmb").get("usage").replace("<command>", "vmb"));
			}
		}
		List<Block> patch = List.of(server.world.getBlockAt(-1, 63, 0), server.world.getBlockAt(0, 63, 0), server.world.getBlockAt(1, 63, 0));
		patch.forEach(b -> b.setType(Material.STONE));
		steve.sneaking = true;
		server.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		Item bomb = (Item) server.world.entities.get(0);
		PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(bomb);
		EntityDamageEvent damage = new EntityDamageEvent(bomb);
		server.callEvent(pickup);
		server.callEvent(damage);
		out.println("Thrown; pick-up cancelled " + pickup.isCancelled() + ", damage cancelled " + damage.isCancelled());
		int ticks = 0;
		for (; server.world.entities.contains(bomb); ticks++) {
			server.tick();
		}
		out.println("Blast after " + ticks + " ticks; blocks now " + patch.stream().map(Block::getType).toList() + "; Steve has:");
		steve.getInventory().items.forEach(s -> out.println(s.getAmount() + " " + s.getType() + " " + s.getItemMeta().getDisplayName()));
	}

}
