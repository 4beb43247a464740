/*
 * Holds daily and per-hour counts for one OS id on one day, stored in the os_daily_stats
 * collection. Both constructors fill the hourly map with keys 0 through 23 set to 0, and the dated
 * constructor also derives the id from time and osId through buildId. The JSON field t is never
 * stored; getTimestamp, toJson and toString refresh it from getTime before use, so their output
 * carries the date's milliseconds. Dates are copied on the way in and, through getTime, on the way
 * out.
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
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.Property;
import org.mongodb.morphia.annotations.Transient;

@Entity(value = "os_daily_stats", noClassnameStored = true)
public class OsData {

	@Expose(serialize = false) @Id
	private String id;

	@Expose(serialize = false) @Indexed 
	private Date time;

	@Expose @Indexed @Property
	private int osId;

	@Expose @SerializedName("t") @Transient
	private long timestamp;

	@Expose @SerializedName("daily") @Property("daily")
	private long daily;

	@Expose @SerializedName("hourly") @Property("hourly")
	private Map<Integer,Long> hourlyStats = Maps.newHashMap();

	public OsData() {
		initHourlyStats();
	}

	public OsData(Date time, int osId) {
		this.time = new Date(time.getTime());
		this.osId = osId;
		initHourlyStats();
		this.id = makeObjectId();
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
		// Only @Expose fields are written, and id and time are marked serialize=false, so the
		// output holds osId, t, daily and hourly.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return this.toJson(gson);
	}

	public String makeObjectId(){
		return buildId(this.time, this.osId);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getOsId() {
		return osId;
	}

	public void setOsId(int osId) {
		this.osId = osId;
	}

	public Date getTime() {
		// A missing time yields the current moment instead of null, so timestamps and JSON from an
		// object without a time show the time of the call.
		return (time != null) ? new Date(time.getTime()) : new Date();
	}

	public void setTime(Date time) {
		this.time = new Date(time.getTime());
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getDaily() {
		return daily;
	}

	public void setDaily(long daily) {
		this.daily = daily;
	}

	public Map<Integer,Long> getHourlyStats() {
		return hourlyStats;
	}

	public void setHourlyStats(Map<Integer,Long> hourlyStats) {
		this.hourlyStats = hourlyStats;
	}

	private void initHourlyStats(){

		for(int i=0; i<=23; i++){
			this.hourlyStats.put(i, 0L);
		}
		assertHourlyStats();

	}

	/**
	 * Guards only the upper size; setHourly keeps keys in range, but a map set through
	 * setHourlyStats is not checked here.
	 */
	private void assertHourlyStats(){
		if(this.hourlyStats.size() > 24){
			throw new IllegalArgumentException("Hourly map exceed acceptable size.");
		}

	}

	/**
	 * Unboxes the stored value, so an hour with no entry, possible only after setHourlyStats,
	 * throws NullPointerException.
	 */
	public long getHourly(int hour) {
		return this.hourlyStats.get(hour);
	}

	public void setHourly(int hour, long stat) {
		if(hour >= 0 && hour <= 23){
			this.hourlyStats.put(hour, stat);
			assertHourlyStats();
		}else{
			throw new IllegalArgumentException("Hour key out of bound.");
		}
	}

	@Override
	public boolean equals(Object obj) {
		boolean eq = false;
		if(obj instanceof OsData){
			OsData other = (OsData)obj;
			EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(this.id, other.getId());
			equalsBuilder.append(this.osId, other.getOsId());
			equalsBuilder.append(this.time, other.time);
			eq = equalsBuilder.build();
		}
		return eq;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
		hashCodeBuilder.append(this.id).append(this.osId).append(this.time);
		return hashCodeBuilder.build();
	}

	/**
	 * Time in whole seconds followed by the decimal osId, e.g. 1500000000000 ms and osId 7 give
	 * 15000000007.
	 */
	public static String buildId(Date time, int osId){
		return time.getTime()/1000 + String.valueOf(osId);
	}

	@Override
	public String toString() {
		this.timestamp = getTime().getTime();
		return new Gson().toJson(this);
	}
}
