// Stand-in for the server API's scheduled task: 20 ticks a second.
package org.bukkit.scheduler;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskLaterAsynchronously( JavaPlugin plugin , long ticks ) {
		CompletableFuture.runAsync( this , CompletableFuture.delayedExecutor( ticks * 50 , TimeUnit.MILLISECONDS ) );
	}
}
