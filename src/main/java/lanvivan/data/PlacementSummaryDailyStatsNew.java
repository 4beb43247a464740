/*
 * Groups a list of placement summary stats under one date, keyed by time, with period set by init
 * to the time in milliseconds. The dated constructors copy the date and call init; the empty one
 * leaves time, period and the list unset.
 */
package lanvivan.data;

import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

import org.mongodb.morphia.annotations.Id;

public class PlacementSummaryDailyStatsNew {

	@Id
	@Expose(serialize=false)
	Date time;

	@Expose
	long period;
	
	@Expose
	List<PlacementSummaryStats> statsList;
	
	public PlacementSummaryDailyStatsNew(){
		
	}
	
	public PlacementSummaryDailyStatsNew(Date time) {
		this.time = new Date(time.getTime());
		init();
	}
	
	public PlacementSummaryDailyStatsNew(Date time, List<PlacementSummaryStats> statsList) {
		this.time = new Date(time.getTime());
		this.statsList = statsList;
		init();
	}
	
	public Date getTime() {
		return time;
	}
	public void setTime(Date time) {
		this.time = new Date(time.getTime());
	}
	public long getPeriod() {
		return period;
	}
	public void setPeriod(long period) {
		this.period = period;
	}

	public List<PlacementSummaryStats> getStatsList() {
		return statsList;
	}

	public void setStatsList(List<PlacementSummaryStats> statsList) {
		this.statsList = statsList;
	}
	
	/**
	 * Needs time set; call it again after setTime, which does not refresh period.
	 */
	public void init() {
		this.period = this.time.getTime();
	}
	
}
