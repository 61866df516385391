/*
 * Drives the dcmigrate command through the stub server with the test as sender, appending each
 * reply to got with the section sign turned back into &. JUnit makes a new instance per test, so
 * each test re-enables the plug-in and starts with an empty transcript.
 */
package com.gallerex.dcmigrate;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Test;

public class DCMigrateTest implements CommandSender {
	String got = "" , prompt = "&aConfirm your action with &7/dcmigrate items.yml&a, 1 minute remaining.\n";
	boolean admin = true;

	public DCMigrateTest() throws Exception {
		Server.enable();
	}

	public boolean hasPermission( String perm ) {
		return admin && perm.equals( "donatecraft.admin" );
	}

	public void sendMessage( String msg ) {
		got += msg.replace( '\u00a7' , '&' ) + "\n";
	}

	void call( int times ) {
		while ( times-- > 0 )
			Server.dispatch( this , "dcmigrate items.yml" );
	}

	@Test
	public void helpAndPermission() {
		Server.dispatch( this , "dcmigrate" );
		Server.dispatch( this , "dcmigrate x" );
		admin = false;
		call( 1 );
		String help = "&6&lDC Migrate \n&c/dcmigrate items.yml &7&o(Only for DC Build 20 & below or V6.8.4 below)\n";
		assertEquals( help + help , got );
	}

	@Test
	public void migration() throws Exception {
		// createDirectories returns the folder, so Items.yml lands in plugins/DonateCraft, the
		// stub DonateCraft's data folder.
		Path items = Files.createDirectories( Path.of( "plugins/DonateCraft" ) ).resolve( "Items.yml" );
		Files.writeString( items , "Items: {a: {ITEM_NAME: n, ITEM_LORE: [l], ITEM_LORE_DISCOUNT: [d], MATERIAL: m, DURABILITY: 1, HEAD: h,"
				+ " BLACKLISTED_PERM: b, REQUIRED_PERM: r, DEFAULT_STOCK: s, COST: 2, DISCOUNT: 3, ACTION: x}, b: {COST: 4}}" );
		// The first call only prompts; the second confirms and rewrites the file in place.
		call( 2 );
		assertEquals( "items:\n  a:\n    name: n\n    lore:\n    - l\n    discount_lore:\n    - d\n    material: m\n    damage: 1\n    head: h\n"
				+ "    blacklisted_perm: b\n    req_perm: r\n    default_stock: s\n    cost: 2\n    discount: 3\n    action: x\n" , Files.readString( items ) );
		// Files.delete throws if the file is absent, so this also checks that the backup
		// old_items.yml was written; removing both makes the next migration fail.
		Files.delete( items.resolveSibling( "old_items.yml" ) );
		Files.delete( items );
		call( 2 );
		assertEquals( prompt + "&a&lMigration SUCCESSFULL. &eYou can now reload your donatecraft.\n" + prompt + "&c&lMigration Failure.\n" , got );
	}

	@Test
	public void expiry() throws Exception {
		call( 1 );
		// 61 seconds outlasts the one-minute window, so the pending confirmation expires.
		Thread.sleep( 61000 );
		assertEquals( prompt + "&7items.yml &cmigration cancelled.\n" , got );
	}
}
