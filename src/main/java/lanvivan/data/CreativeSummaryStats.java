/*
 * Lifetime totals for one creative, stored in creative_summary_stats, with one document per
 * creative because the id is just the creative id. Only the inherited counters and reach are
 * persisted; the @Transient display fields are filled from a Creative by mergeData. mergeData then
 * calls computeRates, which turns the counters into click and completed-view ratios stored as
 * strings. The booking checks follow the hourly ones but compare against the creative's total
 * booking.
 */
package lanvivan.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.Property;
import org.mongodb.morphia.annotations.Transient;

@Entity(value = "creative_summary_stats", noClassnameStored = true)
public class CreativeSummaryStats extends BaseAdData {

	public static final String TIME_00_00_05 = "00:00:05";
	public static final String TIME_00_00_00 = "00:00:00";

	@Expose @SerializedName("reach") @Indexed @Property("reach")
	private long reach = 0;

	@Transient private String name;
	@Transient private int status;
	@Transient private int adType;
	@Transient private Date runDate;
	@Transient private Date expiredDate;
	@Transient private String ctr;
	@Transient private String tvr;

	@Transient private double totalRevenue;
	@Transient private int frequencyCap;
	/**
	 * Default is kept until mergeData runs with a Creative. mergeData then overwrites it with
	 * whatever the Creative returns, including null.
	 */
	@Transient private String skipOffset = TIME_00_00_05;
	@Transient private String duration = TIME_00_00_00;
	@Transient @SerializedName("prcModel") protected int pricingModel;


	public int getPricingModel() {
		return pricingModel;
	}

	public void setPricingModel(int pricingModel) {
		this.pricingModel = pricingModel;
	}

	public String getSkipoffset() {
		return skipOffset;
	}

	public void setSkipoffset(String skipoffset) {
		this.skipOffset = skipoffset;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getFrequencyCap() {
		return frequencyCap;
	}

	public void setFrequencyCap(int frequencyCap) {
		this.frequencyCap = frequencyCap;
	}

	public CreativeSummaryStats() {}

	public CreativeSummaryStats(int creativeId) {
		// The id is fixed here, so assigning creativeId afterwards does not update it.
		this.creativeId = creativeId;
		id = makeObjectId();
	}

	public CreativeSummaryStats(int creativeId, long impression, long completedView, long click) {
		this.creativeId = creativeId;
		this.impression = impression;
		this.completedView = completedView;
		this.click = click;
		id = makeObjectId();
	}

	public void mergeData(Creative creative) {
		// A null Creative skips the copy, but the rates are still recomputed from the current
		// counters.
		if (creative != null) {
			name = creative.getName();
			status = creative.getStatus();
			adType = creative.getAdType();
			runDate = creative.getRunDate();
			expiredDate = creative.getExpiredDate();
			totalRevenue = creative.getTotalRevenue();
			frequencyCap = creative.getFrequencyCapping();
			duration = creative.getDuration();
			skipOffset = creative.getSkipoffset();
			pricingModel = creative.getPricingModel();
			advIds = creative.getAdvIds();
			pubIds = creative.getPubIds();
		}
		computeRates();
	}

	public void computeRates() {
		// The pattern prints two to four decimals and rounds half-even by default. For example, 3
		// clicks on 200 impressions gives 0.015, 150 completed views on 200 gives 0.75, and 1 on 3
		// gives 0.3333. These are ratios, not percentages.
		DecimalFormat df = new DecimalFormat("0.00##");
		if (impression > 0) {
			// The 1D factor forces double division. Long division would give 0 whenever clicks are
			// fewer than impressions.
			ctr = df.format(1D * click / impression);
			tvr = df.format(1D * completedView / impression);
		} else {
			ctr = "0.00";
			tvr = "0.00";
		}
	}

	public long getReach() {
		return reach;
	}

	public void setReach(long reach) {
		this.reach = reach;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public Date getRunDate() {
		return runDate;
	}

	public void setRunDate(Date runDate) {
		// Copies the date, so a null argument throws NullPointerException.
		this.runDate = new Date(runDate.getTime());
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(Date expiredDate) {
		this.expiredDate = new Date(expiredDate.getTime());
	}

	public String getCtr() {
		return ctr;
	}

	public void setCtr(String ctr) {
		this.ctr = ctr;
	}

	public String getTvr() {
		return tvr;
	}

	public void setTvr(String tvr) {
		this.tvr = tvr;
	}

	public double getTotalRevenue() {
		return totalRevenue;
	}

	public void setTotalRevenue(double totalRevenue) {
		this.totalRevenue = totalRevenue;
	}


	/**
	 * Model 1 compares completed views, 2 impressions and 3 clicks against the total booking.
	 * Reaching the booking exactly counts as over; a non-positive booking never does.
	 */
	public boolean isOverBooking(Creative creative) {
		int booking = creative.getTotalBooking();
		if (creative.getPricingModel() == 1) {
			if (booking > 0 && booking <= completedView) {
				System.out.println("creative " + creativeId + ": current completed view (" + completedView + 
						") is greater than total booking (" + booking + ")");
				return true;
			}
		}
		else if (creative.getPricingModel() == 2) {			
			if (booking > 0 && booking <= impression) {
				System.out.println("creative " + creativeId + ": current impression (" + impression + 
						") is greater than total booking (" + booking + ")");
				return true;
			}
		}
		else if (creative.getPricingModel() == 3) {
			if (booking > 0 && booking <= click) {
				System.out.println("creative " + creativeId +  ": current click (" + click + 
						") is greater than total booking (" + booking + ")");
				return true;
			}
		}
		return false;
	}

	/**
	 * True only for a positive total booking the chosen counter has not reached, e.g. a booking of
	 * 500 with 499 clicks under model 3.
	 */
	public boolean isUnderBooking(Creative creative) {
		int booking = creative.getTotalBooking();
		if (creative.getPricingModel() == 1) {
			if (booking > 0 && booking > completedView) {
				System.out.println("creative " + creativeId + ": current completed view (" + completedView + 
						") is less than total booking (" + booking + ")");
				return true;
			}
		}
		else if (creative.getPricingModel() == 2) {			
			if (booking > 0 && booking > impression) {
				System.out.println("creative " + creativeId + ": current impression (" + impression + 
						") is less than total booking (" + booking + ")");
				return true;
			}
		}
		else if (creative.getPricingModel() == 3) {
			if (booking > 0 && booking > click) {
				System.out.println("creative " + creativeId +  ": current click (" + click + 
						") is less than total booking (" + booking + ")");
				return true;
			}
		}
		return false;
	}

	@Override
	public String makeObjectId() {
		// Ignores time, so every summary of one creative maps to the same document key.
		return String.valueOf(this.creativeId);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
