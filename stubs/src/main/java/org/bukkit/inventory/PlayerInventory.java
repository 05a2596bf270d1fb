// API stand-in. Slot 0 is the hand.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
	public final List<ItemStack> items = new ArrayList<>();
	public void addItem(ItemStack item) {
		ItemStack copy = new ItemStack(item.getType(), item.getAmount());
		copy.meta = item.meta;
		items.add(copy);
	}
}
