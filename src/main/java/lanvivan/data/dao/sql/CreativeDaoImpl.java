/*
 * Implements CreativeDao on Spring JdbcTemplate with SQL templates looked up by key.
 * CreativeRowMapper reads creative columns under alias crt and links the campaign, media file and
 * advertiser by id only. save binds fourteen creative fields in template order and stores the
 * generated key on the object.
 */
package lanvivan.data.dao.sql;

import lanvivan.data.sql.Advertiser;
import lanvivan.data.sql.Campaign;
import lanvivan.data.sql.Creative;
import lanvivan.data.sql.MediaFile;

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

public class CreativeDaoImpl extends CommonSpringDAO implements CreativeDao {

    @SqlTemplateString
    String SQL_getAll = SqlTemplateUtil.getSql("SQL.Creative.getAll");

    @SqlTemplateString
    String SQL_get = SqlTemplateUtil.getSql("SQL.Creative.get");

    @SqlTemplateString
    String SQL_insert = SqlTemplateUtil.getSql("SQL.Creative.insert");

    @SqlTemplateString
    String SQL_delete = SqlTemplateUtil.getSql("SQL.Creative.delete");

    @Cachable
    @Override
    public List<Creative> getAll() {
        return jdbcTpl.query(SQL_getAll, new CreativeRowMapper());
    }

    @Override
    public Creative get(long id) {
        // queryForObject expects exactly one row; a missing or duplicated id throws rather than
        // returning null.
        return jdbcTpl.queryForObject(SQL_get, new Object[]{id}, new CreativeRowMapper());
    }

    @Override
    public boolean save(Creative creative) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The 14 positional parameters must follow the insert template's column order. Created and
        // expired dates are int values on Creative and are bound as they are, with no conversion.
        boolean saved = jdbcTpl.update(con -> {
            PreparedStatement ps = con.prepareStatement(SQL_insert, Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, creative.getName());
            ps.setString(2, creative.getDescription());
            ps.setLong(3, creative.getCampaignId());
            ps.setInt(4, creative.getStatus());
            ps.setInt(5, creative.getAdType());
            ps.setInt(6, creative.getCreatedDate());
            ps.setInt(7, creative.getExpiredDate());
            ps.setInt(8, creative.getSkipOffset());
            ps.setInt(9, creative.getDuration());
            ps.setString(10, creative.getClickThrough());
            ps.setLong(11, creative.getMediaId());
            ps.setLong(12, creative.getAdvertiserId());
            ps.setInt(13, creative.getIs3rdAd());
            ps.setString(14, creative.getVast3rdUrl());
            return ps;
        }, keyHolder) > 0;
        // Writes the generated id back into the creative; this needs the insert to return exactly
        // one key.
        creative.setId(keyHolder.getKey().longValue());
        return saved;
    }

    @Override
    public boolean delete(long id) {
        return jdbcTpl.update(SQL_delete, new Object[]{id}) > 0;
    }

    public static class CreativeRowMapper implements RowMapper<Creative> {
        @Override
        public Creative mapRow(ResultSet rs, int rowNum) throws SQLException {
            Creative creative = new Creative();
            // Labels qualified by crt, cpn, m and adv must match the select templates' result
            // labels; ids are read as int.
            creative.setId(rs.getInt("crt.id"));
            creative.setName(rs.getString("crt.name"));
            creative.setDescription(rs.getString("crt.description"));
            creative.setStatus(rs.getInt("crt.status"));
            creative.setAdType(rs.getInt("crt.ad_type"));
            // Dates are read as ints, the same form save binds them in, so a round trip keeps the
            // stored numbers unchanged.
            creative.setCreatedDate(rs.getInt("crt.created_date"));
            creative.setExpiredDate(rs.getInt("crt.expired_date"));
            creative.setSkipOffset(rs.getInt("crt.skip_offset"));
            creative.setDuration(rs.getInt("crt.duration"));
            creative.setClickThrough(rs.getString("crt.click_through"));
            creative.setIs3rdAd(rs.getInt("crt.is3rdAd"));
            creative.setVast3rdUrl(rs.getString("crt.vast_3rd_url"));

            // Campaign, media file and advertiser are filled with their ids only; the rest of each
            // linked object stays unset.
            Campaign campaign = new Campaign();
            campaign.setId(rs.getInt("cpn.id"));
            creative.setCampaign(campaign);

            MediaFile mediaFile = new MediaFile();
            mediaFile.setId(rs.getInt("m.id"));
            creative.setMedia(mediaFile);

            Advertiser advertiser = new Advertiser();
            advertiser.setId(rs.getInt("adv.id"));
            creative.setAdvertiser(advertiser);

            return creative;
        }
    }
}
