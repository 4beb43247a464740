/*
 * Daily per-creative stats stored in "creative_daily_stats", adding a reach count to the counters
 * inherited from BaseAdData. The two booking checks compare the counter that matches a creative's
 * pricing model against its daily booking and log the result to standard output. For a positive
 * booking and a pricing model of 1, 2 or 3 they give opposite answers; otherwise both return
 * false.
 */
package lanvivan.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "creative_daily_stats", noClassnameStored = true)
public class CreativeDailyStats extends BaseAdData {

    @Expose
    @SerializedName("reach")
    @Indexed
    @Property("reach")
    private long reach = 0;

    public CreativeDailyStats() {
    }

    public CreativeDailyStats(Date time) {
        super(time);
    }

    public CreativeDailyStats(Date time, int creativeId, long impression, long completedView, long click) {
        super(time, creativeId, impression, completedView, click);
    }

    public CreativeDailyStats(Date time, int creativeId, int flightId, int campaignId, int advertiserId) {
        super(time, creativeId, flightId, campaignId, advertiserId);
    }

    /**
     * Passes 0 in the flight and advertiser positions used by the five-argument constructor above.
     */
    public CreativeDailyStats(Date time, int creativeId, int campaignId, long impression, long completedView, long click) {
        super(time, creativeId, 0, campaignId, 0, impression, completedView, click);
    }

    public long getReach() {
        return reach;
    }

    public void setReach(long reach) {
        this.reach = reach;
    }

    /**
     * Check if stats are over the daily booking or not
     */
    public boolean isOverBooking(Creative creative) {
        // A booking of zero or less counts as no limit, so nothing is over. Reaching the booking
        // exactly already counts as over: with booking 1000 and completedView 1000 under model 1,
        // this returns true.
        int booking = creative.getDailyBooking();
        // pricing model: 1 = completed view, 2 = impression, 3 = click
        if (creative.getPricingModel() == 1) {
            if (booking > 0 && booking <= completedView) {
                System.out.println("creative " + creativeId + ": current completed view (" + completedView
                        + ") is greater than daily booking (" + booking + ")");
                return true;
            }
        } else if (creative.getPricingModel() == 2) {
            if (booking > 0 && booking <= impression) {
                System.out.println("creative " + creativeId + ": current impression (" + impression
                        + ") is greater than daily booking (" + booking + ")");
                return true;
            }
        } else if (creative.getPricingModel() == 3) {
            if (booking > 0 && booking <= click) {
                System.out.println("creative " + creativeId + ": current click (" + click
                        + ") is greater than daily booking (" + booking + ")");
                return true;
            }
        }
        // Also reached for a pricing model other than 1, 2 or 3.
        return false;
    }


     /**
     * Check if stats are under the daily booking or not
     */
    public boolean isUnderBooking(Creative creative) {
        // The strict greater-than is the exact complement of isOverBooking: under model 2, a
        // booking of 1000 against 999 impressions is under, and against 1000 it is not. The int
        // booking widens to long for the comparison.
        int booking = creative.getDailyBooking();
        if (creative.getPricingModel() == 1) {
            if (booking > 0 && booking > completedView) {
                System.out.println("creative " + creativeId + ": current completed view (" + completedView
                        + ") is less than daily booking (" + booking + ")");
                return true;
            }
        } else if (creative.getPricingModel() == 2) {
            if (booking > 0 && booking > impression) {
                System.out.println("creative " + creativeId + ": current impression (" + impression
                        + ") is less than daily booking (" + booking + ")");
                return true;
            }
        } else if (creative.getPricingModel() == 3) {
            if (booking > 0 && booking > click) {
                System.out.println("creative " + creativeId + ": current click (" + click
                        + ") is less than daily booking (" + booking + ")");
                return true;
            }
        }
        // A non-positive booking or an unknown pricing model ends here, so such a creative is
        // neither over nor under.
        return false;
    }
}
