/*
 * Reads one named block of database settings from a JSON object on the classpath whose keys are
 * entry names, and lets Gson fill the private fields by their names. Each load call rereads and
 * parses the whole file. The getters only return what was read: fields absent from the entry stay
 * null, or 0 for the port.
 */
package lanvivan.configs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One named entry of the database settings file, configs/database-configs.json on the classpath.
 */
public class DbConfigs {

	public static final String CONFIG_FILE = "configs/database-configs.json";

	private String host;
	private int port;
	private String username;
	private String password;
	private String database;

	/**
	 * Throws IllegalArgumentException when the file has no entry of that name.
	 */
	public static DbConfigs load(String name) {
		try (InputStream in = DbConfigs.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
				Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			// The TypeToken keeps the generic map type, so Gson builds DbConfigs values instead of
			// plain maps.
			Map<String, DbConfigs> entries = new Gson().fromJson(reader, new TypeToken<Map<String, DbConfigs>>() {}.getType());
			DbConfigs configs = entries.get(name);
			if (configs == null) {
				throw new IllegalArgumentException("no entry " + name + " in " + CONFIG_FILE);
			}
			return configs;
		} catch (IOException e) {
			// Wrapped so that load needs no throws clause and can run in a static initializer.
			throw new UncheckedIOException(e);
		}
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getDatabase() {
		return database;
	}
}
