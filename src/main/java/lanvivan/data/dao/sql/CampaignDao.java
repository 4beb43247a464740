/*
 * Declares campaign reads, insert and delete. The two reads are marked cacheable under the "cpn:"
 * key prefix, with the stated type and expiry settings.
 */
package lanvivan.data.dao.sql;

import lanvivan.data.sql.Campaign;

import java.util.List;

import rfx.data.util.cache.Cachable;
import rfx.data.util.cache.CacheConfig;

@CacheConfig(type = 1, keyPrefix = "cpn:", expireAfter = 6L)
public interface CampaignDao {

    @Cachable
    List<Campaign> getAll();

    @Cachable
    Campaign get(long id);

    boolean save(Campaign campaign);

    boolean delete(long id);
}
