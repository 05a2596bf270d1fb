// API stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Returns nothing; Bukkit returns a BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, long ticks) { plugin.getServer().runTaskLater(this, ticks); }
}
