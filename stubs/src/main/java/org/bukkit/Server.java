// API stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final World world = new World(this);
	public final List<Player> players = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long now;
	public Server getPluginManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public Player getPlayerExact(String name) { return players.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null); }
	/**
	 * The live list; Bukkit returns an unmodifiable view.
	 */
	public List<Player> getOnlinePlayers() { return players; }
	/**
	 * Handlers run in registration order, ignoring priority and cancellation; Bukkit sorts them by
	 * priority.
	 */
	public void callEvent(Object event) {
		for (Listener l : listeners) {
			for (Method m : l.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(l, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
	public void runTaskLater(Runnable task, long ticks) { tasks.put(task, now + ticks); }
	public void tick() {
		now++;
		new ArrayList<>(tasks.keySet()).stream().filter(task -> tasks.get(task) <= now).forEach(task -> {
			tasks.remove(task);
			task.run();
		});
	}
}
