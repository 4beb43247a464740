// An example of Back end in use, as a caller writes it; it is not compiled into the library.
// Start MariaDB and the MongoDB stand-in first: the README's "Example" section gives the commands.
import java.util.Date;

import lanvivan.data.CreativeDailyStats;
import lanvivan.data.dao.LanviVanDaoUtil;
import lanvivan.data.dao.LanviVanMongoDbDAO;
import lanvivan.data.dao.MongoDbCommand;
import lanvivan.data.sql.Brand;
import lanvivan.data.sql.Campaign;
import lanvivan.data.sql.Creative;

import org.mongodb.morphia.Datastore;

/**
 * Uses the report database through LanviVanMongoDbDAO and the ad catalogue through the DAOs that
 * LanviVanDaoUtil hands out.
 */
public class Example {

	public static void main(String[] args) {
		// the report database
		LanviVanMongoDbDAO dao = LanviVanMongoDbDAO.getInstance();
		// Two calls on one key give consecutive numbers, such as 1 and 2 for a key not used
		// before.
		System.out.println("auto-increment numbers: " + dao.generateAutoIncrement("example") + ", " + dao.generateAutoIncrement("example"));

		// Creative 11 in campaign 21 with 1000 impressions, 400 completed views and 30 clicks; its
		// id is built from the date's whole seconds and these ids.
		CreativeDailyStats stats = new CreativeDailyStats(new Date(), 11, 21, 1000, 400, 30);
		// build runs inside execute, which returns its result; stats is captured from main, so it
		// must stay effectively final.
		CreativeDailyStats loaded = new MongoDbCommand<CreativeDailyStats>(dao) {
			@Override
			protected CreativeDailyStats build() {
				Datastore datastore = getDatastore();
				datastore.save(stats);
				// Reading back by id gives a new object mapped from the stored document, not the
				// saved one.
				return datastore.get(CreativeDailyStats.class, stats.getId());
			}
		}.execute();
		System.out.println("report document " + loaded.getId() + ": " + loaded.toJson());

		// the ad catalogue
		Brand brand = new Brand();
		brand.setName("Acme");
		// Saving fills in the generated id that the campaign below needs, so brand, campaign and
		// creative must be saved in this order.
		LanviVanDaoUtil.getBrandDao().save(brand);

		Campaign campaign = new Campaign();
		campaign.setName("Tet sale");
		campaign.setUnitTitle("Pre-roll");
		campaign.setBrandId(brand.getId());
		LanviVanDaoUtil.getCampaignDao().save(campaign);

		Creative creative = new Creative();
		creative.setName("Spot 30s");
		creative.setDuration(30);
		creative.setCampaign(campaign);
		LanviVanDaoUtil.getCreativeDao().save(creative);

		System.out.println("brand " + brand.getId() + ": " + LanviVanDaoUtil.getBrandDao().get(brand.getId()).getName());
		System.out.println("campaign: " + Campaign.toJson(LanviVanDaoUtil.getCampaignDao().get(campaign.getId())));
		System.out.println("creative: " + Creative.toJson(LanviVanDaoUtil.getCreativeDao().get(creative.getId())));
	}
}
