/*
 * Declares brand reads, insert and delete. The two reads are marked cacheable under the "brand:"
 * key prefix, with the stated type and expiry settings.
 */
package lanvivan.data.dao.sql;

import lanvivan.data.sql.Brand;

import java.util.List;

import rfx.data.util.cache.Cachable;
import rfx.data.util.cache.CacheConfig;

@CacheConfig(type = 1, keyPrefix = "brand:", expireAfter = 6L)
public interface BrandDao {

    @Cachable
    List<Brand> getAll();

    @Cachable
    Brand get(long id);

    boolean save(Brand brand);

    boolean delete(long id);
}
