package lanvivan.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

@Entity
public class CreativeTotalStats extends AdDataStats {

	@Id
	@Expose
	@SerializedName("crtId")
	int creativeId = 0;

	@Expose
	double ctr;

	@Expose
	double trueViewRate;

	/**
	 * Both rates are percentages of totalImp, rounded to 2 places: 3 clicks on 200 impressions
	 * gives ctr = 1.5.
	 */
	public void computeRatings() {
		ctr = round(totalClick.doubleValue() * 100 / totalImp.doubleValue(), 2);
		
		trueViewRate = round(totalTrv.doubleValue() * 100 / totalImp.doubleValue(), 2);
	}
}
