/*
 * Checks the booking rules of the daily, hourly and total creative stats, the merging of a
 * creative or campaign into summary stats together with their rates, total ratings, and the format
 * that aggregated stats copy. Creatives come from BSON documents mapped through the report DAO's
 * Morphia, so they hold only the fields a document gives, as a load would. One generic helper runs
 * the same booking table over all three stats types, given a maker and the type's over and under
 * checks.
 */
package lanvivan.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.BasicDBObject;

import java.util.Arrays;
import java.util.Date;
import java.util.function.BiPredicate;

import lanvivan.data.dao.LanviVanMongoDbDAO;

import org.junit.jupiter.api.Test;

/**
 * Booking checks and summary rates, against creatives as the report database holds
 * them.
 */
class BookingAndRatesTest {

	/**
	 * A fixed day keeps the stats, and so their ids, independent of the clock.
	 */
	static final Date DAY = new Date(1500000000000L);

	/** A creative document mapped by the report DAO's Morphia, as a load from the database gives it. */
	static Creative creative(BasicDBObject document) {
		return LanviVanMongoDbDAO.getInstance().getMorphiaInstance().fromDBObject(null, Creative.class, document);
	}

	static Creative booked(int pricingModel, String bookingKey, int booking) {
		// Sets only the pricing model and one booking field, so the other two bookings stay 0.
		return creative(new BasicDBObject("_id", 8).append("prcModel", pricingModel).append(bookingKey, booking));
	}

	interface StatsMaker<S> {
		S make(long impression, long completedView, long click);
	}

	/**
	 * For each pricing model only its own metric reaches 100: a booking of 100 is over, 101 under,
	 * 0 neither; an unknown model is neither.
	 */
	static <S> void assertBookingRules(String bookingKey, StatsMaker<S> maker, BiPredicate<S, Creative> over, BiPredicate<S, Creative> under) {
		// Indexed by model - 1: model 1 gets 100 completed views, model 2 gets 100 impressions and
		// model 3 gets 100 clicks, with the rest at 0, so a model that reads the wrong metric sees
		// 0. The cast is unchecked, but it holds at run time because S erases to Object.
		S[] byModel = (S[]) new Object[] { maker.make(0, 100, 0), maker.make(100, 0, 0), maker.make(0, 0, 100) };
		for (int model = 1; model <= 3; model++) {
			S stats = byModel[model - 1];
			// A metric equal to the booking counts as over: 100 against a booking of 100 is over,
			// 100 against 101 is under, and never both at once.
			assertTrue(over.test(stats, booked(model, bookingKey, 100)), "model " + model);
			assertFalse(under.test(stats, booked(model, bookingKey, 100)), "model " + model);
			assertFalse(over.test(stats, booked(model, bookingKey, 101)), "model " + model);
			assertTrue(under.test(stats, booked(model, bookingKey, 101)), "model " + model);
			// A zero booking is never judged either way.
			assertFalse(over.test(stats, booked(model, bookingKey, 0)) || under.test(stats, booked(model, bookingKey, 0)));
		}
		S all = maker.make(100, 100, 100);
		// Model 4 reads no metric, so neither check fires even with every metric at 100.
		assertFalse(over.test(all, booked(4, bookingKey, 100)) || under.test(all, booked(4, bookingKey, 100)));
	}

	@Test
	void dailyBookingChecks() {
		assertBookingRules("dailyBooking", (i, v, c) -> new CreativeDailyStats(DAY, 1, i, v, c),
				CreativeDailyStats::isOverBooking, CreativeDailyStats::isUnderBooking);
	}

	@Test
	void hourlyBookingChecks() {
		assertBookingRules("hourlyBooking", (i, v, c) -> new CreativeHourlyStats(DAY, 1, i, v, c),
				CreativeHourlyStats::isOverBooking, CreativeHourlyStats::isUnderBooking);
	}

	@Test
	void totalBookingChecks() {
		assertBookingRules("totalBooking", (i, v, c) -> new CreativeSummaryStats(1, i, v, c),
				CreativeSummaryStats::isOverBooking, CreativeSummaryStats::isUnderBooking);
	}

	@Test
	void creativeSummaryMergesTheCreativeAndComputesRates() {
		Creative creative = creative(new BasicDBObject("_id", 8).append("name", "Spot").append("status", 1)
				.append("adType", 2).append("runDate", DAY).append("totalRevenue", 12.5).append("freqCap", 3)
				.append("duration", "00:00:30").append("skipoffset", "00:00:10").append("prcModel", 2)
				.append("advIds", Arrays.asList(4)).append("pubIds", Arrays.asList(5, 6)));
		// The counts come in the order impressions 200, completed views 50, clicks 3, so the CTR
		// is 3 / 200 = 0.015 and the TVR is 50 / 200 = 0.25, both as strings.
		CreativeSummaryStats summary = new CreativeSummaryStats(8, 200, 50, 3);
		summary.mergeData(creative);
		assertEquals("Spot", summary.getName());
		assertEquals(1, summary.getStatus());
		assertEquals(2, summary.getAdType());
		assertEquals(DAY, summary.getRunDate());
		assertEquals(12.5, summary.getTotalRevenue());
		assertEquals(3, summary.getFrequencyCap());
		assertEquals("00:00:30", summary.getDuration());
		assertEquals("00:00:10", summary.getSkipoffset());
		assertEquals(2, summary.getPricingModel());
		assertEquals(Arrays.asList(4), summary.getAdvIds());
		assertEquals(Arrays.asList(5, 6), summary.getPubIds());
		assertEquals("0.015", summary.getCtr());
		assertEquals("0.25", summary.getTvr());

		CreativeSummaryStats empty = new CreativeSummaryStats(8);
		// A null creative is accepted; with no impressions the rates fall back to "0.00", and the
		// skip offset keeps its default.
		empty.mergeData(null);
		assertEquals("0.00", empty.getCtr());
		assertEquals("0.00", empty.getTvr());
		assertEquals(CreativeSummaryStats.TIME_00_00_05, empty.getSkipoffset());
	}

	@Test
	void campaignSummaryMergesTheCampaignAndComputesRates() {
		Campaign campaign = new Campaign(4, "Tet", DAY, DAY, Arrays.asList(8));
		campaign.setStatus(1);
		campaign.setCost(900);
		// 3 impressions, 1 completed view and 2 clicks give a CTR of 2 / 3 and a TVR of 1 / 3,
		// shown to four places.
		CampaignSummaryStats summary = new CampaignSummaryStats(4, 3, 1, 2);
		summary.mergeData(campaign);
		assertEquals("Tet", summary.getName());
		assertEquals(1, summary.getStatus());
		assertEquals(900, summary.getCost());
		assertEquals("0.6667", summary.getCtr());
		assertEquals("0.3333", summary.getTvr());
	}

	@Test
	void totalRatingsArePercentagesOfImpressions() {
		CreativeTotalStats total = new CreativeTotalStats();
		total.addTotalImp(200L);
		total.addTotalClick(3L);
		total.addTotalTrv(50L);
		// Here the ratings are percentages held as doubles: 3 / 200 × 100 = 1.5 and 50 / 200 × 100
		// = 25.
		total.computeRatings();
		assertEquals(1.5, total.ctr);
		assertEquals(25.0, total.trueViewRate);
	}

	@Test
	void aggregatedStatsTakeTheCreativeFormat() {
		Creative creative = creative(new BasicDBObject("_id", 8).append("adType", 3));
		CreativeAggregatedStats creativeStats = new CreativeAggregatedStats();
		creativeStats.mergeData(creative);
		CampaignAggregatedStats campaignStats = new CampaignAggregatedStats();
		campaignStats.mergeData(creative);
		assertEquals(3, creativeStats.getFormat());
		assertEquals(3, campaignStats.getFormat());
	}
}
