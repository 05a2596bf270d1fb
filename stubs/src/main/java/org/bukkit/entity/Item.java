// API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Item extends Entity {
	public final ItemStack stack;
	public Vector velocity;
	public Item(Location location, ItemStack stack) {
		super(location);
		this.stack = stack;
	}
	/**
	 * Only stored; the stub never moves items.
	 */
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
}
