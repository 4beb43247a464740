/*
 * Provides the MongoDB access object for the report database, built from the shared config with
 * credentials checked against the admin database. Both factories lazily fill one static instance,
 * and whichever runs first fixes its mode. In single-client mode the constructor opens one static
 * client for the whole process, closed by a shutdown hook. Otherwise getMongoClient builds a fresh
 * client per call and callers close it. generateAutoIncrement follows the same client rules to
 * keep named counters in AutoIncrementEntity documents.
 */
package lanvivan.data.dao;

import lanvivan.data.AutoIncrementEntity;

import com.mongodb.MongoClient;

import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.Morphia;
import org.mongodb.morphia.query.Query;
import org.mongodb.morphia.query.UpdateOperations;

import rfx.core.util.StringUtil;

public class LanviVanMongoDbDAO implements BaseMongoDbDAO {

	private static final int PORT = LANVIVAN_DB_CONFIG.getPort();
	private static final String HOST = LANVIVAN_DB_CONFIG.getHost();
	private static final String USERNAME = LANVIVAN_DB_CONFIG.getUsername();
	/**
	 * An empty password here makes buildMongoDbClient connect without credentials.
	 */
	private static final char[] PASSWORD = StringUtil.safeString(LANVIVAN_DB_CONFIG.getPassword()).toCharArray();
	
	public static final String MODEL_PACKAGE_NAME = "lanvivan.data";
	public static final String DB_NAME = LANVIVAN_DB_CONFIG.getDatabase(); 
	public static final String AUTH_DB = "admin";  

	boolean singleMongoClient;
		
	protected static Morphia morphia = new Morphia();
	//prevent create many connection as we can
	protected static MongoClient mongoClient;
	
	static {
		// Maps the entity classes of lanvivan.data once, at class load, so every datastore created
		// later shares that mapping.
		morphia.mapPackage(MODEL_PACKAGE_NAME);
	}
	

	static LanviVanMongoDbDAO instance = null;
	

	protected LanviVanMongoDbDAO(boolean singleMongoClient) {
		if (singleMongoClient) {
			this.singleMongoClient = singleMongoClient;
			// The static field keeps this client for every later getMongoClient call; the hook
			// closes it when the JVM shuts down.
			mongoClient = BaseMongoDbDAO.buildMongoDbClient(HOST, PORT, USERNAME, PASSWORD, AUTH_DB);
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					System.out.println("clean all resources of LanviVanMongoDbDAO !");
					freeResource();
				}
			});
		}
	}
	
	/**
	 *  safe DAO with common used
	 */
	public static LanviVanMongoDbDAO getInstance() {
		if (instance == null) {
			instance = new LanviVanMongoDbDAO(false);
		}
		return instance;
	}
		
	/**
	 * DAO with single mongo client
	 * 
	 * must call freeResource() after finish using
	 */
	public static LanviVanMongoDbDAO getInstanceWithSingleMongoClient() {		
		// If getInstance ran first, this returns that instance unchanged, without a persistent
		// client.
		if (instance == null) {
			instance = new LanviVanMongoDbDAO(true);
		}
		return instance;
	}
	

	@Override
	public MongoClient getMongoClient() {
		// Only the single-client constructor sets this field, so in the other mode every call
		// returns a new client that the caller must close.
		if (mongoClient != null) {
			return mongoClient;
		}
		return BaseMongoDbDAO.buildMongoDbClient(HOST, PORT, USERNAME, PASSWORD, AUTH_DB);
	}

	@Override
	public String getDbName() {
		return DB_NAME;
	}

	@Override
	public Morphia getMorphiaInstance() {
		return morphia;
	}

	public int generateAutoIncrement(String key){
		return generateAutoIncrement(key, 1);
	}
	
	/**
	 * Increments the counter document whose _id is key by one and returns the value of the entity
	 * findAndModify hands back. For a key with no document yet, it saves one starting at
	 * minimumValue and returns that, so generateAutoIncrement("x") first yields 1.
	 */
	public int generateAutoIncrement(String key, int minimumValue){
		MongoClient mongoClient = this.getMongoClient();
		AutoIncrementEntity autoIncrement = null;
        try {
        	Datastore datastore = morphia.createDatastore(mongoClient, DB_NAME);
        	Query<AutoIncrementEntity> query = datastore.find(AutoIncrementEntity.class).field("_id").equal(key);
			UpdateOperations<AutoIncrementEntity> update = datastore.createUpdateOperations(AutoIncrementEntity.class).inc("value"); 
			autoIncrement = datastore.findAndModify(query, update);
			// No document matched, so nothing was incremented and the counter is created at
			// minimumValue.
			if(autoIncrement==null){
				autoIncrement = new AutoIncrementEntity(key, minimumValue);
				datastore.save(autoIncrement);							
			}			
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	// the shared client stays open in single-client mode
        	if (!isSingleMongoClient()) {
        		mongoClient.close();
        	}
        }
        // Yields -1 only when an exception came before any entity was obtained.
        return autoIncrement != null ? autoIncrement.getValue() : -1;
	}

	@Override
	public boolean isSingleMongoClient() {
		return singleMongoClient;
	}

	@Override
	public void freeResource() {
		if (mongoClient != null) {
			try {
				mongoClient.close();
			} catch (Exception e) {
			}
		}
	}
}
