// API stand-in.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public record FixedMetadataValue(JavaPlugin plugin, Object value) {
	/**
	 * A null value gives "null" here, unlike Bukkit, where asString gives an empty string.
	 */
	public String asString() { return String.valueOf(value); }
}
