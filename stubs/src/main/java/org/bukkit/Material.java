// API stand-in.
package org.bukkit;

/**
 * Holds only four of Bukkit's many materials.
 */
public enum Material {
	AIR, DIAMOND_PICKAXE, SLIME_BALL, STONE;
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
