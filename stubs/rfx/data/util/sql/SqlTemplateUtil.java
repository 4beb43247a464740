// Stand-in for the rfx framework, which no registry serves: only the members that Back end calls.
package rfx.data.util.sql;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class SqlTemplateUtil {

	/** The project's SQL template file, on the classpath. */
	public static final String TEMPLATE_FILE = "configs/sql-templates.properties";

	private static Properties templates;

	/**
	 * The SQL stored under key in the template file, or null when the file has no such key.
	 */
	public static synchronized String getSql(String key) {
		if (templates == null) {
			Properties loaded = new Properties();
			try (InputStream in = SqlTemplateUtil.class.getClassLoader().getResourceAsStream(TEMPLATE_FILE)) {
				if (in == null) {
					throw new IllegalStateException("missing " + TEMPLATE_FILE + " on the classpath");
				}
				loaded.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			templates = loaded;
		}
		return templates.getProperty(key);
	}
}
