/*
 * Describes an ad placement: name, publisher, type, size, third-party ad code with its weight, and
 * an optional base-domain check, stored in the placements collection under an integer id. The
 * no-argument constructor keeps the field defaults. The six-argument one leaves id unset and
 * enabled false, and stamps updatedDate with the current time. The id-and-name one sets the
 * display type and an empty publisher. The plain accessors hold no checks, so any type number or
 * size is accepted.
 */
package lanvivan.data;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Indexed;

@Entity(value = "placements", noClassnameStored = true)
public class Placement {

	/**
	 * Type codes for the type field; within this class only PLACEMENT_DISPLAY is used, as the
	 * default.
	 */
	public static int PLACEMENT_VIDEO_TVC = 1;
	public static int PLACEMENT_DISPLAY = 2;
	public static int PLACEMENT_OVERLAY = 3;


	@Expose @Id
	private Integer id;

	@Expose @Indexed
	private String name;
	
	@Expose @Indexed
	private boolean enabled;

	@Expose @Indexed
	private String publisher;

	/**
	 * Defaults to PLACEMENT_DISPLAY.
	 */
	@Expose @Indexed
	private int type = PLACEMENT_DISPLAY;

	@Expose @Indexed
	private int width = 0;

	@Expose @Indexed
	private int height = 0;

	@Expose @Indexed
	private Date updatedDate;

	/**
	 * Starts as an empty string, and weight3rd starts at 0, so a default placement carries an
	 * empty code rather than null.
	 */
	@Expose
	private String adCode3rd = "";

	@Expose
	private int weight3rd = 0;

	/**
	 * Starts false with baseDomain empty; the six-argument constructor sets only baseDomain and
	 * leaves the check off.
	 */
	@Expose
	private boolean checkBaseDomain = false;

	@Expose
	private String baseDomain = "";

	public Placement() {
	}

	public Placement(String name, String publisher, int type, int width, int height, String baseDomain) {
		this.name = name;
		this.publisher = publisher;
		this.type = type;
		this.width = width;
		this.height = height;
		this.baseDomain = baseDomain;
		this.updatedDate = new Date();
	}

	/**
	 * Sets type to PLACEMENT_DISPLAY and publisher to empty; width and height stay 0.
	 */
	public Placement(Integer id, String name) {
		this.id = id;
		this.name = name;
		this.publisher = "";
		this.type = PLACEMENT_DISPLAY;
		this.updatedDate = new Date();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPublisher() {
		return this.publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Date getUpdatedDate() {
		return this.updatedDate;
	}

	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}

	public String getAdCode3rd() {
		return this.adCode3rd;
	}

	public void setAdCode3rd(String adCode3rd) {
		this.adCode3rd = adCode3rd;
	}

	public int getWeight3rd() {
		return this.weight3rd;
	}

	public void setWeight3rd(int weight3rd) {
		this.weight3rd = weight3rd;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isCheckBaseDomain() {
		return checkBaseDomain;
	}

	public void setCheckBaseDomain(boolean checkBaseDomain) {
		this.checkBaseDomain = checkBaseDomain;
	}

	public String getBaseDomain() {
		return baseDomain;
	}

	public void setBaseDomain(String baseDomain) {
		this.baseDomain = baseDomain;
	}
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

}
