/*
 * Abstract per-creative ad statistics record that Morphia stores and Gson serializes, covering one
 * point in time and a creative, flight, campaign and advertiser combination with counters for
 * impressions, quartile views, completed views and clicks. Constructors copy the date, set ids and
 * counters, derive the document id through makeObjectId and buildId, then call init so the
 * transient timestamp mirrors time. The no-arg toJson writes only @Expose fields that are not
 * marked serialize=false, so id and time stay out of the JSON while timestamp goes out as "t".
 */
package lanvivan.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.Property;
import org.mongodb.morphia.annotations.Transient;

import rfx.core.util.StringUtil;

public abstract class BaseAdData {
	
	
	@Expose(serialize = false)
	@Id protected String id;	
	
	@Expose(serialize = false)
	@Indexed
	protected Date time;

	/**
	 * Ignored by Morphia but sent to JSON; it is only as current as the last init call.
	 */
	@Expose
	@SerializedName("t")
	@Transient
	protected long timestamp;
	
	public String makeObjectId() {
		return buildId(time, creativeId, flightId, campaignId, advertiserId);
	}
	
	public static String buildId(Date time, int creativeId, int flightId, int campaignId, int advertiserId){
		// The long seconds value plus the String forces concatenation, e.g. a time of 1000500 ms
		// starts the id with "1000"; a null time throws NullPointerException.
		return time.getTime() / 1000l + StringUtil.toString(creativeId, flightId, campaignId,advertiserId);
	}

	@Expose
	@SerializedName("crtId")
	@Indexed
	@Property("crtId")
	protected int creativeId = 0;
	
	@Expose
	@SerializedName("flId")
	@Indexed
	@Property("flId")
	protected int flightId;
	
	@Expose
	@SerializedName("cpnId")
	@Indexed
	@Property("cpnId")
	protected int campaignId = 0;
	

	@Expose
	@SerializedName("pubIds")
	@Indexed
	@Property("pubIds")
	protected List<Integer> pubIds = new ArrayList<>();	
	
	
	
	@Expose
	@SerializedName("advIds")
	@Indexed
	@Property("advIds")
	protected List<Integer> advIds = new ArrayList<>();
	
	
	/**
	 * Not stored, yet it is part of the id, so an instance read back from storage holds 0 here
	 * until setAdvertiserId is called.
	 */
	@Transient
	protected int advertiserId = 0;

	@Expose
	@SerializedName("imp")
	@Property("i")
	protected long impression;
	
	@Expose
	@SerializedName("view25")
	@Property("view25")
	protected long view25;
	
	@Expose
	@SerializedName("view50")
	@Property("view50")
	protected long view50;
	
	@Expose
	@SerializedName("view75")
	@Property("view75")
	protected long view75;
	
	@Expose
	@SerializedName("trv")
	@Property("trv")
	protected long completedView;
	
	@Expose
	@SerializedName("c")
	@Property("c")
	protected long click;

	/**
	 * Leaves time null, so init, getTimestamp and toJson throw NullPointerException until setTime
	 * is called.
	 */
	public BaseAdData() {		
	}
		
	/**
	 * The id stays null here and is built by getId later, from whatever ids are set by then.
	 */
	public BaseAdData(Date d) {
		this.time = new Date(d.getTime());	
		init();
	}
		
	public BaseAdData(Date d, int creativeId, int flightId, int campaignId, int advertiserId, long impression, long completedView, long click) {
		this.time = new Date(d.getTime());
		this.creativeId = creativeId;
		this.flightId = flightId;
		this.campaignId = campaignId;
		this.advertiserId = advertiserId;
		this.impression = impression;
		this.completedView = completedView;
		this.click = click;
		this.id = makeObjectId();
		init();
	}
	
	public BaseAdData(Date d, int creativeId, int flightId, int campaignId, int advertiserId) {
		this.time = new Date(d.getTime());
		this.creativeId = creativeId;
		this.flightId = flightId;
		this.campaignId = campaignId;
		this.advertiserId = advertiserId;		
		this.id = makeObjectId();
		init();
	}
	
	/**
	 * Flight, campaign and advertiser stay 0, and those zeros go into the id.
	 */
	public BaseAdData(Date d, int creativeId, long impression, long completedView, long click) {
		this.time = new Date(d.getTime());
		this.creativeId = creativeId;		
		this.impression = impression;
		this.completedView = completedView;
		this.click = click;
		this.id = makeObjectId();
		init();
	}	
	
	/**
	 * Builds the id lazily on first call, then removes every ".0" occurrence before caching it,
	 * e.g. "42.0" becomes "42".
	 */
	public String getId() {
		if(id == null) id = makeObjectId();		
		if(id.contains(".0")){
			id = id.replace(".0", "");
		}
		return id;
	}
	
	public Date getTime() {
		// The fallback is not stored, so each call while time is null returns a different current
		// date.
		if(time == null){
			return new Date();
		}		
		return time;
	}
	
	public int getCreativeId() {
		return creativeId;
	}
	
	public long getImpression() {
		return impression;
	}
	
	public long getView25() {
		return view25;
	}
	
	public long getView50() {
		return view50;
	}
	
	public long getView75() {
		return view75;
	}
	
	public long getCompletedView() {
		return completedView;
	}
	
	public long getClick() {
		return click;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Copies the Date so later changes to the caller's object do not alter this record.
	 */
	public void setTime(Date time) {
		this.time = new Date(time.getTime());
	}
	
	public void setCreativeId(int creativeId) {
		this.creativeId = creativeId;
	}
	
	public void setImpression(long impression) {
		this.impression = impression;
	}
	
	public void setView25(long view25) {
		this.view25 = view25;
	}
	
	public void setView50(long view50) {
		this.view50 = view50;
	}
	
	public void setView75(long view75) {
		this.view75 = view75;
	}
	
	public void setCompletedView(long completedView) {
		this.completedView = completedView;
	}
	
	public void setClick(long click) {
		this.click = click;
	}	
	
	public int getCampaignId() {
		return campaignId;
	}
	
	public void setCampaignId(int campaignId) {
		this.campaignId = campaignId;
	}

	public List<Integer> getPubIds() {
		return pubIds;
	}
	public void setPubIds(List<Integer> pubIds) {
		this.pubIds = pubIds;
	}

	public List<Integer> getAdvIds() {
		return advIds;
	}
	public void setAdvIds(List<Integer> advIds) {
		this.advIds = advIds;
	}
	
	public int getAdvertiserId() {
		return advertiserId;
	}
	
	public void setAdvertiserId(int advertiserId) {
		this.advertiserId = advertiserId;
	}
	
	/**
	 * Recomputes from time on each call rather than trusting a stale value.
	 */
	public long getTimestamp(){
		init();
		return timestamp;
	}
	
	public void init(){
		timestamp = time.getTime();
	}
	
	public String toJson(Gson gson){
		init();
		return gson.toJson(this);
	}
	
	public String toJson(){
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();		
		return toJson(gson);
	}
	
	 
	/**
	 * Needs positive impressions that are at least the completed views and the clicks, e.g. imp
	 * 100, trv 40, click 5 passes while imp 0 fails; quartile views are not checked.
	 */
	public boolean isValidDataStats(){		
		return this.impression >= this.completedView && this.impression >= this.click && this.impression>0;
	}
}
