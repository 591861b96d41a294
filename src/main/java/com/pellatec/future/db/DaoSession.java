/*
 * Holds one DAO per entity type for one unit of work over the database. The constructor copies
 * each registered DaoConfig, gives the copy an identity scope of the requested type, builds the
 * DAO on it, and registers it under its entity class so the session's generic entity methods can
 * find the DAO. Because the configs are clones, the entity caches belong to this session alone,
 * and clear empties them all.
 */
package com.pellatec.future.db;

import com.pellatec.future.bean.AppLocal;
import com.pellatec.future.bean.Commodity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.ContractChild;
import com.pellatec.future.bean.Exchange;
import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.bean.Option;
import com.pellatec.future.bean.SHistory;
import com.pellatec.future.bean.ServerBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones; each holds the identity scope its DAO uses.
     */
    private final DaoConfig appLocalDaoConfig;
    private final DaoConfig commodityDaoConfig;
    private final DaoConfig contractDaoConfig;
    private final DaoConfig contractChildDaoConfig;
    private final DaoConfig exchangeDaoConfig;
    private final DaoConfig kPeriodDaoConfig;
    private final DaoConfig optionDaoConfig;
    private final DaoConfig sHistoryDaoConfig;
    private final DaoConfig serverBeanDaoConfig;

    private final AppLocalDao appLocalDao;
    private final CommodityDao commodityDao;
    private final ContractDao contractDao;
    private final ContractChildDao contractChildDao;
    private final ExchangeDao exchangeDao;
    private final KPeriodDao kPeriodDao;
    private final OptionDao optionDao;
    private final SHistoryDao sHistoryDao;
    private final ServerBeanDao serverBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so each session gets its own
        // identity scope; the map must hold every DAO class, which DaoMaster's constructor ensures
        // by registering all nine.
        appLocalDaoConfig = daoConfigMap.get(AppLocalDao.class).clone();
        // The type decides caching: IdentityScopeType.Session caches entities by key, while None
        // caches nothing.
        appLocalDaoConfig.initIdentityScope(type);

        commodityDaoConfig = daoConfigMap.get(CommodityDao.class).clone();
        commodityDaoConfig.initIdentityScope(type);

        contractDaoConfig = daoConfigMap.get(ContractDao.class).clone();
        contractDaoConfig.initIdentityScope(type);

        contractChildDaoConfig = daoConfigMap.get(ContractChildDao.class).clone();
        contractChildDaoConfig.initIdentityScope(type);

        exchangeDaoConfig = daoConfigMap.get(ExchangeDao.class).clone();
        exchangeDaoConfig.initIdentityScope(type);

        kPeriodDaoConfig = daoConfigMap.get(KPeriodDao.class).clone();
        kPeriodDaoConfig.initIdentityScope(type);

        optionDaoConfig = daoConfigMap.get(OptionDao.class).clone();
        optionDaoConfig.initIdentityScope(type);

        sHistoryDaoConfig = daoConfigMap.get(SHistoryDao.class).clone();
        sHistoryDaoConfig.initIdentityScope(type);

        serverBeanDaoConfig = daoConfigMap.get(ServerBeanDao.class).clone();
        serverBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs are initialized, since each config carries the
        // identity scope its DAO uses.
        appLocalDao = new AppLocalDao(appLocalDaoConfig, this);
        commodityDao = new CommodityDao(commodityDaoConfig, this);
        contractDao = new ContractDao(contractDaoConfig, this);
        contractChildDao = new ContractChildDao(contractChildDaoConfig, this);
        exchangeDao = new ExchangeDao(exchangeDaoConfig, this);
        kPeriodDao = new KPeriodDao(kPeriodDaoConfig, this);
        optionDao = new OptionDao(optionDaoConfig, this);
        sHistoryDao = new SHistoryDao(sHistoryDaoConfig, this);
        serverBeanDao = new ServerBeanDao(serverBeanDaoConfig, this);

        // Maps each entity class to its DAO so session-level calls such as insert or delete on an
        // entity object reach the right DAO.
        registerDao(AppLocal.class, appLocalDao);
        registerDao(Commodity.class, commodityDao);
        registerDao(Contract.class, contractDao);
        registerDao(ContractChild.class, contractChildDao);
        registerDao(Exchange.class, exchangeDao);
        registerDao(KPeriod.class, kPeriodDao);
        registerDao(Option.class, optionDao);
        registerDao(SHistory.class, sHistoryDao);
        registerDao(ServerBean.class, serverBeanDao);
    }
    
    public void clear() {
        // Empties every identity scope, so the next load reads rows from the database again
        // instead of returning cached objects; entities callers already hold are left unchanged.
        appLocalDaoConfig.clearIdentityScope();
        commodityDaoConfig.clearIdentityScope();
        contractDaoConfig.clearIdentityScope();
        contractChildDaoConfig.clearIdentityScope();
        exchangeDaoConfig.clearIdentityScope();
        kPeriodDaoConfig.clearIdentityScope();
        optionDaoConfig.clearIdentityScope();
        sHistoryDaoConfig.clearIdentityScope();
        serverBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the life of the session.
     */
    public AppLocalDao getAppLocalDao() {
        return appLocalDao;
    }

    public CommodityDao getCommodityDao() {
        return commodityDao;
    }

    public ContractDao getContractDao() {
        return contractDao;
    }

    public ContractChildDao getContractChildDao() {
        return contractChildDao;
    }

    public ExchangeDao getExchangeDao() {
        return exchangeDao;
    }

    public KPeriodDao getKPeriodDao() {
        return kPeriodDao;
    }

    public OptionDao getOptionDao() {
        return optionDao;
    }

    public SHistoryDao getSHistoryDao() {
        return sHistoryDao;
    }

    public ServerBeanDao getServerBeanDao() {
        return serverBeanDao;
    }

}
