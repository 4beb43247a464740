/*
 * Holds one creative with its text fields, int codes and timings, and references to a Campaign, a
 * MediaFile and an Advertiser. Id-based getters and setters flatten each reference to a number.
 * CreativeTypeAdapter relies on them to write ids and to rebuild placeholder objects when reading.
 * The static toJson and fromJson share one Gson built with that adapter, so the JSON form always
 * uses the adapter's key names.
 */
package lanvivan.data.sql;

import lanvivan.data.gson.CreativeTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Creative {

    private long id;
    private String name;
    private String description;
    /**
     * In JSON only this campaign's id is kept. A creative read from JSON holds a Campaign whose
     * other fields are empty.
     */
    private Campaign campaign;
    private int status;
    private int adType;
    /**
     * The two dates are ints, and the adapter copies them as-is.
     */
    private int createdDate;
    private int expiredDate;
    private int skipOffset;
    private int duration;
    private String clickThrough;
    /**
     * Like the campaign, the media file and the advertiser are carried in JSON only as ids.
     */
    private MediaFile media;
    private Advertiser advertiser;
    private int is3rdAd;
    private String vast3rdUrl;

    /**
     * A single shared Gson, built once when the class loads. It is used by both toJson and
     * fromJson.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(Creative.class, new CreativeTypeAdapter()).create();

    public Creative() {
    }

    public Creative(long id) {
        this.id = id;
    }

    /**
     * Stores every argument as given. The referenced objects are shared, not copied.
     */
    public Creative(long id, String name, String description, Campaign campaign, int status, int adType, int createdDate, int expiredDate, int skipOffset, int duration, String clickThrough, MediaFile media, Advertiser advertiser, int is3rdAd, String vast3rdUrl) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.campaign = campaign;
        this.status = status;
        this.adType = adType;
        this.createdDate = createdDate;
        this.expiredDate = expiredDate;
        this.skipOffset = skipOffset;
        this.duration = duration;
        this.clickThrough = clickThrough;
        this.media = media;
        this.advertiser = advertiser;
        this.is3rdAd = is3rdAd;
        this.vast3rdUrl = vast3rdUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(int createdDate) {
        this.createdDate = createdDate;
    }

    public int getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(int expiredDate) {
        this.expiredDate = expiredDate;
    }

    public int getSkipOffset() {
        return skipOffset;
    }

    public void setSkipOffset(int skipOffset) {
        this.skipOffset = skipOffset;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public MediaFile getMedia() {
        return media;
    }

    public void setMedia(MediaFile media) {
        this.media = media;
    }

    public Advertiser getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(Advertiser advertiser) {
        this.advertiser = advertiser;
    }

    public int getIs3rdAd() {
        return is3rdAd;
    }

    public void setIs3rdAd(int is3rdAd) {
        this.is3rdAd = is3rdAd;
    }

    public String getVast3rdUrl() {
        return vast3rdUrl;
    }

    public void setVast3rdUrl(String vast3rdUrl) {
        this.vast3rdUrl = vast3rdUrl;
    }

    /**
     * Returns 0 when no campaign is set. The adapter writes that 0, and reading it back creates a
     * Campaign with id 0.
     */
    public long getCampaignId() {
        return campaign == null ? 0 : campaign.getId();
    }

    /**
     * Discards any existing campaign and its loaded fields in favour of an id-only placeholder.
     */
    public void setCampaignId(long campaignId) {
        setCampaign(new Campaign(campaignId));
    }

    public long getMediaId() {
        return media == null ? 0 : media.getId();
    }

    /**
     * Same pattern as setCampaignId: the new MediaFile holds only the id.
     */
    public void setMediaId(long mediaId) {
        setMedia(new MediaFile(mediaId));
    }

    /**
     * Returns 0 when no advertiser is set, so a missing advertiser and an advertiser with id 0
     * look the same.
     */
    public long getAdvertiserId() {
        return advertiser == null ? 0 : advertiser.getId();
    }

    /**
     * Replaces the advertiser with an id-only Advertiser.
     */
    public void setAdvertiserId(long advertiserId) {
        setAdvertiser(new Advertiser(advertiserId));
    }

    /**
     * Even a single creative is wrapped in an array: toJson(c) yields "[{...}]".
     */
    public static String toJson(Creative... creatives) {
        return gson.toJson(creatives);
    }

    /**
     * Parses one JSON object, not an array. The id stays 0, and the referenced objects are
     * placeholders that hold only ids.
     */
    public static Creative fromJson(String json) {
        return gson.fromJson(json, Creative.class);
    }
}
