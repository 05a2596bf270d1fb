// API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Item;

public class PlayerPickupItemEvent {
	private final Item item;
	private boolean cancelled;
	/**
	 * Takes no player, unlike Bukkit's event.
	 */
	public PlayerPickupItemEvent(Item item) { this.item = item; }
	public Item getItem() { return item; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
