/*
 * Traffic for one creative, platform and placement at one time, stored in
 * creative_platform_placement_stats. It holds one daily BaseData and a map of BaseData keyed by
 * hour of day. The four-argument constructor fills the daily slot and all 24 hours with empty
 * BaseData, then builds the id. The no-argument constructor leaves daily null and the map empty.
 * toPlacementStats carries the time, placement and stats into a PlacementStats and drops the
 * creative and platform ids.
 */
package lanvivan.data;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.mongodb.morphia.annotations.Embedded;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.Property;
import org.mongodb.morphia.annotations.Transient;

import rfx.core.util.StringUtil;

@Entity(value = "creative_platform_placement_stats", noClassnameStored = true)
public class CreativePlatformPlacementStats {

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
		return buildId(time, creativeId, platformId, placementId);
	}

	public static String buildId(Date time, int creativeId, int platformId, int placementId) {
		// Epoch seconds are concatenated with StringUtil's text for the three ids. Records in the
		// same second with the same three ids therefore get the same id.
		return time.getTime()/1000L + StringUtil.toString(creativeId, platformId, placementId);
	}

	@Expose @SerializedName("crtId") @Indexed @Property("crtId")
	protected int creativeId = 0;

	@Expose @SerializedName("pfId") @Indexed @Property("pfId")
	protected int platformId = 0;

	@Expose @SerializedName("pmId") @Indexed @Property("pmId")
	protected int placementId = 0;

	@Expose @SerializedName("daily") @Embedded("daily")
	private BaseData daily;

	@Expose @SerializedName("hourly") @Embedded("hourly")
	private Map<Integer, BaseData> hourlyStats = Maps.newHashMap();

	public CreativePlatformPlacementStats() {}

	public CreativePlatformPlacementStats(Date time, int creativeId, int platformId, int placementId) {
		this.time = new Date(time.getTime());
		this.creativeId = creativeId;
		this.platformId = platformId;
		this.placementId = placementId;
		timestamp = time.getTime();
		initStats();
		id = makeObjectId();
	}

	public String toJson(Gson gson) {
		timestamp = getTime().getTime();
		return gson.toJson(this);
	}

	public String toJson() {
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

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public int getPlacementId() {
		return placementId;
	}

	public void setPlacementId(int placementId) {
		this.placementId = placementId;
	}

	public BaseData getDaily() {
		return daily;
	}

	public void setDaily(BaseData daily) {
		this.daily = daily;
	}

	public Map<Integer, BaseData> getHourlyStats() {
		return hourlyStats;
	}

	public void setHourlyStats(Map<Integer, BaseData> hourlyStats) {
		this.hourlyStats = hourlyStats;
	}

	private void initStats() {
		daily = new BaseData();
		// Keys 0 to 23 give exactly 24 entries, the largest size assertHourlyStats accepts.
		for (int i=0; i<=23; i++) hourlyStats.put(i, new BaseData());
		assertHourlyStats();
	}

	private void assertHourlyStats() {
		// Only the size is checked, not the key values. A map set through setHourlyStats with
		// stray keys but at most 24 entries passes.
		if (hourlyStats.size() > 24) throw new IllegalArgumentException("Hourly map exceed acceptable size.");
	}

	public BaseData getHourly(int hour) {
		// Returns null for an hour with no entry, which is every hour on an object built with the
		// no-argument constructor.
		return hourlyStats.get(hour);
	}

	public void setHourly(int hour, BaseData stat) {
		if (hour >= 0 && hour <= 23) {
			// For a map filled by the constructor, this replaces an existing key, so the size
			// stays at 24. The assert fires only if the map already held more than 24 entries, or
			// if a new key pushes it past 24.
			hourlyStats.put(hour, stat);
			assertHourlyStats();
		}
		else throw new IllegalArgumentException("Hour key out of bound.");
	}

	public PlacementStats toPlacementStats() {
		PlacementStats placementStats = new PlacementStats(getTime(), getPlacementId());
		placementStats.setDaily(getDaily());
		// Hands on each hour's BaseData reference as it is, and the daily one too; this method
		// makes no copies.
		getHourlyStats().forEach((hour, stats) ->
		placementStats.setHourly(hour, stats));
		return placementStats;
	}

	@Override
	public boolean equals(Object obj) {
		boolean eq = false;
		if (obj instanceof CreativePlatformPlacementStats) {
			CreativePlatformPlacementStats other = (CreativePlatformPlacementStats) obj;
			EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(id, other.getId());
			equalsBuilder.append(creativeId, other.getCreativeId());
			equalsBuilder.append(platformId, other.getPlatformId());
			equalsBuilder.append(placementId, other.getPlacementId());
			equalsBuilder.append(time, other.getTime());

			eq = equalsBuilder.build();
		}
		return eq;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
		hashCodeBuilder.append(id)
		.append(creativeId)
		.append(platformId)
		.append(placementId)
		.append(time);

		return hashCodeBuilder.build();
	}

	@Override
	public String toString() {
		timestamp = getTime().getTime();
		return new Gson().toJson(this);
	}
}
