/*
 * Adapts MongoDbCommand for work with no result: subclasses implement build0, and execute returns
 * null.
 */
package lanvivan.data.dao;

public abstract class MongoDbCommandVoid extends MongoDbCommand<Void> {

	public MongoDbCommandVoid(BaseMongoDbDAO mongoDbDAO) {
		super(mongoDbDAO);
	}
		
	protected abstract void build0() throws Exception;
	
	@Override
	protected Void build() throws Exception {
		build0();
		return null;
	}



}
