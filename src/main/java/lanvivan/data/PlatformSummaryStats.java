/*
 * Statistics inherited from AdDataStats, keyed by platform: pfId is the Morphia document id and,
 * since @Expose serializes by default, it also appears in exposed JSON.
 */
package lanvivan.data;

import com.google.gson.annotations.Expose;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

@Entity
public class PlatformSummaryStats  extends AdDataStats {

    @Id
    @Expose
    int pfId;

    /**
     * Leaves pfId at 0 until setPfId is called.
     */
    public PlatformSummaryStats() {
        super();
    }

    public PlatformSummaryStats(int pfId) {
        super();
        this.pfId = pfId;
    }

    public int getPfId() {
        return this.pfId;
    }

    public void setPfId(int pfId) {
        this.pfId = pfId;
    }

}
