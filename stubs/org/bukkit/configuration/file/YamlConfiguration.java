// Stand-in for the server API's YAML file, read and written through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
	public static YamlConfiguration loadConfiguration( File file ) {
		YamlConfiguration yml = new YamlConfiguration();
		try {
			if ( new Yaml().load( Files.readString( file.toPath() ) ) instanceof Map<?,?> m )
				yml.copy( m );
		} catch ( Exception e ) {
			System.out.println( "Cannot load " + file + ": " + e );
		}
		return yml;
	}

	public void save( File file ) throws IOException {
		DumperOptions opt = new DumperOptions();
		opt.setDefaultFlowStyle( DumperOptions.FlowStyle.BLOCK );
		// Parent folders aren't created here, unlike Bukkit's save, which creates them first.
		Files.writeString( file.toPath() , new Yaml( opt ).dump( this ) );
	}
}
