// Stand-in for the server API's plug-in base class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
	public final HashMap<String,Command> commands = new HashMap<>();

	public void onEnable() {}

	public Command getCommand( String name ) {
		return commands.get( name );
	}

	public File getDataFolder() {
		// Named by class here; Bukkit uses the plugin.yml name.
		return new File( "plugins" , getClass().getSimpleName() );
	}
}
