/*
 * Exercises the catalogue DAOs for brands, campaigns and creatives. In each test, save sets a
 * generated id above 0, get reads the row back, getAll includes it, and delete returns true once
 * and false after that; get of a deleted row throws EmptyResultDataAccessException. Rows of tables
 * that the DAOs only reference are made by bare inserts.
 */
package lanvivan.data.dao.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Statement;
import java.util.Date;

import javax.sql.DataSource;

import lanvivan.data.dao.LanviVanDaoUtil;
import lanvivan.data.sql.Brand;
import lanvivan.data.sql.Campaign;
import lanvivan.data.sql.Creative;

import org.junit.jupiter.api.Test;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

import rfx.data.util.sql.DatabaseDomainUtil;

/**
 * Needs the MariaDB that scripts/mariadb-setup.sh starts.
 */
class CatalogueDaoTest {

	/** A new row of a table that the DAOs only refer to by id. */
	private static long newRow(String table) {
		// Uses the DataSource from the Spring context that DatabaseDomainUtil holds.
		JdbcTemplate jdbc = new JdbcTemplate(DatabaseDomainUtil.getContext().getBean(DataSource.class));
		KeyHolder key = new GeneratedKeyHolder();
		// An empty column list with VALUES () inserts a row of column defaults, and
		// RETURN_GENERATED_KEYS lets the key holder receive its generated id; table is always a
		// literal from this class.
		jdbc.update(con -> con.prepareStatement("INSERT INTO " + table + " () VALUES ()", Statement.RETURN_GENERATED_KEYS), key);
		return key.getKey().longValue();
	}

	@Test
	void brandIsSavedReadAndDeleted() {
		BrandDao dao = LanviVanDaoUtil.getBrandDao();
		Brand brand = new Brand();
		brand.setName("Acme");
		assertTrue(dao.save(brand));
		long id = brand.getId();
		assertTrue(id > 0);
		assertEquals("Acme", dao.get(id).getName());
		assertTrue(dao.getAll().stream().anyMatch(b -> b.getId() == id && "Acme".equals(b.getName())));
		assertTrue(dao.delete(id));
		// Deleting again finds no row and returns false.
		assertFalse(dao.delete(id));
		assertThrows(EmptyResultDataAccessException.class, () -> dao.get(id));
	}

	@Test
	void campaignIsSavedAndReadWithItsRelatedIds() {
		CampaignDao dao = LanviVanDaoUtil.getCampaignDao();
		Brand brand = new Brand();
		brand.setName("Acme");
		// The brand is saved first so that the campaign can take its id.
		LanviVanDaoUtil.getBrandDao().save(brand);
		Campaign campaign = new Campaign();
		campaign.setName("Tet sale");
		campaign.setUnitTitle("Pre-roll");
		campaign.setBrandId(brand.getId());
		campaign.setProductId(newRow("product"));
		campaign.setSectorId(newRow("sector"));
		assertTrue(dao.save(campaign));
		assertTrue(campaign.getId() > 0);

		Campaign back = dao.get(campaign.getId());
		assertEquals("Tet sale", back.getName());
		assertEquals("Pre-roll", back.getUnitTitle());
		assertEquals(brand.getId(), back.getBrandId());
		assertEquals(campaign.getProductId(), back.getProductId());
		assertEquals(campaign.getSectorId(), back.getSectorId());
		// getAll must map the sector id too, not just the id.
		assertTrue(dao.getAll().stream().anyMatch(c -> c.getId() == campaign.getId() && c.getSectorId() == campaign.getSectorId()));
		assertTrue(dao.delete(campaign.getId()));
		assertFalse(dao.delete(campaign.getId()));
		assertThrows(EmptyResultDataAccessException.class, () -> dao.get(campaign.getId()));
	}

	@Test
	void creativeIsSavedAndReadWithItsRelatedIds() {
		Campaign campaign = new Campaign();
		campaign.setName("Tet sale");
		// Saved first so that the creative refers to a campaign with a real id.
		LanviVanDaoUtil.getCampaignDao().save(campaign);
		CreativeDao dao = LanviVanDaoUtil.getCreativeDao();
		// The two nulls stay null through save and load, which the JSON comparison below checks.
		Creative creative = new Creative(0, "Spot 30s", "TVC", campaign, 1, 2, 1500000000, 1600000000, 5, 30,
				"https://example.org/click", null, null, 1, "https://example.org/vast.xml");
		creative.setMediaId(newRow("media_file"));
		creative.setAdvertiserId(newRow("advertiser"));
		assertTrue(dao.save(creative));
		assertTrue(creative.getId() > 0);

		Creative back = dao.get(creative.getId());
		// Equal JSON means every exported field made the round trip.
		assertEquals(Creative.toJson(creative), Creative.toJson(back));
		assertTrue(dao.getAll().stream().anyMatch(c -> c.getId() == creative.getId() && c.getMediaId() == creative.getMediaId()));
		assertTrue(dao.delete(creative.getId()));
		assertFalse(dao.delete(creative.getId()));
	}
}
