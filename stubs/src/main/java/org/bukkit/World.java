// API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.inventory.ItemStack;

public class World {
	public final List<Entity> entities = new ArrayList<>();
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final Server server;
	public World(Server server) { this.server = server; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z)); }
	public Item dropItem(Location at, ItemStack stack) {
		Item item = new Item(at, stack);
		entities.add(item);
		return item;
	}
	public List<Entity> getNearbyEntities(Location at, double dx, double dy, double dz) { return entities.stream().filter(e -> Math.abs(e.location.x() - at.x()) <= dx && Math.abs(e.location.y() - at.y()) <= dy && Math.abs(e.location.z() - at.z()) <= dz).toList(); }
	/**
	 * Clears every non-air block whose centre is within power blocks, with no drops or entity
	 * damage; Bukkit's explosion casts rays and hurts entities.
	 */
	public void createExplosion(Location at, float power) {
		List<Block> hit = new ArrayList<>(blocks.values().stream().filter(b -> b.getType() != Material.AIR
				&& Math.hypot(Math.hypot(b.x + 0.5 - at.x(), b.y + 0.5 - at.y()), b.z + 0.5 - at.z()) <= power).toList());
		server.callEvent(new BlockExplodeEvent(getBlockAt((int) Math.floor(at.x()), (int) Math.floor(at.y()), (int) Math.floor(at.z())), hit));
		hit.forEach(b -> b.setType(Material.AIR));
	}
}
