package lanvivan.data;

/**
 * Summary counters of one placement: the element type of PlacementSummaryDailyStatsNew's list, stored embedded.
 */
public class PlacementSummaryStats extends AdDataStats {
}
