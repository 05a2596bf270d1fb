// API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Not cancellable, unlike Bukkit's event.
 */
public record PlayerInteractEvent(Player getPlayer, Action getAction) {
	public ItemStack getItem() { return getPlayer.getInventory().items.stream().findFirst().orElse(null); }
}
