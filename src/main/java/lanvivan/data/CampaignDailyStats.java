/*
 * Daily per-campaign stats stored in "campaign_daily_stats", whose id comes from buildId over the
 * time, campaign, flight and advertiser fields.
 */
package lanvivan.data;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;

import rfx.core.util.StringUtil;

@Entity(value = "campaign_daily_stats", noClassnameStored = true)
public class CampaignDailyStats extends BaseAdData {

    public CampaignDailyStats() {
    }

    /**
     * Copies the date, so later changes to the caller's Date don't alter this record; the id is
     * built last, after campaignId is set.
     */
    public CampaignDailyStats(Date time, int campaignId, long impression, long completedView, long click) {
        this.time = new Date(time.getTime());
        this.campaignId = campaignId;
        this.impression = impression;
        this.completedView = completedView;
        this.click = click;
        this.id = makeObjectId();
    }

    public CampaignDailyStats(Date time, int campaignId, int flightId, int advertiserId) {
        super(time, 0, flightId, campaignId, advertiserId);
    }

    @Override
    public String makeObjectId() {
        return buildId(time, campaignId, flightId, advertiserId);
    }

    public static String buildId(Date time, int campaignId, int flightId, int advertiserId) {
        // Integer division truncates milliseconds to whole seconds (1500 ms gives 1) before the
        // StringUtil text is appended.
        return time.getTime() / 1000 + StringUtil.toString(campaignId, flightId, advertiserId);
    }
}
