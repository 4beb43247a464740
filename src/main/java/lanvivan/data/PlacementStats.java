/*
 * Holds daily and per-hour figures for one placement, each as a BaseData value, stored in
 * placement_stats with daily and the hourly map embedded. Both constructors create a fresh
 * BaseData for daily and one for each hour 0 through 23, so no slot starts null and no two share
 * an instance. The dated constructor also builds the id through buildId. The transient t field is
 * recopied from getTime before any JSON output, and dates are copied in and out.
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

@Entity(value = "placement_stats", noClassnameStored = true)
public class PlacementStats {

	@Expose(serialize = false) 
	@Id
	private String id;

	@Expose(serialize = false) 
	@Indexed 
	private Date time;

	@Expose 
	@Indexed 
	@SerializedName("pmId") 
	@Property("pmId")
	private int placementId;

	@Expose 
	@SerializedName("t") 
	@Transient
	private long timestamp;

	@Expose @SerializedName("daily") 
	@Embedded("daily")
	private BaseData daily;

	@Expose @SerializedName("hourly") 
	@Embedded("hourly")
	private Map<Integer, BaseData> hourlyStats = Maps.newHashMap();

	public PlacementStats() {
		initStats();
	}

	public PlacementStats(Date time, int placementId) {
		this.time = new Date(time.getTime());
		this.timestamp = time.getTime();
		this.placementId = placementId;
		initStats();
		this.id = makeObjectId();
	}
	
	public String makeObjectId(){
		return buildId(time, placementId);
	}

	/**
	 * Time in whole seconds followed by the decimal placement id, e.g. 1500000000000 ms and
	 * placement 12 give 150000000012.
	 */
	public static String buildId(Date time, int placementId){
		return time.getTime()/1000 + String.valueOf(placementId);
	}
	
	public long getTimestamp(){
		this.timestamp = getTime().getTime();
		return this.timestamp;
	}

	public String toJson(Gson gson){
		this.timestamp = getTime().getTime();
		return gson.toJson(this);
	}

	public String toJson(){
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return this.toJson(gson);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public int getPlacementId() {
		return placementId;
	}

	public void setPlacementId(int placementId) {
		this.placementId = placementId;
	}

	/**
	 * Without a time this returns the current moment, so t and the JSON then carry the call time
	 * instead of failing.
	 */
	public Date getTime() {
		return (time != null) ? new Date(time.getTime()) : new Date();
	}

	public void setTime(Date time) {
		this.time = new Date(time.getTime());
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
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

	/**
	 * Keys 0 to 23 give exactly 24 entries, the most assertHourlyStats allows.
	 */
	private void initStats(){
		this.daily = new BaseData();
		for(int i=0; i<=23; i++){
			this.hourlyStats.put(i, new BaseData());
		}
		assertHourlyStats();
	}

	private void assertHourlyStats(){
		if(this.hourlyStats.size() > 24){
			throw new IllegalArgumentException("Hourly map exceed acceptable size.");
		}

	}

	/**
	 * Returns null for an hour without an entry, which setHourlyStats can cause; the map the
	 * constructors build has all 24.
	 */
	public BaseData getHourly(int hour) {
		return this.hourlyStats.get(hour);
	}

	/**
	 * With the map the constructors build, replacing an hour keeps the size at 24, so the size
	 * check passes; a null stat is stored as given.
	 */
	public void setHourly(int hour, BaseData stat) {
		if(hour >= 0 && hour <= 23){
			this.hourlyStats.put(hour, stat);
			assertHourlyStats();
		}else{
			throw new IllegalArgumentException("Hour key out of bound.");
		}
	}

	/**
	 * Compares id, placementId and time, the stored fields as they are; Date equality is by
	 * milliseconds. hashCode uses the same fields.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean eq = false;
		if(obj instanceof PlacementStats){
			PlacementStats other = (PlacementStats)obj;
			EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(this.id, other.getId());
			equalsBuilder.append(this.placementId, other.getPlacementId());
			equalsBuilder.append(this.time, other.time);
			eq = equalsBuilder.build();
		}
		return eq;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
		hashCodeBuilder.append(this.id).append(this.placementId).append(this.time);
		return hashCodeBuilder.build();
	}

	@Override
	public String toString() {
		// Plain Gson ignores @Expose, so id and time are written as well.
		this.timestamp = getTime().getTime();
		return new Gson().toJson(this);
	}

}
