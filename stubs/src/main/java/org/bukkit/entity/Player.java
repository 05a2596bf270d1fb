// API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
	public final Set<String> permissions = new HashSet<>();
	public boolean sneaking;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}
	@Override
	public String getName() { return name; }
	public PlayerInventory getInventory() { return inventory; }
	public boolean isSneaking() { return sneaking; }
	/**
	 * Always 1.62 above the feet; Bukkit's eye height is lower while sneaking.
	 */
	public Location getEyeLocation() { return location.subtract(0, -1.62, 0); }
	public void setItemInHand(ItemStack item) { inventory.items.set(0, item); }
	@Override
	public boolean hasPermission(String node) { return permissions.contains(node); }
}
