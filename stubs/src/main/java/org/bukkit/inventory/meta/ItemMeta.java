// API stand-in.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	public final Map<Enchantment, Integer> enchants = new HashMap<>();
	public final Set<ItemFlag> flags = new HashSet<>();
	private String displayName;
	public void setDisplayName(String name) { displayName = name; }
	public String getDisplayName() { return displayName; }
	public boolean hasDisplayName() { return displayName != null; }
	/**
	 * The restriction flag is ignored; Bukkit returns whether the meta changed.
	 */
	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { enchants.put(enchantment, level); }
	public void addItemFlags(ItemFlag... add) { flags.addAll(List.of(add)); }
}
