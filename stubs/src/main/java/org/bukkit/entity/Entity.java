// API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.FixedMetadataValue;

public class Entity extends CommandSender {
	public Location location;
	private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
	public Entity(Location location) { this.location = location; }
	public World getWorld() { return location.world(); }
	public Location getLocation() { return location; }
	public boolean hasMetadata(String key) { return metadata.containsKey(key); }
	/**
	 * A missing key throws NullPointerException here; Bukkit returns an empty list.
	 */
	public List<FixedMetadataValue> getMetadata(String key) { return List.of(metadata.get(key)); }
	public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }
	public void remove() { getWorld().entities.remove(this); }
}
