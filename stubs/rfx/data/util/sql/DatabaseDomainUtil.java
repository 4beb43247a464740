// Stand-in for the rfx framework, which no registry serves: only the members that Back end calls.
package rfx.data.util.sql;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class DatabaseDomainUtil {

	/** The project's Spring context file, on the classpath. */
	public static final String CONTEXT_FILE = "configs/spring-sql-context.xml";

	private static ApplicationContext context;

	/**
	 * Built once, on the first call.
	 */
	public static synchronized ApplicationContext getContext() {
		if (context == null) {
			context = new ClassPathXmlApplicationContext(CONTEXT_FILE);
		}
		return context;
	}
}
