/*
 * Holds one platform-and-placement record for the platform_placement_stats collection: a daily
 * BaseData total and an hourly map keyed 0 to 23, mapped to the document by Morphia and turned
 * into JSON by Gson. The dated constructors copy the date, fill the daily slot and all 24 hourly
 * slots, then derive the id from time, platform and placement, so time must be set before
 * makeObjectId runs. id and time are left out of the exposed-only JSON; the transient t field is
 * refreshed from time just before each serialization, so the output carries epoch millis without
 * them being stored.
 */
package lanvivan.data;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.mongodb.morphia.annotations.Embedded;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.Property;
import org.mongodb.morphia.annotations.Transient;

@Entity(value = "platform_placement_stats", noClassnameStored = true)
public class PlatformPlacementStats {

    /**
     * Reads the current time, platformId and placementId and does not assign the result to id;
     * with no time set, as after the no-argument constructor, buildId throws, so setTime must come
     * first.
     */
    public String makeObjectId() {
        return buildId(this.time, this.platformId, this.placementId);
    }
    /**
     * Whole seconds, then platformId and placementId joined by "_", as decimal text. Example:
     * 1500000000999 ms, platform 12, placement 3 gives "150000000012_3". Times within the same
     * second give the same id. A null date throws.
     */
    public static String buildId(Date d, int platformId, int placementId) {
        return d.getTime()/1000 + (String.valueOf(platformId) + "_" + String.valueOf(placementId));
    }

    /**
     * Morphia document key; serialize = false keeps it out of the exposed JSON, but the plain Gson
     * in toString still writes it.
     */
    @Id
    @Expose(serialize = false)
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Indexed
    @Expose(serialize = false)
    private Date time;

    public Date getTime() {
        // An unset time gives a fresh current Date rather than null, and getTimestamp and the JSON
        // methods then report that moment.
        return time != null ? new Date(time.getTime()) : new Date();
    }

    public void setTime(Date time) {
        // A null argument throws here at the getTime call.
        this.time = new Date(time.getTime());
    }

    @Indexed
    @Expose
    @Property("pfId")
    @SerializedName("pfId")
    private int platformId;

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    @Indexed
    @Expose
    @Property("pmId")
    @SerializedName("pmId")
    private int placementId;

    public int getPlacementId() {
        return placementId;
    }

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    @Expose
    @Transient
    @SerializedName("t")
    private long timestamp;

    public long getTimestamp() {
        // Recomputed from time on each call, so a value passed to setTimestamp lasts only until
        // the next get or serialization.
        this.timestamp = this.getTime().getTime();
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Expose
    @Embedded("daily")
    @SerializedName("daily")
    private BaseData daily;

    public BaseData getDaily() {
        return daily;
    }

    public void setDaily(BaseData daily) {
        this.daily = daily;
    }

    /**
     * The initializer runs before each constructor body, so initStats always has a map to fill.
     */
    @Expose
    @Embedded("hourly")
    @SerializedName("hourly")
    private Map<Integer, BaseData> hourlyStats = Maps.newHashMap();

    public Map<Integer, BaseData> getHourlyStats() {
        return hourlyStats;
    }

    public void setHourlyStats(Map<Integer, BaseData> hourlyStats) {
        // Replaces the map as given; no key or size check runs here, unlike setHourly.
        this.hourlyStats = hourlyStats;
    }

    public PlatformPlacementStats() {
        // Leaves time, id and placementId unset, while daily and all 24 hours still get empty
        // BaseData objects.
        this.initStats();
    }

    /**
     * placementId stays 0, so the id ends in the platform digits followed by "_0".
     */
    public PlatformPlacementStats(Date dt, int platformId) {
        super();
        this.time = new Date(dt.getTime());
        this.platformId = platformId;
        this.initStats();
        this.id = this.makeObjectId();
    }

    public PlatformPlacementStats(Date dt, int platformId, int placementId) {
        super();
        this.time = new Date(dt.getTime());
        this.platformId = platformId;
        this.placementId = placementId;
        this.initStats();
        // The id is derived last, after time and both ids are in place; a null dt throws earlier
        // at the copy.
        this.id = this.makeObjectId();
    }

    private void initStats() {
        this.daily = new BaseData();
        // j runs 0 through 23 inclusive, giving 24 entries that match the bounds setHourly
        // accepts; putting an existing key replaces it, so the size stays 24.
        for(int j=0; j<=23; j++) {
            this.hourlyStats.put(j, new BaseData());
        }
        assertHourlyStats();
    }

    /**
     * Assert size of hourly stats property, limit to 24.
     */
    private void assertHourlyStats() {
        if(this.hourlyStats.size()>24) {
            throw new IllegalArgumentException("Hourly map exceed acceptable size.");
        }
    }

    public BaseData getHourly(int key) {
        // Returns null for a key with no entry, such as any key outside 0 to 23 after initStats.
        return this.hourlyStats.get(key);
    }

    public void setHourly(int key, BaseData bd) {
        // Example: key 24 or -1 throws before the map changes; key 5 replaces that hour's entry,
        // keeping the size at 24 so the check after it passes.
        if(key<0 || key > 23) {
            throw new IllegalArgumentException("Hour key out of bound.");
        }

        this.hourlyStats.put(key, bd);
        assertHourlyStats();
    }

    @Override
    public boolean equals(Object obj) {
        // Only id, platformId, placementId and time are compared, so records with different daily
        // or hourly counts can be equal; hashCode uses the same four fields to stay consistent.
        boolean eq = false;
        if(obj instanceof PlatformPlacementStats) {
            PlatformPlacementStats otherObj = (PlatformPlacementStats)obj;
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.id, otherObj.getId());
            equalsBuilder.append(this.platformId, otherObj.getPlatformId());
            equalsBuilder.append(this.placementId, otherObj.getPlacementId());
            // Reads the other object's time field directly, so an unset time compares as null
            // rather than as the current moment getTime would give.
            equalsBuilder.append(this.time, otherObj.time);
            eq = equalsBuilder.build();
        }
        return eq;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.id).append(this.platformId).append(this.placementId).append(this.time);
        return hashCodeBuilder.build();
    }

    @Override
    public String toString() {
        // Refreshes t first; plain Gson ignores @Expose, so this output also includes id and time.
        this.timestamp = this.getTime().getTime();
        return new Gson().toJson(this);
    }

    public String toJson(Gson gson) {
        this.timestamp = this.getTime().getTime();
        return gson.toJson(this);
    }

    public String toJson() {
        // Only @Expose fields with serialization on are written: id and time drop out, leaving
        // pfId, pmId, t, daily and hourly.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return toJson(gson);
    }
}
