/*
 * Declares creative reads, insert and delete. The two reads are marked cacheable under the "crt:"
 * key prefix, with the stated type and expiry settings.
 */
package lanvivan.data.dao.sql;

import lanvivan.data.sql.Creative;

import java.util.List;

import rfx.data.util.cache.Cachable;
import rfx.data.util.cache.CacheConfig;

@CacheConfig(type = 1, keyPrefix = "crt:", expireAfter = 6L)
public interface CreativeDao {

    @Cachable
    List<Creative> getAll();

    @Cachable
    Creative get(long id);

    boolean save(Creative creative);

    boolean delete(long id);
}
