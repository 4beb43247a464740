/*
 * Morphia entity in the "ids" collection that pairs a string key, used as the document id, with an
 * int counter starting at 1 unless a start value is given; nothing shown here changes the value
 * afterwards.
 */
package lanvivan.data;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

@Entity(value = "ids", noClassnameStored=true)
public class AutoIncrementEntity {

	@Id protected String key;
	protected int value = 1;

	protected AutoIncrementEntity() {		
	}
	
	public AutoIncrementEntity(String key) {		
		this.key = key;
	}
	public AutoIncrementEntity(String key, int startValue) {
		this(key);
		this.value = startValue;
	}

	public int getValue() {
		return value;
	}
}
