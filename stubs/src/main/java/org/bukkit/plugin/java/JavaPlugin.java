// API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;
	public void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}
	public void onEnable() { }
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
	public Server getServer() { return server; }
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try {
				configFile.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		// Bukkit's saveDefaultConfig only writes the file.
		reloadConfig();
	}
	/**
	 * Null until saveDefaultConfig or reloadConfig runs; Bukkit's loads on first call.
	 */
	public FileConfiguration getConfig() { return config; }
	public void reloadConfig() {
		try {
			config = new FileConfiguration(new Yaml().load(Files.readString(configFile.toPath())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
