/*
 * Checks report document classes in memory: how ids are built, what the JSON export holds, the 24
 * hourly slots and their bounds, conversion to placement stats, user counts set by type code,
 * campaign date handling, the validity rule for counts, and counter sums. Each test builds
 * documents directly and asserts on ids, parsed JSON or getters; nothing is saved.
 */
package lanvivan.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Ids, JSON export, hourly buckets, user counts, campaign documents and counters.
 */
class ReportDocumentTest {

	/**
	 * The 999 ms tail shows that ids keep whole seconds only: 1500000000999 ms becomes 1500000000.
	 */
	static final Date TIME = new Date(1500000000999L);

	private static JsonObject json(String json) {
		return JsonParser.parseString(json).getAsJsonObject();
	}

	@Test
	void idsAreWholeSecondsFollowedByTheIds() {
		// The seconds and the first id join with no separator: 1500000000 followed by 11_0_21_0.
		assertEquals("150000000011_0_21_0", new CreativeDailyStats(TIME, 11, 0, 21, 0).getId());
		assertEquals("150000000021_7_0", new CampaignDailyStats(TIME, 21, 7, 0).getId());
		assertEquals("150000000012_3", new PlatformPlacementStats(TIME, 12, 3).getId());
		// Only the underscore's position keeps the pairs 1,23 and 12,3 apart: 15000000001_23
		// against 150000000012_3.
		assertNotEquals(new PlatformPlacementStats(TIME, 1, 23).getId(), new PlatformPlacementStats(TIME, 12, 3).getId());
		assertNotEquals(new CreativePlacementStats(TIME, 1, 23).getId(), new CreativePlacementStats(TIME, 12, 3).getId());
		assertEquals("15000000007", new OsData(TIME, 7).getId());
		// A campaign summary's id is just the campaign id, with no time.
		assertEquals("21", new CampaignSummaryStats(21, 1, 1, 1).getId());
		PlacementDailyStats lazy = new PlacementDailyStats(TIME, 42);
		assertEquals("150000000042", lazy.getId());
	}

	@Test
	void jsonHoldsExposedFieldsAndRefreshedTimestampOnly() {
		CreativeDailyStats stats = new CreativeDailyStats(TIME, 11, 21, 1000, 400, 30);
		stats.setAdvertiserId(5);
		stats.setTime(new Date(1600000000000L));
		JsonObject json = json(stats.toJson());
		// The timestamp exported as t follows the latest setTime, not the constructor's date.
		assertEquals(1600000000000L, json.get("t").getAsLong());
		assertEquals(11, json.get("crtId").getAsInt());
		assertEquals(21, json.get("cpnId").getAsInt());
		assertEquals(1000, json.get("imp").getAsLong());
		assertEquals(400, json.get("trv").getAsLong());
		assertEquals(30, json.get("c").getAsLong());
		// The id, time and advertiser id fields stay out of JSON even though they are set.
		assertFalse(json.has("id") || json.has("time") || json.has("advertiserId"));

		PlacementStats placement = new PlacementStats(TIME, 5);
		JsonObject placementJson = json(placement.toJson());
		assertEquals(TIME.getTime(), placementJson.get("t").getAsLong());
		// All 24 hourly slots are exported even when none was filled.
		assertEquals(24, placementJson.getAsJsonObject("hourly").size());
		assertFalse(placementJson.has("id") || placementJson.has("time"));
	}

	@Test
	void hourlyBucketsTakeHoursZeroToTwentyThreeOnly() {
		CreativePlatformPlacementStats stats = new CreativePlatformPlacementStats(TIME, 11, 2, 5);
		BaseData first = new BaseData();
		BaseData last = new BaseData();
		stats.setHourly(0, first);
		stats.setHourly(23, last);
		assertSame(last, stats.getHourly(23));
		// Hours outside 0 to 23 are rejected, and the slot count stays 24.
		assertThrows(IllegalArgumentException.class, () -> stats.setHourly(24, new BaseData()));
		assertThrows(IllegalArgumentException.class, () -> stats.setHourly(-1, new BaseData()));
		assertEquals(24, stats.getHourlyStats().size());

		OsData os = new OsData(TIME, 7);
		// OsData's hourly slots hold plain longs instead of BaseData.
		os.setHourly(23, 9L);
		assertEquals(9L, os.getHourly(23));
		assertThrows(IllegalArgumentException.class, () -> os.setHourly(24, 1L));
		PlatformStats platform = new PlatformStats(TIME, 3);
		assertThrows(IllegalArgumentException.class, () -> platform.setHourly(24, new BaseData()));
	}

	@Test
	void toPlacementStatsCarriesDailyAndHourlyData() {
		CreativePlatformPlacementStats stats = new CreativePlatformPlacementStats(TIME, 11, 2, 5);
		// getDaily and getHourly return the live counters, so adding to them changes the stats.
		stats.getDaily().addImpression(300);
		stats.getHourly(9).addClick(4);
		// Keeps the date and placement 5 and drops the other two ids, so the id matches the one
		// PlacementStats builds itself.
		PlacementStats placement = stats.toPlacementStats();
		assertEquals(PlacementStats.buildId(TIME, 5), placement.getId());
		assertEquals(5, placement.getPlacementId());
		assertEquals(300, placement.getDaily().getImpression());
		assertEquals(4, placement.getHourly(9).getClick());
		assertEquals(24, placement.getHourlyStats().size());
	}

	@Test
	void userCountsAreSetByTypeCode() {
		DailyUserCount daily = new DailyUserCount(TIME);
		PlacementDailyUserCount placement = new PlacementDailyUserCount(TIME, 42);
		// The second letter of each code is stored as its char value, so each getter's expected
		// letter shows which code fed it: up goes to playview, ui to impression, uv to completed
		// view and uc to click, while ux matches none of the getters checked.
		for (String code : Arrays.asList("up", "ui", "uv", "uc", "ux")) {
			daily.setValue(code, code.charAt(1));
			placement.setValue(code, code.charAt(1));
		}
		assertEquals(daily.getPlayview(), 'p');
		assertEquals(daily.getImpression(), 'i');
		assertEquals(daily.getCompletedView(), 'v');
		assertEquals(daily.getClick(), 'c');
		assertEquals(placement.getPlayview(), 'p');
		assertEquals(placement.getImpression(), 'i');
		assertEquals(placement.getCompletedView(), 'v');
		assertEquals(placement.getClick(), 'c');
	}

	@Test
	void campaignDocumentLeavesDatesOutOfJsonAndFillsThemBeforeSave() {
		// The created date is set, the run date is null, and creative ids 11 and 12 are exported
		// as crts.
		Campaign campaign = new Campaign(4, "Tet", new Date(1500000000000L), null, Arrays.asList(11, 12));
		JsonObject json = json(campaign.toJson());
		assertEquals(4, json.get("id").getAsInt());
		assertEquals("Tet", json.get("name").getAsString());
		assertEquals(2, json.getAsJsonArray("crts").size());
		assertFalse(json.has("createdDate") || json.has("crtDate") || json.has("runDate"));

		// prePersist keeps the created date, fills the missing run date and leaves the expiry date
		// null.
		campaign.prePersist();
		assertEquals(1500000000000L, campaign.getCreatedDate().getTime());
		assertTrue(campaign.getRunDate() != null);
		assertNull(campaign.getExpiredDate());
	}

	@Test
	void validStatsNeedImpressionsCoveringViewsAndClicks() {
		// Valid stats need impressions above 0, with views and clicks each no more than
		// impressions: 10, 10, 3 passes; 11 views or 11 clicks against 10 impressions fail; all
		// zeros fail.
		assertTrue(new CreativeDailyStats(TIME, 1, 10L, 10L, 3L).isValidDataStats());
		assertFalse(new CreativeDailyStats(TIME, 1, 10L, 11L, 3L).isValidDataStats());
		assertFalse(new CreativeDailyStats(TIME, 1, 10L, 3L, 11L).isValidDataStats());
		assertFalse(new CreativeDailyStats(TIME, 1, 0L, 0L, 0L).isValidDataStats());
	}

	@Test
	void countersAddUp() {
		PlatformSummaryStats summary = new PlatformSummaryStats(3);
		summary.addTotalPv(5L);
		// Counters add rather than replace: 5 then 2 gives 7.
		summary.addTotalPv(2L);
		summary.addTotalImp(4L);
		summary.addTotalTrv(3L);
		summary.addTotalClick(1L);
		assertEquals(7L, summary.getTotalPv());
		assertEquals(4L, summary.getTotalImp());
		assertEquals(3L, summary.getTotalTrv());
		assertEquals(1L, summary.getTotalClick());

		BaseData data = new BaseData();
		data.addPlayView(6);
		data.addImpression(5);
		data.addCompletedView(4);
		data.addClick(3);
		data.addClick(3);
		assertEquals(6, data.getPlayView());
		assertEquals(5, data.getImpression());
		assertEquals(4, data.getCompletedView());
		assertEquals(6, data.getClick());
	}
}
