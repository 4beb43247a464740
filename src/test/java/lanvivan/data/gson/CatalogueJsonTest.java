/*
 * Round-trips Campaign and Creative through their JSON helpers: linked objects must appear as flat
 * id fields, a campaign date as whole seconds, and parsing back must leave the id at 0.
 */
package lanvivan.data.gson;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;

import lanvivan.data.sql.Advertiser;
import lanvivan.data.sql.Brand;
import lanvivan.data.sql.Campaign;
import lanvivan.data.sql.Creative;
import lanvivan.data.sql.MediaFile;
import lanvivan.data.sql.Product;
import lanvivan.data.sql.Sector;

import org.junit.jupiter.api.Test;

class CatalogueJsonTest {

	/**
	 * Parses text that must be a JSON array and returns element 0 as an object; Gson throws on an
	 * empty array or on a non-object element.
	 */
	private static JsonObject first(String jsonArray) {
		return JsonParser.parseString(jsonArray).getAsJsonArray().get(0).getAsJsonObject();
	}

	@Test
	void campaignJsonCarriesFlatIdsAndDateInSeconds() {
		Campaign campaign = new Campaign(4, "Tet sale", new Brand(1), "Pre-roll", new Product(2), new Sector(3), new Date(1500000000999L));
		JsonObject json = first(Campaign.toJson(campaign));
		assertEquals(4, json.get("id").getAsLong());
		assertEquals(1, json.get("brandId").getAsLong());
		// 1500000000999 ms is written as 1500000000 s, so the 999 ms are dropped rather than
		// rounded.
		assertEquals(1500000000, json.get("dateCreated").getAsLong());

		Campaign back = Campaign.fromJson(json.toString());
		assertEquals(0, back.getId());
		assertEquals("Tet sale", back.getName());
		assertEquals("Pre-roll", back.getUnitTitle());
		assertEquals(2, back.getProductId());
		assertEquals(3, back.getSectorId());
		// The dropped milliseconds stay lost, so the parsed date is 1500000000000 ms.
		assertEquals(1500000000000L, back.getDateCreated().getTime());
	}

	@Test
	void creativeJsonCarriesFlatIdsBothWays() {
		Creative creative = new Creative(9, "Spot", "TVC", new Campaign(4), 1, 2, 1500000000, 1600000000, 5, 30,
				"https://example.org/click", new MediaFile(6), new Advertiser(7), 0, "");
		JsonObject json = first(Creative.toJson(creative));
		assertEquals(4, json.get("campaignId").getAsLong());
		assertEquals(6, json.get("mediaId").getAsLong());
		assertEquals(7, json.get("advertiserId").getAsLong());

		Creative back = Creative.fromJson(json.toString());
		assertEquals(0, back.getId());
		// Once the id is restored, identical toJson text shows that every other field survived the
		// round trip.
		back.setId(9);
		assertEquals(Creative.toJson(creative), Creative.toJson(back));
	}
}
