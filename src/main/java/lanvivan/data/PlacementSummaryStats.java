package lanvivan.data;

import com.google.gson.annotations.Expose;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

/**
 * Summary counters of one placement; PlacementSummaryDailyStatsNew holds a list of them.
 */
@Entity
public class PlacementSummaryStats extends AdDataStats {

    /**
     * The placement id is the document id, so each placement has exactly one summary.
     */
    @Id
    @Expose
    int pmId;
}
