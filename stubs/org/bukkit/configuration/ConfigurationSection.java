// Stand-in for the server API's configuration section: an ordered map.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection extends LinkedHashMap<String,Object> {
	public ConfigurationSection copy( Map<?,?> map ) {
		map.forEach( ( k , v ) -> put( String.valueOf( k ) , v ) );
		return this;
	}

	public ConfigurationSection createSection( String key ) {
		ConfigurationSection sec = new ConfigurationSection();
		put( key , sec );
		return sec;
	}

	public ConfigurationSection getConfigurationSection( String key ) {
		// Returns a detached copy, so later changes don't reach this map, unlike Bukkit, which
		// returns the stored section itself.
		return get( key ) instanceof Map<?,?> m ? new ConfigurationSection().copy( m ) : null;
	}

	public Set<String> getKeys( boolean deep ) {
		return keySet();
	}

	public String getString( String key ) {
		Object v = get( key );
		return v == null ? null : v.toString();
	}

	public List<String> getStringList( String key ) {
		List<String> list = new ArrayList<>();
		if ( get( key ) instanceof List<?> l )
			l.forEach( v -> list.add( String.valueOf( v ) ) );
		return list;
	}

	public int getInt( String key ) {
		return get( key ) instanceof Number n ? n.intValue() : 0;
	}

	public void set( String key , Object value ) {
		if ( value == null )
			remove( key );
		else
			put( key , value );
	}
}
