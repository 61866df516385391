// Stand-in for the shop plugin's messages: &-colour codes become the game's codes.
package com.gallerex.donatecraft.utils;

import org.bukkit.command.CommandSender;

public class Utility {
	public static void sendMsg( CommandSender snd , String text ) {
		snd.sendMessage( text.replaceAll( "&([0-9a-fk-or])" , "\u00a7$1" ) );
	}

	public static void sendConsole( String text ) {
		System.out.println( text.replaceAll( "&([0-9a-fk-or])" , "\u00a7$1" ) );
	}
}
