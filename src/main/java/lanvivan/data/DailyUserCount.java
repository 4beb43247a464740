/*
 * Four daily user counters for one time, stored in daily_user_count and keyed by epoch seconds
 * alone. Values arrive one at a time through setValue, whose short type codes pick which counter
 * to overwrite. Impressions use different names in JSON and Mongo (imp and i). The other counters
 * use the same name in both.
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

@Entity(value = "daily_user_count", noClassnameStored = true)
public class DailyUserCount {

	@Expose(serialize=false)
	@Id
	private String id;

	@Expose(serialize=false)
	@Indexed
	private Date time;

	@Expose @SerializedName("t")
	@Transient
	private long timestamp;

	@Expose @SerializedName("pv") @Property("pv")
	protected long playview;

	@Expose @SerializedName("imp") @Property("i")
	protected long impression;

	@Expose @SerializedName("trv") @Property("trv")
	protected long completedView;

	@Expose @SerializedName("c") @Property("c")
	protected long click;

	/**
	 * Build mongo key from the time (epoch seconds)
	 */
	public String makeObjectId() {
		return buildId(time);
	}

	public static String buildId(Date time) {
		// Whole seconds only: 1500000000999 ms and 1500000000000 ms both give the id 1500000000.
		return String.valueOf(time.getTime()/1000L);
	}

	public DailyUserCount() {}

	public DailyUserCount(Date time) {
		this.time = new Date(time.getTime());
		timestamp = time.getTime();
		id = makeObjectId();
	}

	public DailyUserCount(Date time, long playview, long impression, long completedView, long click) {
		this.time = new Date(time.getTime());
		this.playview = playview;
		this.impression = impression;
		this.completedView = completedView;
		this.click = click;
		timestamp = time.getTime();
		id = makeObjectId();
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
		// Keeps timestamp in step with the new time. The id is not rebuilt, so it still reflects
		// the old time unless setId is called.
		this.timestamp = time.getTime();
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
	
	public long getTimestamp() {
		// Recomputed from time on each call, which overwrites any value from setTimestamp. Time
		// must not be null.
		timestamp = time.getTime();
		return timestamp;
	}

	public void setValue(String type, long value) {
		// Switching on a null String throws NullPointerException. An unknown code falls to default
		// and changes nothing. Each case overwrites the counter rather than adding to it.
		switch (type) {
		case "up": {
			this.setPlayview(value);
			break;
		}
		case "ui": {
			this.setImpression(value);
			break;
		}
		case "uv": {
			this.setCompletedView(value);
			break;
		}
		case "uc": {
			this.setClick(value);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public boolean equals(Object obj) {
		boolean eq = false;
		if (obj instanceof DailyUserCount) {
			DailyUserCount other = (DailyUserCount) obj;
			EqualsBuilder equalsBuilder = new EqualsBuilder();
			equalsBuilder.append(id, other.getId());
			equalsBuilder.append(time, other.getTime());
			eq = equalsBuilder.build();
		}
		return eq;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
		hashCodeBuilder.append(id).append(time);

		return hashCodeBuilder.build();
	}

	@Override
	public String toString() {
		timestamp = getTime().getTime();
		// A plain Gson ignores @Expose, so id and time appear alongside t and the counters.
		return new Gson().toJson(this);
	}
}
