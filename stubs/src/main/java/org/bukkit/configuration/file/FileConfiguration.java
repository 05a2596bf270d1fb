// API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> values;
	public FileConfiguration(Map<String, Object> values) { this.values = values; }
	/**
	 * A missing key gives the text "null" here; Bukkit returns null.
	 */
	public String getString(String key) { return String.valueOf(values.get(key)); }
	public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
	public int getInt(String key) { return (int) getDouble(key); }
	public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
}
