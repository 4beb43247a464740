/*
 * Per-campaign totals stored in "campaign_summary_stats", with the campaign id as document id, so
 * there is one document per campaign. The transient fields are never stored; mergeData fills name,
 * status and cost from a Campaign and then derives the click and completed-view rates as formatted
 * strings.
 */
package lanvivan.data;

import java.text.DecimalFormat;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Transient;

@Entity(value = "campaign_summary_stats", noClassnameStored = true)
public class CampaignSummaryStats extends BaseAdData {


    @Transient
    private String name;
    @Transient
    private int status;
    @Transient
    private String ctr;
    @Transient
    private String tvr;
    @Transient
    private long cost;

    public CampaignSummaryStats() {
        super();
    }

    /**
     * makeObjectId reads campaignId, so campaignId has to be assigned before the id is built.
     */
    public CampaignSummaryStats(int campaignId, long impression, long completedView, long click) {
        this.campaignId = campaignId;
        this.impression = impression;
        this.completedView = completedView;
        this.click = click;
        id = makeObjectId();
    }
    
    /**
     * A null campaign leaves name, status and cost unchanged, but the rates are still recomputed.
     */
    public void mergeData(Campaign campaign) {
        if (campaign != null) {
            this.name = campaign.getName();
            this.status = campaign.getStatus();
            this.cost = campaign.getCost();
        }
        computeRates();
    }

    public void computeRates() {
        // The pattern keeps two to four decimals: 3 clicks over 200 impressions gives "0.015", and
        // 1 over 2 shows as "0.50". With zero impressions the double division gives a non-finite
        // value instead of throwing.
        DecimalFormat df = new DecimalFormat("0.00##");
        ctr = df.format((1.0 * click) / impression);
        tvr = df.format((1.0 * completedView) / impression);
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

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

 
    @Override
    public String makeObjectId() {
        return String.valueOf(campaignId);
    }
}
