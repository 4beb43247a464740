/*
 * Reach count for one creative on one placement at one time, stored in creative_placement_stats
 * and rendered as JSON. The Mongo id is built from the time and both ids. The timestamp is not
 * persisted; it is refreshed from time just before each rendering. So time must be set before
 * toJson, toString or getTimestamp is called, or they throw NullPointerException.
 */
package lanvivan.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.Property;
import org.mongodb.morphia.annotations.Transient;

import rfx.core.util.StringUtil;

@Entity(value = "creative_placement_stats", noClassnameStored = true)
public class CreativePlacementStats {

	@Expose(serialize=false)
	@Id
	private String id;

	@Expose(serialize=false)
	@Indexed
	private Date time;

	@Expose @SerializedName("t")
	@Transient
	private long timestamp;

	/**
	 * Build mongo key from passed params (epoch seconds followed by the ids)
	 */
	public String makeObjectId() {
		return buildId(time, creativeId, placementId);
	}

	public static String buildId(Date time, int creativeId, int placementId) {
		// Adding the long to a String concatenates them, so the id is the epoch seconds followed
		// directly by StringUtil's text for the two ids. A time of 1500000000123 ms starts the id
		// with 1500000000, so times within the same second share an id.
		return time.getTime()/1000L + StringUtil.toString(creativeId, placementId);
	}

	@Expose @SerializedName("crtId") @Indexed @Property("crtId")
	protected int creativeId = 0;

	@Expose @SerializedName("pmId") @Indexed @Property("pmId")
	protected int placementId = 0;

	@Expose @SerializedName("reach") @Property("reach")
	private long reach;

	public CreativePlacementStats() {}

	public CreativePlacementStats(Date time, int creativeId, int placementId) {
		// Copies the Date, so later changes to the caller's object leave the stored time and the
		// id built from it unchanged.
		this.time = new Date(time.getTime());
		this.creativeId = creativeId;
		this.placementId = placementId;
		timestamp = time.getTime();
		id = makeObjectId();
	}

	public String toJson(Gson gson) {
		timestamp = getTime().getTime();
		return gson.toJson(this);
	}

	public String toJson() {
		// Keeps only serialisable @Expose fields, so the output has t, crtId, pmId and reach, but
		// not id or time.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return toJson(gson);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = new Date(time.getTime());
	}

	public long getTimestamp() {
		timestamp = getTime().getTime();
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getCreativeId() {
		return creativeId;
	}

	public void setCreativeId(int creativeId) {
		this.creativeId = creativeId;
	}

	public int getPlacementId() {
		return placementId;
	}

	public void setPlacementId(int placementId) {
		this.placementId = placementId;
	}

	public long getReach() {
		return reach;
	}

	public void setReach(long reach) {
		this.reach = reach;
	}

	@Override
	public boolean equals(Object obj) {
		boolean eq = false;
		if (obj instanceof CreativePlacementStats) {
			CreativePlacementStats other = (CreativePlacementStats) obj;
			EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(id, other.getId());
			equalsBuilder.append(creativeId, other.getCreativeId());
			equalsBuilder.append(placementId, other.getPlacementId());
			equalsBuilder.append(time, other.getTime());
			eq = equalsBuilder.build();
		}
		return eq;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
		hashCodeBuilder.append(id).append(creativeId).append(placementId).append(time);

		return hashCodeBuilder.build();
	}

	@Override
	public String toString() {
		timestamp = getTime().getTime();
		// A plain Gson ignores @Expose, so unlike toJson this output also includes id and time.
		return new Gson().toJson(this);
	}
}
