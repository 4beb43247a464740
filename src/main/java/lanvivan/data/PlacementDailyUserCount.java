/*
 * Holds one day's per-user counts for a placement (playviews, impressions, completed views and
 * clicks), stored in placement_daily_user_count. Both dated constructors copy the date, set
 * timestamp from it and build the id from time and placement id. The empty constructor leaves time
 * null, and getTimestamp and toString need it set. setValue lets a caller route a count by a short
 * type code to one of the four counters. equals and hashCode use the same three fields.
 */
package lanvivan.data;

import com.google.gson.Gson;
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

@Entity(value="placement_daily_user_count", noClassnameStored = true)
public class PlacementDailyUserCount {

	@Expose(serialize=false) @Id
	private String id;

	@Expose(serialize=false) @Indexed
	private Date time;

	@Expose @SerializedName("t") @Transient 
	private long timestamp;

	@Expose @SerializedName("plId") @Property("plId")
	protected int placementId = 0;

	@Expose @SerializedName("pv") @Property("pv")
	protected long playview;

	/**
	 * JSON and storage use different names here: imp in JSON, i in the stored document.
	 */
	@Expose @SerializedName("imp") @Property("i")
	protected long impression;

	@Expose @SerializedName("trv") @Property("trv")
	protected long completedView;

	@Expose @SerializedName("c") @Property("c")
	protected long click;

	public PlacementDailyUserCount(){	

	}

	public PlacementDailyUserCount(Date time, int placementId) {		
		this.time = new Date(time.getTime());
		this.placementId = placementId;
		this.timestamp = time.getTime();
		this.id = makeObjectId();
	}

	public PlacementDailyUserCount(Date time, int placementId, long playview, long impression, long completedView, long click) {		
		this.time = new Date(time.getTime());
		this.placementId = placementId;
		this.playview = playview;
		this.impression = impression;
		this.completedView = completedView;
		this.click = click;
		this.timestamp = time.getTime();
		this.id = makeObjectId();
	}

	public String makeObjectId(){
		return buildId(time, placementId);
	}

	/**
	 * Time in whole seconds followed by the decimal placement id; a later setTime or
	 * setPlacementId does not rebuild the stored id.
	 */
	public static String buildId(Date time, int placementId){
		return time.getTime()/1000 + String.valueOf(placementId);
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
		this.timestamp = time.getTime();
	}

	public int getPlacementId() {
		return placementId;
	}

	public void setPlacementId(int placementId) {
		this.placementId = placementId;
	}

	public long getPlayview() {
		return playview;
	}

	public void setPlayview(long playview) {
		this.playview = playview;
	}

	public long getImpression() {
		return impression;
	}

	public void setImpression(long impression) {
		this.impression = impression;
	}

	public long getCompletedView() {
		return completedView;
	}

	public void setCompletedView(long completedView) {
		this.completedView = completedView;
	}

	public long getClick() {
		return click;
	}

	public void setClick(long click) {
		this.click = click;
	}

	public long getTimestamp(){
		this.timestamp = time.getTime();
		return this.timestamp;
	}

	/**
	 * Codes up, ui, uv and uc set playview, impression, completedView and click, in that order.
	 * Any other code is ignored and changes nothing, and a null code throws NullPointerException
	 * from the string switch.
	 */
	public void setValue(String type, long value){
		switch (type) {
		case "up":
			setPlayview(value);
			break;
		case "ui":
			setImpression(value);
			break;
		case "uv":
			setCompletedView(value);
			break;
		case "uc":
			setClick(value);
			break;
		}
	}

	/**
	 * Compares id, time and placementId as stored; because id is not rebuilt, two records with the
	 * same time and placement differ if one id was changed through setId.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean eq = false;
		if(obj instanceof PlacementDailyUserCount){
			PlacementDailyUserCount other = (PlacementDailyUserCount)obj;
			EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(this.id, other.getId());
			equalsBuilder.append(this.time, other.getTime());
			equalsBuilder.append(this.placementId, other.getPlacementId());
			eq = equalsBuilder.build();
		}
		return eq;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
		hashCodeBuilder.append(this.id).append(this.time).append(this.placementId);
		return hashCodeBuilder.build();
	}

	@Override
	public String toString() {
		// Plain Gson ignores @Expose, so id and time appear alongside the counts.
		this.timestamp = getTime().getTime();
		return new Gson().toJson(this);
	}

}
