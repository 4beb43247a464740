// Stand-in for a MongoDB server, which Debian does not package: mongo-java-server's in-memory
// backend, bound to the host and port of the report database settings. Data lives until it stops.
package standin;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import lanvivan.configs.DbConfigs;

public class MongoStandIn {

	private static MongoServer server;

	/**
	 * Starts the server once per JVM; later calls do nothing.
	 */
	public static synchronized void start() {
		if (server == null) {
			DbConfigs configs = DbConfigs.load("dbLanviVanReportConfigs");
			server = new MongoServer(new MemoryBackend());
			server.bind(configs.getHost(), configs.getPort());
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("MongoDB stand-in listening on " + server.getLocalAddress() + "; stop it with Ctrl-C");
		Thread.currentThread().join();
	}
}
