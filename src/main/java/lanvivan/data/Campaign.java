/*
 * Holds one advertising campaign record, which Morphia maps to the "campaign" collection and Gson
 * turns into JSON. The field annotations shape both forms: @Property renames stored keys,
 * @SerializedName renames JSON keys, and @Expose marks what the Gson built in toJson() writes.
 * Before Morphia saves a campaign, prePersist fills a missing created date or run date with the
 * current time, while expiredDate may stay null. toString uses a plain Gson instead, so it also
 * writes the three date fields that toJson() leaves out.
 */
package lanvivan.data;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Indexed;
import org.mongodb.morphia.annotations.PrePersist;
import org.mongodb.morphia.annotations.Property;
import org.mongodb.morphia.utils.IndexDirection;

/**
 * noClassnameStored keeps Morphia from writing the Java class name into each stored document.
 */
@Entity(value = "campaign", noClassnameStored = true)
public class Campaign {

    @Expose
    @Id
    private Integer id;

    @Expose
    @SerializedName("status")
    @Indexed
    private int status = 0;

    @Expose
    @SerializedName("cost")
    @Indexed
    @Property("cost")
    private long cost;

    @Expose
    @SerializedName("score")
    @Indexed(IndexDirection.DESC)
    private int score = 1;

    /**
     * serialize = false keeps this date out of toJson() output, and the same holds for runDate and
     * expiredDate below; toString still includes all three.
     */
    @Expose(serialize = false)
    @Indexed
    @Property("crtDate")
    private Date createdDate;//Created date

    @Expose(serialize = false)
    @Indexed(IndexDirection.DESC)
    private Date runDate;//Planning to run date

    @Expose(serialize = false)
    @Indexed
    @Property("expDate")
    private Date expiredDate;//Expired date

    @Expose
    @SerializedName("name")
    @Indexed
    private String name = "";

    @Expose
    @SerializedName("desc")
    @Property("desc")
    private String description = "";

    /**
     * Creative ids, stored and serialized under "crts"; an index on a list field covers each
     * element, so queries can match on any single id.
     */
    @Expose
    @Indexed
    @SerializedName("crts")
    @Property("crts")
    private List<Integer> creatives = Lists.newArrayList();

    public Campaign(){}

    /**
     * Both constructors keep the given list object itself, not a copy, so later changes the caller
     * makes to that list show up here.
     */
    public Campaign(Integer id, String name, Date createdDate, Date runDate, List<Integer> creatives) {
        this.id = id;
        this.name = name;
        this.createdDate = createdDate;
        this.runDate = runDate;
        this.creatives = creatives;
    }

    /**
     * Unlike the constructor above, this one also sets expiredDate; the int id is boxed into the
     * Integer field.
     */
    public Campaign(int id, String name, Date createdDate, Date runDate, Date expiredDate, List<Integer> creatives) {
        this.id = id;
        this.name = name;
        this.createdDate = createdDate;
        this.runDate = runDate;
        this.expiredDate = expiredDate;
        this.creatives = creatives;
    }

    /**
     * Get campaign id
     */
    public Integer getId() {
        return id;
    }

    /**
     * Get status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Get priority
     */
    public int getScore() {
        return score;
    }

    /**
     * Get planning run date
     */
    public Date getRunDate() {
        return runDate;
    }

    /**
     * Get created date
     */
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Get expired date
     */
    public Date getExpiredDate() {
        return expiredDate;
    }

    /**
     * Get name
     */
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Get Id of creatives
     */
    public List<Integer> getCreatives() {
        return creatives;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRunDate(Date runDate) {
        this.runDate = runDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setExpiredDate(Date expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreatives(List<Integer> creatives) {
        this.creatives = creatives;
    }

    /**
     * Get cost
     */
    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    /**
     * Export to json format
     */
    public String toJson(Gson gson) {
        return gson.toJson(this);
    }

    public String toJson() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return toJson(gson);
    }

    /**
     * Morphia calls this before writing: a null createdDate or runDate becomes the current time,
     * and a date that is already set is kept.
     */
    @PrePersist
    public void prePersist(){
        createdDate = createdDate == null ? new Date() : createdDate;
        runDate = runDate == null ? new Date() : runDate;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
