// Stand-in for the server API's command executor.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand( CommandSender snd , Command cmd , String lbl , String[] args );
}
