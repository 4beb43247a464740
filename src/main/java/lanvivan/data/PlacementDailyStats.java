/*
 * Holds a daily playview count for one placement, stored in placement_daily_stats with an id built
 * from time and placement id. Time and timestamp move together in the constructors and in setTime,
 * and getTimestamp and toJson copy the time again before use; each of these needs time set. The
 * three-argument constructor builds the id at once, and otherwise getId builds it on first call.
 */
package lanvivan.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.Property;
import org.mongodb.morphia.annotations.Transient;

import rfx.core.util.StringUtil;

@Entity(value="placement_daily_stats" ,noClassnameStored = true)
public class PlacementDailyStats {

	@Expose(serialize=false) @Id
	protected String id;

	@Expose @SerializedName("pmId") @Indexed @Property("pmId")
	private int placementId;

	@Expose(serialize=false) @Indexed 
	protected Date time;

	@Expose @SerializedName("t") @Transient 
	protected long timestamp;

	@Expose @SerializedName("pv") @Property("pv") 
	protected long playView;

	public PlacementDailyStats(){

	}
	
	/**
	 * Leaves id unset; getId builds it on first call.
	 */
	public PlacementDailyStats(Date time, int placementId) {
		this.time = new Date(time.getTime());
		this.timestamp = time.getTime();
		this.placementId = placementId;
	}

	public PlacementDailyStats(Date time, int placementId, long playView) {		
		this.placementId = placementId;
		this.time = new Date(time.getTime());
		this.playView = playView;
		this.id = makeObjectId();
		this.timestamp = time.getTime();
	}

	public String makeObjectId(){
		return buildId(time, placementId);
	}

	public static String buildId(Date time, int placementId){
		return time.getTime()/1000 + StringUtil.toString(placementId);
	}

	public String getId() {
		if(id == null){
			id = makeObjectId();
		}
		// Removes every .0 occurrence from the id, whether it was built or set through setId, and
		// keeps the trimmed value.
		if(id.contains(".0")){
			id = id.replace(".0", "");
		}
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
	 * Returns the stored Date itself, while setTime keeps a copy, so changes to the returned
	 * object alter this record.
	 */
	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = new Date(time.getTime());
		this.timestamp = time.getTime();
	}

	public long getTimestamp() {
		this.timestamp = time.getTime();
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getPlayView() {
		return playView;
	}

	public void setPlayView(long playView) {
		this.playView = playView;
	}

	public String toJson(Gson gson){
		this.timestamp = time.getTime();
		return gson.toJson(this);
	}

	public String toJson(){
		// Writes only the @Expose fields that allow serialization: pmId, t and pv.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return this.toJson(gson);
	}

}
