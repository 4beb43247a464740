/*
 * Defines what a MongoDB access object must supply (database name, client, Morphia mapper,
 * single-client flag, resource release) and static factories that build clients. The shared config
 * below is read once, when the interface is initialised.
 */
package lanvivan.data.dao;

import lanvivan.configs.DbConfigs;

import com.google.common.collect.Lists;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import org.mongodb.morphia.Morphia;

import rfx.core.util.StringUtil;

public interface BaseMongoDbDAO {

	/**
	 * These connection settings are shared by every implementation and loaded once from the
	 * "dbLanviVanReportConfigs" entry.
	 */
	public static final DbConfigs LANVIVAN_DB_CONFIG = DbConfigs.load("dbLanviVanReportConfigs");

	public String getDbName();

	public MongoClient getMongoClient();

	public Morphia getMorphiaInstance();
	
	/**
	 * When true, callers keep the client from getMongoClient open after use; when false,
	 * MongoDbCommand and generateAutoIncrement close it after each operation.
	 */
	public boolean isSingleMongoClient();

	public void freeResource();

	public static MongoClient buildMongoDbClient(String host, int port) {
		// Client without credentials: 15 s socket timeout, 10 s connect timeout, at least one
		// pooled connection per host.
		MongoClientOptions options = MongoClientOptions.builder().minConnectionsPerHost(1).socketTimeout(15000).connectTimeout(10000).build();
		return new MongoClient(new ServerAddress(host, port), options);
	}
	
	/**
	 * Builds a client that authenticates against authDb when username, authDb and password are all given.
	 */
	public static MongoClient buildMongoDbClient(String host, int port, String username, char[] password, String authDb) {
		// Longer 30 s timeouts plus keep-alive, unlike the two-argument overload.
		MongoClientOptions options = MongoClientOptions.builder().minConnectionsPerHost(1).socketTimeout(30000).connectTimeout(30000).socketKeepAlive(true).build();
		MongoClient mongoClient;
		// If StringUtil reports any of the three values empty, the client connects without
		// credentials instead of failing.
		if (StringUtil.isEmpty(username) || StringUtil.isEmpty(authDb) || StringUtil.isEmpty(password)) {
			mongoClient = new MongoClient(new ServerAddress(host, port), options);
		} else {
			MongoCredential credential = MongoCredential.createCredential(username, authDb, password);
			mongoClient = new MongoClient(new ServerAddress(host, port), Lists.newArrayList(credential), options);
		}
		return mongoClient;
	}
}
