// Stand-in game server: enables the plug-in from plugin.yml, runs typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Enables the plugin.yml main class, then passes each standard-input line to its command executor.
 */
public class Server implements CommandSender {
	private static JavaPlugin plugin;

	public static void enable() throws Exception {
		YamlConfiguration yml = YamlConfiguration.loadConfiguration( new File( Server.class.getResource( "/plugin.yml" ).toURI() ) );
		plugin = (JavaPlugin) Class.forName( yml.getString( "main" ) ).getConstructor().newInstance();
		for ( String name : yml.getConfigurationSection( "commands" ).getKeys( false ) )
			plugin.commands.put( name , new Command() );
		plugin.onEnable();
	}

	public static void dispatch( CommandSender snd , String line ) {
		String[] words = line.trim().split( " +" );
		Command cmd = plugin.getCommand( words[0] );
		// Unlike Bukkit, a false executor result sends no usage message.
		if ( cmd == null )
			snd.sendMessage( "Unknown command." );
		else
			cmd.executor.onCommand( snd , cmd , words[0] , Arrays.copyOfRange( words , 1 , words.length ) );
	}

	public static void main( String[] args ) throws Exception {
		enable();
		Server console = new Server();
		new BufferedReader( new InputStreamReader( System.in ) ).lines().forEach( line -> dispatch( console , line ) );
	}

	public boolean hasPermission( String perm ) {
		return true;
	}

	public void sendMessage( String msg ) {
		System.out.println( msg );
	}
}
