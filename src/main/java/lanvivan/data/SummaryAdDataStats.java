/*
 * Statistics inherited from AdDataStats, keyed by a Date used as the Morphia id, with period
 * holding that date in epoch milliseconds once init runs.
 */
package lanvivan.data;

import com.google.gson.annotations.Expose;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

@Entity
public class SummaryAdDataStats extends AdDataStats {

    @Id
    @Expose(serialize = false)
    Date time;

    @Expose
    long period;

    public SummaryAdDataStats() {

    }

    /**
     * Copies the date, then init sets period from it.
     */
    public SummaryAdDataStats(Date dt) {
        this.time = new Date(dt.getTime());
        this.init();
    }

    /**
     * Leaves time null, so a later init call throws.
     */
    public SummaryAdDataStats(long p) {
        this.period = p;
    }

    public Date getTime() {
        // Returns the stored Date itself, whereas setTime stores a copy.
        return this.time;
    }

    public long getPeriod() {
        return this.period;
    }

    public void setTime(Date dt) {
        this.time = new Date(dt.getTime());
    }

    public void setPeriod(long p) {
        this.period = p;
    }

    public void init() {
        // Needs time set first; a date of 1500000000999 ms gives period 1500000000999.
        this.period = this.time.getTime();
    }

}
