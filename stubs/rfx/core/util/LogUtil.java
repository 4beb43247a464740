// Stand-in for the rfx framework, which no registry serves: only the members that Back end calls.
package rfx.core.util;

public class LogUtil {

	public static void error(Throwable e) {
		System.err.println("ERROR " + e);
	}
}
