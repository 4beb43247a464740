// Stand-in for the rfx framework, which no registry serves: only the members that Back end calls.
package rfx.data.util.sql;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Base of the SQL DAOs: the Spring context hands in the DataSource, and jdbcTpl runs on it.
 */
public abstract class CommonSpringDAO {

	protected JdbcTemplate jdbcTpl;

	public void setDataSource(DataSource dataSource) {
		this.jdbcTpl = new JdbcTemplate(dataSource);
	}
}
