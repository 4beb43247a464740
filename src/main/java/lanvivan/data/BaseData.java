/*
 * Concrete counter bundle for play views, impressions, completed views and clicks, all starting at
 * zero; each has a setter that replaces the value and an add method that accumulates it, and Gson
 * and Morphia use the short names pv, i, trv and c for JSON and stored fields alike.
 */
package lanvivan.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.mongodb.morphia.annotations.Property;

public class BaseData {
	
	@Expose
	@SerializedName("pv")
	@Property("pv")
	private long playView = 0; //playview

	@Expose
	@SerializedName("i")
	@Property("i")
	private long impression = 0;
	
	@Expose
	@SerializedName("trv")
	@Property("trv")
	private long completedView = 0;
	
	@Expose
	@SerializedName("c")
	@Property("c")
	private long click = 0;
	
	public long getPlayView() {
		return playView;
	}

	public void setPlayView(long playView) {
		this.playView = playView;
	}
	public void addPlayView(long amount) {
		this.playView += amount;
	}

	
	public long getImpression() {
		return impression;
	}	
	public void setImpression(long impression) {
		this.impression = impression;
	}	
	/**
	 * Plain long addition, so negative amounts subtract and a total past Long.MAX_VALUE wraps
	 * without any error.
	 */
	public void addImpression(long amount) {
		this.impression += amount;
	}

	
	public long getCompletedView() {
		return completedView;
	}
	
	public void setCompletedView(long completedView) {
		this.completedView = completedView;
	}
	
	public void addCompletedView(long amount) {
		this.completedView += amount;
	}


	public long getClick() {
		return click;
	}

	
	public void setClick(long click) {
		this.click = click;
	}
	
	public void addClick(long amount) {
		this.click += amount;
	}

}
