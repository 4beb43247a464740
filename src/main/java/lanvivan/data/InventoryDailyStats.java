/*
 * Holds one stored daily record of playview, impression, true-view, reach and click counts for a
 * placement, platform and location combination. It maps to the inventory_daily_stats collection,
 * using short field names in both JSON and storage. The record id comes from buildId, which
 * makeObjectId feeds with the object's own fields.
 */
package lanvivan.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.Property;

import rfx.core.util.StringUtil;

@Entity(value="inventory_daily_stats", noClassnameStored = true)
public class InventoryDailyStats {

	@Expose(serialize=false) @Id
	protected String id;

	@Expose(serialize=false) @Indexed
	protected Date time;

	@Expose @Indexed 
	@SerializedName("pmId") @Property("pmId")
	protected int placementId;

	@Expose @Indexed 
	@SerializedName("pfId") @Property("pfId")
	protected int platformId;

	@Expose @Indexed 
	@SerializedName("locId") @Property("locId")
	protected int locationId;

	@Expose @SerializedName("plv") @Property("plv")
	protected long playview;

	@Expose @SerializedName("imp") @Property("imp")
	protected long impression;

	@Expose @SerializedName("trv") @Property("trv") 
	protected long trueView;

	public String makeObjectId(){
		return buildId(time, placementId, platformId, locationId);
	}

	/**
	 * Concatenates the time in whole seconds (milliseconds divided by 1000, truncated) with the
	 * text StringUtil.toString gives for the three ids; makeObjectId needs time set, since a null
	 * time throws NullPointerException.
	 */
	public static String buildId(Date time, int placementId, int platformId, int locationId){
		return time.getTime()/1000 + StringUtil.toString(placementId,platformId,locationId);
	}

	@Expose @SerializedName("reach") @Property("reach") 
	private long reach = 0;

	@Expose @SerializedName("clk") @Property("clk") 
	protected long click;
}
