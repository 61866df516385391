// Stand-in for the server API's plug-in command.
package org.bukkit.command;

public class Command {
	public CommandExecutor executor;

	public void setExecutor( CommandExecutor executor ) {
		this.executor = executor;
	}
}
