/*
 * Maps a document of the report database's creative collection for reading: Morphia fills the
 * fields through the no-arg constructor, and the class has only getters. No class name is stored,
 * so documents written by other code that hold just some fields still load, and any field they
 * lack keeps the default set here. CreativeSummaryStats copies the descriptive fields when it
 * merges a creative, and the booking checks compare a booking with the metric that the pricing
 * model picks.
 */
package lanvivan.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.Property;

/**
 * A creative as the report database holds it. The stats classes read its bookings, pricing model
 * (1 = completed view, 2 = impression, 3 = click) and descriptive fields.
 */
@Entity(value = "creative", noClassnameStored = true)
public class Creative extends AdUnit {

	@Expose @SerializedName("status") @Indexed
	private int status = 0;

	@Expose @SerializedName("adType") @Property("adType")
	private int adType;

	/**
	 * Stored, but never written to JSON, like AdUnit's dates.
	 */
	@Expose(serialize = false) @Indexed @Property("expDate")
	private Date expiredDate;

	@Expose @SerializedName("totalRevenue") @Property("totalRevenue")
	private double totalRevenue;

	@Expose @SerializedName("freqCap") @Property("freqCap")
	private int frequencyCapping;

	@Expose @SerializedName("duration") @Property("duration")
	private String duration = CreativeSummaryStats.TIME_00_00_00;

	@Expose @SerializedName("skipoffset") @Property("skipoffset")
	private String skipoffset = CreativeSummaryStats.TIME_00_00_05;

	@Expose @SerializedName("prcModel") @Property("prcModel")
	private int pricingModel;

	/**
	 * A booking of 0 means none, and the stats classes then report neither over- nor
	 * under-booking; with the metric at 100, a booking of 100 counts as over and 101 as under.
	 */
	@Expose @SerializedName("dailyBooking") @Property("dailyBooking")
	private int dailyBooking;

	@Expose @SerializedName("hourlyBooking") @Property("hourlyBooking")
	private int hourlyBooking;

	@Expose @SerializedName("totalBooking") @Property("totalBooking")
	private int totalBooking;

	/**
	 * Starts empty rather than null; the getter hands out this list itself.
	 */
	@Expose @SerializedName("advIds") @Indexed @Property("advIds")
	private List<Integer> advIds = new ArrayList<>();

	@Expose @SerializedName("pubIds") @Indexed @Property("pubIds")
	private List<Integer> pubIds = new ArrayList<>();

	public Creative() {
		super();
	}

	public int getStatus() {
		return status;
	}

	public int getAdType() {
		return adType;
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public double getTotalRevenue() {
		return totalRevenue;
	}

	public int getFrequencyCapping() {
		return frequencyCapping;
	}

	public String getDuration() {
		return duration;
	}

	public String getSkipoffset() {
		return skipoffset;
	}

	public int getPricingModel() {
		return pricingModel;
	}

	public int getDailyBooking() {
		return dailyBooking;
	}

	public int getHourlyBooking() {
		return hourlyBooking;
	}

	public int getTotalBooking() {
		return totalBooking;
	}

	public List<Integer> getAdvIds() {
		return advIds;
	}

	public List<Integer> getPubIds() {
		return pubIds;
	}
}
