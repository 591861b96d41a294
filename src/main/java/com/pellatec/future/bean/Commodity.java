/*
 * Commodity is a greenDAO entity for one tradable commodity: identifiers, names, exchange, tick
 * size, contract size, open/close mode, trade currency and hours, and update bookkeeping. It holds
 * two contract collections. Contracts is a list of nested ContractsBean values set by hand, and no
 * database call in this class touches it. contractList is a to-many relation of ContractChild rows
 * loaded lazily through the attached DaoSession. __setDaoSession must be called with a live
 * session before getContractList, delete, refresh or update, or they throw DaoException.
 */
package com.pellatec.future.bean;

import com.pellatec.future.db.CommodityDao;
import com.pellatec.future.db.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

public class Commodity {
    /**
     * Filled only through setContracts. Neither constructor sets it, and the DAO methods here
     * neither load nor save it.
     */
    private List<ContractsBean> Contracts;
    /**
     * getContractList passes this value to the ContractChild query, so that relation is keyed on
     * ID. CommodityId is a separate value and plays no part in it.
     */
    private Long ID;
    private String CommodityEngName;
    private Long CommodityId;
    private String CommodityName;
    private String ShortName;
    private String CommodityNo;
    private double CommodityTickSize;//最小变动价位

    //  0 - 期货
    //  1 - 期权
    //  2 - 股票
    private int CommodityType;
    private int ContractSize;
    private String ExchangeNo;
    private long MfContract;
    //	0：开平仓 1：开仓 2：平仓(仅美股)
    private int OpenCloseMode;
    private double StrikePriceTimes;
    private String TradeCurrency;
    //交易时间
    private String TradeTime;
    //	更新状态
    // 1  本次更新状态
    // 0   下次更新
    private int UpdataStatus;

    //报单数量
    private int OrderNum;

    //更新时间
    private String UpdateTime;


    /**
     * Cached result of the ContractChild relation. null means not loaded yet, and
     * resetContractList sets it back to null to force a fresh query.
     */
    private List<ContractChild> contractList;
    /**
     * Marked transient, as is myDao, so neither is part of the entity's serialized state. An
     * instance rebuilt from serialized data starts detached.
     */
    private transient DaoSession daoSession;
    private transient CommodityDao myDao;

    /**
     * Sets every scalar column in parameter order. Contracts and contractList stay null, and the
     * entity starts with no DaoSession.
     */
    public Commodity(Long ID, String CommodityEngName, Long CommodityId,
            String CommodityName, String ShortName, String CommodityNo,
            double CommodityTickSize, int CommodityType, int ContractSize,
            String ExchangeNo, long MfContract, int OpenCloseMode,
            double StrikePriceTimes, String TradeCurrency, String TradeTime,
            int UpdataStatus, int OrderNum, String UpdateTime) {
        this.ID = ID;
        this.CommodityEngName = CommodityEngName;
        this.CommodityId = CommodityId;
        this.CommodityName = CommodityName;
        this.ShortName = ShortName;
        this.CommodityNo = CommodityNo;
        this.CommodityTickSize = CommodityTickSize;
        this.CommodityType = CommodityType;
        this.ContractSize = ContractSize;
        this.ExchangeNo = ExchangeNo;
        this.MfContract = MfContract;
        this.OpenCloseMode = OpenCloseMode;
        this.StrikePriceTimes = StrikePriceTimes;
        this.TradeCurrency = TradeCurrency;
        this.TradeTime = TradeTime;
        this.UpdataStatus = UpdataStatus;
        this.OrderNum = OrderNum;
        this.UpdateTime = UpdateTime;
    }

    /**
     * Leaves every field at its Java default, meaning null references, 0 and 0.0, and the entity
     * is detached.
     */
    public Commodity() {
    }

    /**
     * Attaches this entity to a DAO session, or detaches it when the session is null.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is assigned here and nowhere else. delete, refresh and update therefore depend on
        // this call having been made with a non-null session.
        myDao = daoSession != null ? daoSession.getCommodityDao() : null;
    }

    public void setTradeCurrency(String tradeCurrency) {
        // Lower-case parameters such as tradeCurrency do not shadow the capitalised fields, so
        // these setters assign without this. The setters further down that use capitalised
        // parameters need the qualifier.
        TradeCurrency = tradeCurrency;
    }

    public void setTradeTime(String tradeTime) {
        TradeTime = tradeTime;
    }

    public int getUpdataStatus() {
        return UpdataStatus;
    }

    public void setUpdataStatus(int updataStatus) {
        UpdataStatus = updataStatus;
    }

    public String getTradeCurrency() {
        return TradeCurrency;
    }

    public String getTradeTime() {
        return TradeTime;
    }

    /**
     * Plain nested value type used for the Contracts list. Unlike ContractChild it has no DAO
     * hooks, and its Commodity field is a Long, not a reference to the outer entity.
     */
    public static class ContractsBean {

        private Long Commodity;
        private String ContractCode;
        private String ContractExpDate;
        private String ContractName;
        private String ContractNo;

        //  1 - 全价
        //  0 - 数量
        private int ContractType;
        private String FirstNoticeDate;
        private long Id;
        private String LastTradeDate;
        private double PreClose;
        private String ShortName;
        private int TrCount;
        private int UpdataStatus;
        private String UpdateTime;


        public Long getCommodity() {
            return Commodity;
        }

        public String getContractCode() {
            return ContractCode;
        }

        public String getContractExpDate() {
            return ContractExpDate;
        }

        public String getContractName() {
            return ContractName;
        }

        public String getContractNo() {
            return ContractNo;
        }

        public int getContractType() {
            return ContractType;
        }

        public String getFirstNoticeDate() {
            return FirstNoticeDate;
        }

        public long getId() {
            return Id;
        }

        public String getLastTradeDate() {
            return LastTradeDate;
        }

        public double getPreClose() {
            return PreClose;
        }

        public String getShortName() {
            return ShortName;
        }

        public int getTrCount() {
            return TrCount;
        }

        public int getUpdataStatus() {
            return UpdataStatus;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setCommodity(Long Commodity) {
            this.Commodity = Commodity;
        }

        public void setContractCode(String ContractCode) {
            this.ContractCode = ContractCode;
        }

        public void setContractExpDate(String ContractExpDate) {
            this.ContractExpDate = ContractExpDate;
        }

        public void setContractName(String ContractName) {
            this.ContractName = ContractName;
        }

        public void setContractNo(String ContractNo) {
            this.ContractNo = ContractNo;
        }

        public void setContractType(int ContractType) {
            this.ContractType = ContractType;
        }

        public void setFirstNoticeDate(String FirstNoticeDate) {
            this.FirstNoticeDate = FirstNoticeDate;
        }

        public void setId(long Id) {
            this.Id = Id;
        }

        public void setLastTradeDate(String LastTradeDate) {
            this.LastTradeDate = LastTradeDate;
        }

        public void setPreClose(double PreClose) {
            this.PreClose = PreClose;
        }

        public void setShortName(String ShortName) {
            this.ShortName = ShortName;
        }

        public void setTrCount(int TrCount) {
            this.TrCount = TrCount;
        }

        public void setUpdataStatus(int UpdataStatus) {
            this.UpdataStatus = UpdataStatus;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }

    public List<ContractsBean> getContracts() {
        return Contracts;
    }

    public void setContracts(List<ContractsBean> Contracts) {
        this.Contracts = Contracts;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getCommodityEngName() {
        return CommodityEngName;
    }

    public void setCommodityEngName(String CommodityEngName) {
        this.CommodityEngName = CommodityEngName;
    }

    public Long getCommodityId() {
        return CommodityId;
    }

    public void setCommodityId(Long CommodityId) {
        this.CommodityId = CommodityId;
    }

    public String getCommodityName() {
        return CommodityName;
    }

    public void setCommodityName(String CommodityName) {
        this.CommodityName = CommodityName;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public String getCommodityNo() {
        return CommodityNo;
    }

    public void setCommodityNo(String CommodityNo) {
        this.CommodityNo = CommodityNo;
    }

    public double getCommodityTickSize() {
        return CommodityTickSize;
    }

    public void setCommodityTickSize(double CommodityTickSize) {
        this.CommodityTickSize = CommodityTickSize;
    }

    public int getCommodityType() {
        return CommodityType;
    }

    public void setCommodityType(int CommodityType) {
        this.CommodityType = CommodityType;
    }

    public int getContractSize() {
        return ContractSize;
    }

    public void setContractSize(int ContractSize) {
        this.ContractSize = ContractSize;
    }

    public String getExchangeNo() {
        return ExchangeNo;
    }

    public void setExchangeNo(String ExchangeNo) {
        this.ExchangeNo = ExchangeNo;
    }

    public long getMfContract() {
        return MfContract;
    }

    public void setMfContract(long MfContract) {
        this.MfContract = MfContract;
    }

    public int getOpenCloseMode() {
        return OpenCloseMode;
    }

    public void setOpenCloseMode(int OpenCloseMode) {
        this.OpenCloseMode = OpenCloseMode;
    }

    public double getStrikePriceTimes() {
        return StrikePriceTimes;
    }

    public void setStrikePriceTimes(double StrikePriceTimes) {
        this.StrikePriceTimes = StrikePriceTimes;
    }

    public List<ContractChild> getContractList() {
        // Lazy load: the database is queried on the first call, or on the first call after
        // resetContractList. Later calls return the cached list.
        if (contractList == null) {
            // The session is checked only when a query is needed, so a list already loaded is
            // still returned after the entity is detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both run it. The synchronized
            // re-check below keeps whichever result is stored first and drops the other.
            List<ContractChild> contractListNew = daoSession.getContractChildDao()._queryCommodity_ContractList(ID);
            synchronized (this) {
                if(contractList == null) {
                    contractList = contractListNew;
                }
            }
        }
        return contractList;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }



    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetContractList() {
        // Synchronized on this, the same lock getContractList holds while storing a result, so a
        // reset cannot interleave with that store.
        contractList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // This checks myDao, not daoSession. Both are set together by __setDaoSession, so an
        // entity that was never attached fails here before reaching the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's columns from the database through the DAO, replacing any values
        // changed in memory since the last load.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
