// Stand-in for the shop plugin, which keeps Items.yml in its data folder.
package com.gallerex.donatecraft.main;

import org.bukkit.plugin.java.JavaPlugin;

public class DonateCraft extends JavaPlugin {
	private static final DonateCraft instance = new DonateCraft();

	public static DonateCraft getInstance() {
		return instance;
	}
}
