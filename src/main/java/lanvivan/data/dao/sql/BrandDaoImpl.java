/*
 * Implements BrandDao on Spring JdbcTemplate, using SQL templates looked up by key when the object
 * is constructed. Reads map rows through BrandRowMapper. save inserts a row and copies the
 * database-generated key back into the Brand it was given.
 */
package lanvivan.data.dao.sql;

import lanvivan.data.sql.Brand;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

import rfx.data.util.sql.CommonSpringDAO;
import rfx.data.util.sql.SqlTemplateString;
import rfx.data.util.sql.SqlTemplateUtil;

public class BrandDaoImpl extends CommonSpringDAO implements BrandDao {

    @SqlTemplateString
    String SQL_getAll = SqlTemplateUtil.getSql("SQL.Brand.getAll");

    @SqlTemplateString
    String SQL_get = SqlTemplateUtil.getSql("SQL.Brand.get");

    @SqlTemplateString
    String SQL_insert = SqlTemplateUtil.getSql("SQL.Brand.insert");

    @SqlTemplateString
    String SQL_delete = SqlTemplateUtil.getSql("SQL.Brand.delete");

    @Override
    public List<Brand> getAll() {
        return jdbcTpl.query(SQL_getAll, new BrandRowMapper());
    }

    @Override
    public Brand get(long id) {
        // queryForObject expects exactly one row; no match or several matches throw instead of
        // returning null.
        return jdbcTpl.queryForObject(SQL_get, new Object[]{id}, new BrandRowMapper());
    }

    @Override
    public boolean save(Brand brand) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // Binds the name as parameter 1 and the current time, as a SQL date, as parameter 2.
        // RETURN_GENERATED_KEYS lets keyHolder receive the new id.
        boolean saved = jdbcTpl.update(con -> {
            PreparedStatement ps = con.prepareStatement(SQL_insert, Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, brand.getName());
            ps.setDate(2, new Date(new java.util.Date().getTime()));
            return ps;
        }, keyHolder) > 0;
        // getKey needs exactly one generated key; the id is set on the caller's object whether or
        // not a row was counted as saved.
        brand.setId(keyHolder.getKey().longValue());
        return saved;
    }

    @Override
    public boolean delete(long id) {
        return jdbcTpl.update(SQL_delete, new Object[]{id}) > 0;
    }

    public static class BrandRowMapper implements RowMapper<Brand> {
        @Override
        public Brand mapRow(ResultSet rs, int rowNum) throws SQLException {
            Brand brand = new Brand();
            // Only id and brand_name are mapped, and id is read as int, then widened to long.
            brand.setId(rs.getInt("id"));
            brand.setName(rs.getString("brand_name"));
            return brand;
        }
    }
}
