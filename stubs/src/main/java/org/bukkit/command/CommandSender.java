// API stand-in. A plain sender is the console.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	public final List<String> messages = new ArrayList<>();
	public String getName() { return "Console"; }
	public boolean hasPermission(String node) { return true; }
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("  to " + getName() + ": " + message);
	}
}
