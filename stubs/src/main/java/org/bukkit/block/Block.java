// API stand-in.
package org.bukkit.block;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
	public final int x, y, z;
	private final World world;
	private Material type = Material.AIR;
	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z, 0, 0); }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	/**
	 * Ignores the tool and drops the block itself; Bukkit's drops depend on it.
	 */
	public List<ItemStack> getDrops(ItemStack tool) { return type == Material.AIR ? List.of() : List.of(new ItemStack(type)); }
}
