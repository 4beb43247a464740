/*
 * Fetches DAO beans by type from the Spring context held by DatabaseDomainUtil, with shortcuts for
 * the brand, creative and campaign DAOs.
 */
package lanvivan.data.dao;

import lanvivan.data.dao.sql.BrandDao;
import lanvivan.data.dao.sql.CampaignDao;
import lanvivan.data.dao.sql.CreativeDao;

import org.springframework.context.ApplicationContext;

import rfx.data.util.sql.DatabaseDomainUtil;

public class LanviVanDaoUtil {
    public static <T> T getDao(Class<T> clazz) {
        // The context is fetched on every call; Spring's getBean(Class) throws when no single bean
        // of that type is registered.
        ApplicationContext context = DatabaseDomainUtil.getContext();
        return context.getBean(clazz);
    }

    public static BrandDao getBrandDao() {
        return getDao(BrandDao.class);
    }

    public static CreativeDao getCreativeDao() {
        return getDao(CreativeDao.class);
    }

    public static CampaignDao getCampaignDao() {
        return getDao(CampaignDao.class);
    }
}
