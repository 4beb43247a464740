/*
 * Hourly per-creative counters, stored in creative_hourly_stats, with the count fields and
 * constructors inherited from BaseAdData. The two booking checks read a Creative's hourly booking
 * and pricing model. They pick the counter that model is compared on (1 completed views, 2
 * impressions, 3 clicks) and print a line to standard output whenever they return true.
 */
package lanvivan.data;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;

@Entity(value = "creative_hourly_stats", noClassnameStored = true)
public class CreativeHourlyStats extends BaseAdData {

	public CreativeHourlyStats() {
		super();
	}

	public CreativeHourlyStats(Date time) {
		super(time);
	}

	public CreativeHourlyStats(Date time, int creativeId, long impression, long completedView, long click) {
		super(time, creativeId, impression, completedView, click);
	}

	public CreativeHourlyStats(Date time, int creativeId, int flightId, int campaignId, int advertiserId) {
		super(time, creativeId, flightId, campaignId, advertiserId);
	}

	public CreativeHourlyStats(Date time, int creativeId, int campaignId, long impression, long completedView, long click) {
		// Passes 0 for the base constructor's id arguments that this constructor does not take.
		super(time, creativeId, 0, campaignId, 0, impression, completedView, click);
	}

	/**
	 * Reaching the booking already counts as over. With a booking of 100 and 100 completed views
	 * under model 1, it returns true. A booking of 0 or less, or a model other than 1 to 3, always
	 * returns false.
	 */
	public boolean isOverBooking(Creative creative) {
		int booking = creative.getHourlyBooking();
		if (creative.getPricingModel() == 1) { 
			if (booking > 0 && booking <= completedView) {
				System.out.println("creative " + creativeId + ": current completed view (" + completedView + 
						") is greater than hourly booking (" + booking + ")");
				return true;
			}
		}
		else if (creative.getPricingModel() == 2) {			
			if (booking > 0 && booking <= impression) {
				System.out.println("creative " + creativeId + ": current impression (" + impression + 
						") is greater than hourly booking (" + booking + ")");
				return true;
			}
		}
		else if (creative.getPricingModel() == 3) {
			if (booking > 0 && booking <= click) {
				System.out.println("creative " + creativeId +  ": current click (" + click + 
						") is greater than hourly booking (" + booking + ")");
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when the counter is strictly below a positive booking, e.g. a booking of 100 with
	 * 99 impressions under model 2. For a positive booking and a model from 1 to 3, exactly one of
	 * this and isOverBooking holds.
	 */
	public boolean isUnderBooking(Creative creative) {
		int booking = creative.getHourlyBooking();
		if (creative.getPricingModel() == 1) {
			if (booking > 0 && booking > completedView) {
				System.out.println("creative " + creativeId + ": current completed view (" + completedView + 
						") is less than hourly booking (" + booking + ")");
				return true;
			}
		}
		else if (creative.getPricingModel() == 2) {			
			if (booking > 0 && booking > impression) {
				System.out.println("creative " + creativeId + ": current impression (" + impression + 
						") is less than hourly booking (" + booking + ")");
				return true;
			}
		}
		else if (creative.getPricingModel() == 3) {
			if (booking > 0 && booking > click) {
				System.out.println("creative " + creativeId +  ": current click (" + click + 
						") is less than hourly booking (" + booking + ")");
				return true;
			}
		}
		return false;
	}
}
