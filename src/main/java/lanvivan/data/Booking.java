/*
 * Morphia entity in the "booking" collection that extends AdUnit with a YouTube string.
 * Constructors fill id, name, youtube and optionally clientName, then hand the creation and run
 * times to initDates: the int constructor passes its values straight through, the Date ones pass
 * getTime() milliseconds.
 */
package lanvivan.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.PrePersist;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "booking", noClassnameStored=true)
public class Booking extends AdUnit {

	@Expose
	@SerializedName("youtube")
	@Property("youtube")
	private String youtube = "";
	
	public Booking() {
		super();
	}
	public Booking(int id, String name, String youtube, int creationUnixtime, int runUnixtime) {		
		this.id = id;
		this.name = name;
		this.youtube = youtube;
		initDates(creationUnixtime, runUnixtime);
	}

	public Booking(Integer id, String name, String youtube, Date createdDate,Date runDate) {
		super();
		this.id = id;
		this.name = name;
		this.youtube = youtube;
		
		initDates(createdDate.getTime(), runDate.getTime());		
	}

	public Booking(Integer id, String name, String youtube, String clientName, Date createdDate,Date runDate) {
		super();
		this.id = id;
		this.name = name;
		this.youtube = youtube;
		this.clientName = clientName;
		initDates(createdDate.getTime(), runDate.getTime());		
	}

	public String getYoutube() {
		return youtube;
	}
	
	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}

	@Override
	public String toJson(Gson gson) {
		// Unlike the no-arg version this does not refresh the long date fields first, so it writes
		// whatever values they last held.
		return gson.toJson(this);
	}
	
	@Override
	public String toJson(){
		setCreatedDateLong();
		setRunDateLong();	
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();		
		return toJson(gson);
	}
	
	/**
	 * Fills a missing created or run date with the current time before Morphia saves, so a saved
	 * booking has both dates.
	 */
	@Override
	@PrePersist
	public void prePersist() {
		createdDate = (createdDate == null) ? new Date() : createdDate;
		runDate = (runDate == null) ? new Date() : runDate;
	}
	
	@Override
	public String toString(){
		// Uses a default Gson, so fields without @Expose are included as well.
		return new Gson().toJson(this);
	}
}
