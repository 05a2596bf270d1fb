/*
 * Schedules a one-shot explosion of a given power at a dropped item's current position, then
 * removes that item.
 */
package io.github.pelvilin.vmb;

import org.bukkit.entity.Item;
import org.bukkit.scheduler.BukkitRunnable;

public class ExplodeTimer extends BukkitRunnable {

	private final Item entity;
	private final float power;

	public ExplodeTimer(Item entity, float power) {
		this.entity = entity;
		this.power = power;
	}

	@Override
	public void run() {
		entity.getWorld().createExplosion(entity.getLocation(), power);
		entity.remove();
	}

}
