/*
 * Checks Booking's JSON export and its date filling before a save. The seconds and Date
 * constructors yield the same millisecond fields, the Date fields never appear, and prePersist
 * sets only the dates that are missing.
 */
package lanvivan.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;

import org.junit.jupiter.api.Test;

class BookingTest {

	/**
	 * Parses the export so that fields are checked by key, whatever their order.
	 */
	private static JsonObject json(Booking booking) {
		return JsonParser.parseString(booking.toJson()).getAsJsonObject();
	}

	@Test
	void bookingFromUnixSecondsOrDatesCarriesThoseDatesIntoJson() {
		// Id 7, a name, a youtube id, then the created and run times in seconds, which export as
		// 1500000000000 and 1600000000000 ms.
		Booking fromSeconds = new Booking(7, "launch", "yt-7", 1500000000, 1600000000);
		Booking fromDates = new Booking(7, "launch", "yt-7", "ACME", new Date(1500000000000L), new Date(1600000000000L));

		JsonObject json = json(fromSeconds);
		assertEquals(7, json.get("id").getAsInt());
		assertEquals("launch", json.get("name").getAsString());
		assertEquals("yt-7", json.get("youtube").getAsString());
		assertEquals(1500000000000L, json.get("createdDateLong").getAsLong());
		assertEquals(1600000000000L, json.get("runDateLong").getAsLong());
		assertFalse(json.has("createdDate") || json.has("runDate"));

		JsonObject other = json(fromDates);
		assertEquals("ACME", other.get("clientName").getAsString());
		assertEquals(json.get("createdDateLong"), other.get("createdDateLong"));
		assertEquals(json.get("runDateLong"), other.get("runDateLong"));
	}

	@Test
	void prePersistFillsOnlyMissingDates() {
		// Taken before the object exists, so a date filled at save time cannot be earlier than it.
		long before = System.currentTimeMillis();
		Booking empty = new Booking();
		empty.prePersist();
		JsonObject json = json(empty);
		assertTrue(json.get("createdDateLong").getAsLong() >= before);
		assertTrue(json.get("runDateLong").getAsLong() >= before);

		Booking dated = new Booking(1, "b", "y", 1500000000, 1600000000);
		dated.prePersist();
		// An existing created date comes through prePersist unchanged.
		assertEquals(1500000000000L, json(dated).get("createdDateLong").getAsLong());
	}
}
