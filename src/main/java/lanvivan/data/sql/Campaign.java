/*
 * Holds one campaign: an id, a name, a unit title, a creation date and references to a Brand, a
 * Product and a Sector. The id getters and setters let JSON code work with the references as plain
 * numbers. The static toJson and fromJson use a Gson set up with CampaignTypeAdapter, so JSON
 * follows that adapter's flat layout.
 */
package lanvivan.data.sql;

import lanvivan.data.gson.CampaignTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class Campaign {

    private long id;
    private String name;
    private Brand brand;
    private String unitTitle;
    private Product product;
    private Sector sector;
    private Date dateCreated;

    /**
     * One Gson instance is built once per class and shared by all callers. Gson instances can be
     * used from several threads.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(Campaign.class, new CampaignTypeAdapter()).create();

    public Campaign() {
    }

    public Campaign(long id) {
        this.id = id;
    }

    /**
     * The date is copied so that later changes to the caller's Date do not alter this campaign.
     * The date must not be null.
     */
    public Campaign(long id, String name, Brand brand, String unitTitle, Product product, Sector sector, Date dateCreated) {
        this.id = id;
        this.name = name;
        this.brand = brand;
        this.unitTitle = unitTitle;
        this.product = product;
        this.sector = sector;
        this.dateCreated = new Date(dateCreated.getTime());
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

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public void setUnitTitle(String unitTitle) {
        this.unitTitle = unitTitle;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Sector getSector() {
        return sector;
    }

    public void setSector(Sector sector) {
        this.sector = sector;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    /**
     * This also copies, so a null date is not accepted here either.
     */
    public void setDateCreated(Date dateCreated) {
        this.dateCreated = new Date(dateCreated.getTime());
    }

    /**
     * Gives 0 both when there is no brand and when the brand's id is 0, so callers cannot tell
     * those cases apart.
     */
    public long getBrandId() {
        return brand == null ? 0 : brand.getId();
    }

    /**
     * Replaces the whole brand with an id-only Brand. Any brand data held before is dropped. The
     * product and sector setters below work the same way.
     */
    public void setBrandId(long brandId) {
        setBrand(new Brand(brandId));
    }

    public long getProductId() {
        return product == null ? 0 : product.getId();
    }

    public void setProductId(long productId) {
        setProduct(new Product(productId));
    }

    public long getSectorId() {
        return sector == null ? 0 : sector.getId();
    }

    public void setSectorId(long sectorId) {
        setSector(new Sector(sectorId));
    }

    /**
     * Always writes a JSON array, even for one campaign: toJson(c) gives "[{...}]".
     */
    public static String toJson(Campaign... campaigns) {
        return gson.toJson(campaigns);
    }

    /**
     * Expects a single JSON object, not the array that toJson produces. The returned campaign's id
     * is 0 because the adapter skips "id".
     */
    public static Campaign fromJson(String json) {
        return gson.fromJson(json, Campaign.class);
    }
}
