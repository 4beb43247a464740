/*
 * Runs report-database code against a MongoDB server started once for the class through
 * MongoStandIn. It covers building clients with and without credentials, the DAO singleton and its
 * client mode, per-key auto-increment counters, saving and reloading report documents inside a
 * MongoDbCommand, and commands that run only once. The tests share the DAO instance and its
 * database, and the counter test expects key k to start at 1, so it needs a database where k is
 * unused.
 */
package lanvivan.data.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.MongoClient;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import lanvivan.data.BaseData;
import lanvivan.data.Booking;
import lanvivan.data.Creative;
import lanvivan.data.CreativeDailyStats;
import lanvivan.data.PlacementStats;
import lanvivan.data.PlacementSummaryDailyStatsNew;
import lanvivan.data.PlacementSummaryStats;

import org.bson.Document;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mongodb.morphia.Datastore;

import standin.MongoStandIn;

class ReportDatabaseTest {

	@BeforeAll
	static void startMongo() {
		// Started before any test, so the clients built below find a server.
		MongoStandIn.start();
	}

	@Test
	void clientConnectsWithCredentialsOnlyWhenAllAreGiven() {
		// Host and port come from the settings entry that the DAO itself loads.
		String host = BaseMongoDbDAO.LANVIVAN_DB_CONFIG.getHost();
		int port = BaseMongoDbDAO.LANVIVAN_DB_CONFIG.getPort();
		MongoClient plain = BaseMongoDbDAO.buildMongoDbClient(host, port);
		// ping answers with ok as the double 1.0.
		assertEquals(1.0, plain.getDatabase("admin").runCommand(new Document("ping", 1)).get("ok"));
		plain.close();

		MongoClient withCredential = BaseMongoDbDAO.buildMongoDbClient(host, port, "reporter", "secret".toCharArray(), "admin");
		assertEquals("reporter", withCredential.getCredential().getUserName());
		withCredential.close();
		// An empty password gives a client with no credential at all, even with a user name.
		MongoClient noPassword = BaseMongoDbDAO.buildMongoDbClient(host, port, "reporter", new char[0], "admin");
		assertNull(noPassword.getCredential());
		noPassword.close();
	}

	@Test
	void daoIsConfiguredFromSettingsAndKeepsItsFirstMode() {
		LanviVanMongoDbDAO dao = LanviVanMongoDbDAO.getInstance();
		assertEquals("lanvivan_report", dao.getDbName());
		// The second factory returns the existing instance, and its mode stays the one the first
		// call chose.
		assertSame(dao, LanviVanMongoDbDAO.getInstanceWithSingleMongoClient());
		assertFalse(dao.isSingleMongoClient());
	}

	@Test
	void singleClientModeKeepsOneClientUntilFreed() {
		LanviVanMongoDbDAO single = new LanviVanMongoDbDAO(true);
		try {
			MongoClient client = single.getMongoClient();
			// In single-client mode the same client comes back each time.
			assertSame(client, single.getMongoClient());
			// A fresh key on each run, so its counter starts at 1.
			assertEquals(1, single.generateAutoIncrement("single-" + System.nanoTime()));
			assertNotNull(client.getDatabase(single.getDbName()).runCommand(new Document("ping", 1)));
			single.freeResource();
			// freeResource closes the shared client, so using it afterwards throws
			// IllegalStateException.
			assertThrows(IllegalStateException.class, () -> client.getDatabase("admin").runCommand(new Document("ping", 1)));
		} finally {
			// The static client is cleared even when an assertion fails, so the closed one is not
			// left on the class.
			LanviVanMongoDbDAO.mongoClient = null;
		}
	}

	@Test
	void autoIncrementCountsPerKeyFromItsStartValue() {
		LanviVanMongoDbDAO dao = LanviVanMongoDbDAO.getInstance();
		assertEquals(1, dao.generateAutoIncrement("k"));
		assertEquals(2, dao.generateAutoIncrement("k"));
		// A start value applies to a new key: 100 first, then 101.
		assertEquals(100, dao.generateAutoIncrement("from-100", 100));
		assertEquals(101, dao.generateAutoIncrement("from-100", 100));
		// Keys count apart: k goes on at 3 after the from-100 calls.
		assertEquals(3, dao.generateAutoIncrement("k"));
	}

	@Test
	void commandSavesReportDocumentsAndLoadsThemBack() {
		Date day = new Date(1500000000000L);
		CreativeDailyStats daily = new CreativeDailyStats(day, 11, 21, 1000, 400, 30);
		PlacementStats placement = new PlacementStats(day, 5);
		BaseData hour9 = new BaseData();
		hour9.addImpression(70);
		placement.setHourly(9, hour9);
		Booking booking = new Booking(3, "launch", "yt", 1500000000, 1600000000);
		PlacementSummaryStats first = new PlacementSummaryStats();
		first.addTotalImp(640L);
		PlacementSummaryStats second = new PlacementSummaryStats();
		second.addTotalImp(90L);
		second.addTotalTrv(30L);
		PlacementSummaryDailyStatsNew summaries = new PlacementSummaryDailyStatsNew(day, Arrays.asList(first, second));

		Object[] loaded = new MongoDbCommand<Object[]>(LanviVanMongoDbDAO.getInstance()) {
			@Override
			protected Object[] build() throws Exception {
				Datastore datastore = getDatastore();
				datastore.save(daily);
				datastore.save(placement);
				datastore.save(booking);
				datastore.save(summaries);
				// mongoClient and dbName come from the command; the raw document carries no class
				// name and only some fields, like one written by other code.
				mongoClient.getDatabase(dbName).getCollection("creative").insertOne(new Document("_id", 8)
						.append("name", "spot").append("prcModel", 2).append("dailyBooking", 500)
						.append("advIds", Arrays.asList(1, 2)));
				// Each document is loaded back inside the same command, the summaries document by
				// its day.
				return new Object[] {
						datastore.get(CreativeDailyStats.class, daily.getId()),
						datastore.get(PlacementStats.class, placement.getId()),
						datastore.get(Booking.class, 3),
						datastore.get(Creative.class, 8),
						datastore.get(PlacementSummaryDailyStatsNew.class, day) };
			}
		}.execute();

		CreativeDailyStats dailyBack = (CreativeDailyStats) loaded[0];
		assertEquals("150000000011_0_21_0", dailyBack.getId());
		assertEquals(1000, dailyBack.getImpression());
		assertEquals(21, dailyBack.getCampaignId());
		PlacementStats placementBack = (PlacementStats) loaded[1];
		assertEquals(70, placementBack.getHourly(9).getImpression());
		// All 24 hourly slots come back, though only hour 9 was set.
		assertEquals(24, placementBack.getHourlyStats().size());
		// Comparing JSON covers every exported field, with the dates included as milliseconds.
		assertEquals(booking.toJson(), ((Booking) loaded[2]).toJson());
		Creative creative = (Creative) loaded[3];
		assertEquals("spot", creative.getName());
		assertEquals(2, creative.getPricingModel());
		assertEquals(500, creative.getDailyBooking());
		assertEquals(Arrays.asList(1, 2), creative.getAdvIds());
		PlacementSummaryDailyStatsNew summariesBack = (PlacementSummaryDailyStatsNew) loaded[4];
		// The embedded list keeps its order.
		assertEquals(640, summariesBack.getStatsList().get(0).getTotalImp());
		assertEquals(90, summariesBack.getStatsList().get(1).getTotalImp());
		assertEquals(30L, summariesBack.getStatsList().get(1).getTotalTrv());
	}

	@Test
	void voidCommandRunsBuild0AndAnyCommandRunsOnce() {
		AtomicInteger runs = new AtomicInteger();
		MongoDbCommandVoid command = new MongoDbCommandVoid(LanviVanMongoDbDAO.getInstance()) {
			@Override
			protected void build0() throws Exception {
				runs.incrementAndGet();
				getDatastore().save(new CreativeDailyStats(new Date(), 12, 1, 1, 0));
			}
		};
		// A void command's execute returns null.
		assertNull(command.execute());
		assertEquals(1, runs.get());
		// A second execute does not run build0 again, so the count stays 1.
		assertNull(command.execute());
		assertEquals(1, runs.get());
	}
}
