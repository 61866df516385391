/*
 * Adds an admin command that converts DonateCraft's Items.yml from the upper-case "Items" layout
 * to a lower-case "items" layout. onEnable routes the command here, onCommand checks permission,
 * and handle asks for a second identical call before running migrateItems. The pending
 * confirmations live in the prompted map, which the main thread and a delayed async task share.
 * migrateItems renames the old file aside and then writes the converted one under the original
 * name.
 */
package com.gallerex.dcmigrate;

import com.gallerex.donatecraft.main.DonateCraft;
import com.gallerex.donatecraft.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class DCMigrate extends JavaPlugin implements CommandExecutor {
	
	@Override
	public void onEnable() {
		getCommand("dcmigrate").setExecutor( this );
	}
	
	@Override
	public boolean onCommand( CommandSender snd , Command cmd , String lbl , String[] args ) {
		// Senders without the permission get no reply, and returning true stops Bukkit from
		// printing the usage text.
		if ( !snd.hasPermission( "donatecraft.admin" ) )
			return true;
		
		handle( snd , args );
		
		return true;
	}
	
	private void handle( CommandSender snd , String[] args ) {
		// With no argument, only the usage lines are shown.
		if ( args.length == 0 ) {
			Utility.sendMsg( snd , "&6&lDC Migrate " );
			Utility.sendMsg( snd , "&c/dcmigrate items.yml &7&o(Only for DC Build 20 & below or V6.8.4 below)" );
			return;
		}
		
		switch (args[0].toLowerCase()){
		case "items.yml":
			// First call asks for confirmation; a second call within one minute runs the migration
			if ( prompted.get( snd ) == null ) { 
				Utility.sendMsg( snd , "&aConfirm your action with &7/dcmigrate items.yml&a, 1 minute remaining." );
				// Each prompt gets its own marker, so the timer clears only the entry it created.
				// If the sender has already confirmed, remove(snd, mark) finds nothing and no
				// cancel message is sent.
				Object mark = new Object();
				prompted.put( snd , mark );
				// 20 * 60 = 1200 ticks, which is one minute at 20 ticks per second.
				new BukkitRunnable() {
					@Override
					public void run() {
						if ( prompted.remove( snd , mark ) ) {
							Utility.sendMsg( snd , "&7items.yml &cmigration cancelled." );
						}
					}
				}.runTaskLaterAsynchronously( this , 20 * 60 );
				return;
			} else {
				// The entry is cleared before migrating, so the next call starts a fresh prompt.
				prompted.remove( snd );
				if ( migrateItems() ) {
					Utility.sendMsg( snd , "&a&lMigration SUCCESSFULL. &eYou can now reload your donatecraft." );
					return;
				} else {
					Utility.sendMsg( snd , "&c&lMigration Failure." );
					return;
				}
			}
		default:
			Utility.sendMsg( snd , "&6&lDC Migrate " );
			Utility.sendMsg( snd , "&c/dcmigrate items.yml &7&o(Only for DC Build 20 & below or V6.8.4 below)" );
			return;
		}
	}

	@SuppressWarnings("deprecation")
	private boolean migrateItems() {
		File f = new File( DonateCraft.getInstance() .getDataFolder() , "Items.yml" );
		if ( !f.exists() ) {
			Utility.sendConsole( "&cItems.yml file not found!" );
			return false;
		}
		
		YamlConfiguration newyml = new YamlConfiguration();
		ConfigurationSection newsection = newyml.createSection( "items" );
		
		YamlConfiguration yml = YamlConfiguration.loadConfiguration( f );
		ConfigurationSection olditems = yml.getConfigurationSection( "Items" );
		// The original is kept as old_items.yml. If the "Items" section is missing or the rename
		// fails, nothing is written.
		if ( olditems == null || !f.renameTo( new File( DonateCraft.getInstance() .getDataFolder() , "old_items.yml" ) ) )
			return false;
		
		// Only top-level keys are read, and each item keeps its id as the key in the new section.
		for ( String str : olditems.getKeys( false ) ) {
			ConfigurationSection item = olditems.getConfigurationSection( str );
			
			String oldname = item.getString( "ITEM_NAME" );
			// Entries without ITEM_NAME are left out of the new file.
			if ( oldname == null ) continue;
			List<String> oldlore= item.getStringList( "ITEM_LORE" );
			List<String> olddiscountlore = item.getStringList( "ITEM_LORE_DISCOUNT" );
			String material = item.getString( "MATERIAL" );
			String head = item.getString( "HEAD" );
			String bperm = item.getString( "BLACKLISTED_PERM" );
			String rperm = item.getString( "REQUIRED_PERM" );
			// getInt returns 0 when a key is absent, so damage, cost and discount are always
			// written; a missing COST becomes cost: 0.
			Integer damage = item.getInt( "DURABILITY" );
			
			Integer cost = item.getInt( "COST" );
			Integer discount = item.getInt( "DISCOUNT" );
			String action = item.getString( "ACTION" );
			String stock = item.getString( "DEFAULT_STOCK" );
			
			ConfigurationSection newitem = newsection.createSection( str );
			newitem.set( "name" , oldname );
			newitem.set( "lore" , oldlore );
			newitem.set( "discount_lore" , olddiscountlore );
			
			newitem.set( "material" , material );
			newitem.set( "damage" , damage );
			// head and default_stock are written only when present.
			if ( head != null )
				newitem.set( "head" , head );
			newitem.set( "blacklisted_perm" , bperm );
			newitem.set( "req_perm" , rperm );
			
			if ( stock != null )
				newitem.set( "default_stock" , stock );
			
			newitem.set( "cost" , cost );
			newitem.set( "discount" , discount );
			newitem.set( "action" , action );
		}
		
		File tosave = new File( DonateCraft.getInstance() .getDataFolder() , "Items.yml" );
		try {
			// On IOException the method returns false, and the old data remains in old_items.yml.
			newyml.save( tosave );
			return true;
		} catch ( IOException e ) {
			return false;
		}
	}
	
	/**
	 * Maps each sender awaiting confirmation to its marker. It is concurrent because the async
	 * timer removes entries off the main thread.
	 */
	private ConcurrentHashMap<CommandSender,Object> prompted = new ConcurrentHashMap<>();
	
}
