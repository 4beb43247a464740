/*
 * Holds the fields shared by report documents that Morphia stores and Gson exports: id, name,
 * client name and two dates. The Date fields go to MongoDB but are kept out of JSON, while the
 * transient long copies exist only for JSON, so toJson() refreshes them before exporting. Morphia
 * calls prePersist before a save, so a saved unit always has both dates.
 */
package lanvivan.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.PrePersist;
import org.mongodb.morphia.annotations.Property;
import org.mongodb.morphia.annotations.Transient;

/**
 * Base of the ad units kept in the report database. The dates go out in JSON as the
 * epoch-millisecond longs, which setCreatedDateLong and setRunDateLong refresh.
 */
public abstract class AdUnit {

	@Expose
	@Id
	protected Integer id;

	/**
	 * The name defaults to empty rather than null, since Gson leaves null fields out of its
	 * output.
	 */
	@Expose
	@SerializedName("name")
	@Indexed
	protected String name = "";

	@Expose
	@SerializedName("clientName")
	@Property("clientName")
	protected String clientName = "";

	@Expose(serialize = false)
	@Indexed
	@Property("crtDate")
	protected Date createdDate;

	@Expose(serialize = false)
	@Indexed
	protected Date runDate;

	@Expose
	@Transient
	protected long createdDateLong;

	@Expose
	@Transient
	protected long runDateLong;

	public AdUnit() {
	}

	/**
	 * Both arguments are unix times in seconds.
	 */
	public void initDates(int creationUnixtime, int runUnixtime) {
		// The 1000L widens to long before the multiply; int arithmetic would overflow, since
		// 1500000000 seconds is 1500000000000 ms.
		initDates(creationUnixtime * 1000L, runUnixtime * 1000L);
	}

	/**
	 * Both arguments are epoch milliseconds.
	 */
	public void initDates(long createdTime, long runTime) {
		this.createdDate = new Date(createdTime);
		this.runDate = new Date(runTime);
	}

	public String getName() {
		return name;
	}

	public Date getRunDate() {
		return runDate;
	}

	/**
	 * A missing date gives 0.
	 */
	public void setCreatedDateLong() {
		this.createdDateLong = createdDate == null ? 0 : createdDate.getTime();
	}

	public void setRunDateLong() {
		this.runDateLong = runDate == null ? 0 : runDate.getTime();
	}

	/**
	 * Does not refresh the long copies, so they hold whatever setCreatedDateLong or setRunDateLong
	 * last left, or 0 if neither has run.
	 */
	public String toJson(Gson gson) {
		return gson.toJson(this);
	}

	public String toJson() {
		setCreatedDateLong();
		setRunDateLong();
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return toJson(gson);
	}

	/**
	 * Fills missing dates with the save time.
	 */
	@PrePersist
	public void prePersist() {
		createdDate = (createdDate == null) ? new Date() : createdDate;
		runDate = (runDate == null) ? new Date() : runDate;
	}
}
