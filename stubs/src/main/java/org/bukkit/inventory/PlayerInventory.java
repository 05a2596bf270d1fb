// API stand-in. Slot 0 is the hand.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
	public final List<ItemStack> items = new ArrayList<>();
	public Map<Integer, ItemStack> addItem(ItemStack item) {
		// Always appends; Bukkit merges stacks and returns leftovers.
		items.add(item.clone());
		return Map.of();
	}
}
