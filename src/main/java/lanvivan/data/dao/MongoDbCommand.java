/*
 * Runs one unit of MongoDB work. A subclass puts its queries in build. execute borrows the DAO's
 * client and database name, calls build, logs any failure, and closes the client unless the DAO
 * keeps a single one.
 */
package lanvivan.data.dao;

import com.mongodb.MongoClient;

import org.mongodb.morphia.Datastore;

import rfx.core.util.LogUtil;

public abstract class MongoDbCommand<T> {
	
	protected MongoClient mongoClient;
	protected String dbName;
	private BaseMongoDbDAO mongoDbDAO;

	public MongoDbCommand(BaseMongoDbDAO mongoDbDAO) {
		this.mongoDbDAO = mongoDbDAO;
	}
		
	protected abstract T build() throws Exception;
	
	protected Datastore getDatastore(){
		if(mongoClient==null){
			throw new IllegalAccessError("must be called in the context of method mongoDbCommand.execute");
		}
		//dev: mean create reusable datastore with provide mongoClient
		Datastore datastore = mongoDbDAO.getMorphiaInstance().createDatastore(mongoClient, dbName);
		datastore.ensureIndexes();
		return datastore;
	}
		
	public T execute(){
		T rs = null;
		
		// The client field is never reset, so a second execute on the same object skips build and
		// returns null.
		if(mongoClient==null){
			mongoClient = mongoDbDAO.getMongoClient();
			dbName = mongoDbDAO.getDbName();			
			try {
				rs = build();
			} catch (Throwable e) {
				e.printStackTrace();
				LogUtil.error(e);
			} finally {				
				if(mongoDbDAO.isSingleMongoClient()==false){
					try {
						mongoClient.close();
					} catch (Exception e2) {}
				}
			}
		}
		return rs;
	}
	
}
