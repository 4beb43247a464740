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
	 * Both rates are percentages of totalImp: 3 clicks on 200 impressions gives v1 = 1.5 before
	 * round.
	 */
	public void computeRatings() {
		double v1 = totalClick.doubleValue() * 100 / totalImp.doubleValue();
		ctr = round(v1, 2);
		
		double v2 = totalTrv.doubleValue() * 100 / totalImp.doubleValue();
		trueViewRate = round(v2, 2);
	}
}
