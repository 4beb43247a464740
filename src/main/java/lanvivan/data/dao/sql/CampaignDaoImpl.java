/*
 * Implements CampaignDao on Spring JdbcTemplate with SQL templates looked up by key. Reads go
 * through CampaignRowMapper, which expects a joined result with campaign columns under alias cpn
 * and brand, product and sector ids under brnd, pd and s. save inserts the campaign's own fields
 * plus three foreign ids and stores the generated key on the object.
 */
package lanvivan.data.dao.sql;

import lanvivan.data.sql.Brand;
import lanvivan.data.sql.Campaign;
import lanvivan.data.sql.Product;
import lanvivan.data.sql.Sector;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

import rfx.data.util.cache.Cachable;
import rfx.data.util.sql.CommonSpringDAO;
import rfx.data.util.sql.SqlTemplateString;
import rfx.data.util.sql.SqlTemplateUtil;

public class CampaignDaoImpl extends CommonSpringDAO implements CampaignDao {

    @SqlTemplateString
    String SQL_getAll = SqlTemplateUtil.getSql("SQL.Campaign.getAll");

    @SqlTemplateString
    String SQL_get = SqlTemplateUtil.getSql("SQL.Campaign.get");

    @SqlTemplateString
    String SQL_insert = SqlTemplateUtil.getSql("SQL.Campaign.insert");

    @SqlTemplateString
    String SQL_delete = SqlTemplateUtil.getSql("SQL.Campaign.delete");

    @Cachable
    @Override
    public List<Campaign> getAll() {
        return jdbcTpl.query(SQL_getAll, new CampaignRowMapper());
    }

    @Override
    public Campaign get(long id) {
        // queryForObject expects exactly one row; zero or several rows throw.
        return jdbcTpl.queryForObject(SQL_get, new Object[]{id}, new CampaignRowMapper());
    }

    @Override
    public boolean save(Campaign campaign) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // Parameter order must match the insert template: name, brand id, unit title, product id,
        // sector id, then the current date as the creation date.
        boolean saved = jdbcTpl.update(con -> {
            PreparedStatement ps = con.prepareStatement(SQL_insert, Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, campaign.getName());
            ps.setLong(2, campaign.getBrandId());
            ps.setString(3, campaign.getUnitTitle());
            ps.setLong(4, campaign.getProductId());
            ps.setLong(5, campaign.getSectorId());
            ps.setDate(6, new Date(new java.util.Date().getTime()));
            return ps;
        }, keyHolder) > 0;
        // Copies the generated key into the campaign, so the caller's object carries its new id.
        campaign.setId(keyHolder.getKey().longValue());
        return saved;
    }

    @Override
    public boolean delete(long id) {
        return jdbcTpl.update(SQL_delete, new Object[]{id}) > 0;
    }

    public static class CampaignRowMapper implements RowMapper<Campaign> {
        @Override
        public Campaign mapRow(ResultSet rs, int rowNum) throws SQLException {
            Campaign campaign = new Campaign();
            // Labels are alias-qualified, so the get and getAll templates must return columns
            // under exactly these names.
            campaign.setId(rs.getInt("cpn.id"));
            campaign.setName(rs.getString("cpn.campaign_name"));
            campaign.setUnitTitle(rs.getString("cpn.unit_title"));
            campaign.setDateCreated(rs.getDate("cpn.date_created"));

            // Brand, product and sector carry only their ids; their other fields stay unset.
            Brand brand = new Brand();
            brand.setId(rs.getInt("brnd.id"));
            campaign.setBrand(brand);

            Product product = new Product();
            product.setId(rs.getInt("pd.id"));
            campaign.setProduct(product);

            Sector sector = new Sector();
            sector.setId(rs.getInt("s.id"));
            campaign.setSector(sector);
            return campaign;
        }
    }
}
