// API stand-in.
package org.bukkit;

import org.bukkit.util.Vector;

public record Location(World world, double x, double y, double z, float yaw, float pitch) {
	public Location clone() { return this; }
	/**
	 * A new location; Bukkit's subtract changes this one.
	 */
	public Location subtract(double x, double y, double z) { return new Location(world, this.x - x, this.y - y, this.z - z, yaw, pitch); }
	public Vector getDirection() {
		double yaw = Math.toRadians(this.yaw), pitch = Math.toRadians(this.pitch);
		return new Vector(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
}
