// API stand-in.
package org.bukkit;

public class ChatColor {
	public static String translateAlternateColorCodes(char alt, String text) {
		// Uppercase codes are left alone here; Bukkit translates them too.
		return text.replaceAll("\\Q" + alt + "\\E(?=[0-9a-fk-or])", "\u00a7");
	}
}
