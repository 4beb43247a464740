/*
 * Holds aggregated stats keyed by a creative id, adding format, average time and unique reach to
 * what AdDataStats carries; mergeData fills format from a Creative's ad type.
 */
package lanvivan.data;

import com.google.gson.annotations.Expose;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

@Entity
public class CampaignAggregatedStats extends AdDataStats{

    @Id @Expose
    int crtId;

    private int format;
    private int averageTime;
    private long uniqueReach;

    public int getCrtId() {
        return crtId;
    }

    public void setCrtId(int crtId) {
        this.crtId = crtId;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(int averageTime) {
        this.averageTime = averageTime;
    }

    public long getUniqueReach() {
        return uniqueReach;
    }

    public void setUniqueReach(long uniqueReach) {
        this.uniqueReach = uniqueReach;
    }

    /**
     * Only format is taken from the creative; a null creative throws NullPointerException.
     */
    public void mergeData(Creative creative) {
        format = creative.getAdType();
    }
}
