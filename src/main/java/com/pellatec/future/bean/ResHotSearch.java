/*
 * Describes one commodity entry returned by a hot-search lookup. It carries names, identifiers,
 * tick size, contract size, currency, trading hours and status, plus a single nested contract
 * record in ContractsBean. Both classes are plain mutable holders with paired getters and setters
 * and no logic. Unset reference fields stay null and unset primitives stay 0. There is no
 * toString, so printing an instance gives only the default Object form.
 */
package com.pellatec.future.bean;

public class ResHotSearch {
    private String CommodityEngName;

    /**
     * CommodityId is a primitive long, so "not set" and 0 look the same. ID below is a boxed Long
     * and can be null.
     */
    private long CommodityId;
    private String CommodityName;
    private String CommodityNo;
    private double CommodityTickSize;
    private int CommodityType;
    private double ContractSize;
    /**
     * Contracts holds one nested contract rather than a list. It is null until setContracts is
     * called, so callers must check it before reading through it.
     */
    private ContractsBean Contracts;
    private String ExchangeNo;
    /**
     * Being a boxed Long, ID can be null, and auto-unboxing it into a long would throw a
     * NullPointerException.
     */
    private Long ID;
    private long MfContract;
    private int OpenCloseMode;
    private String ShortName;
    private double StrikePriceTimes;
    private String TradeCurrency;
    private String TradeTime;
    /**
     * The spelling UpdataStatus is repeated in the getter, the setter and the nested bean's field
     * of the same name, so any rename has to change all of them together to stay consistent.
     */
    private int UpdataStatus;
    private String UpdateTime;

    public String getCommodityEngName() {
        return CommodityEngName;
    }

    public long getCommodityId() {
        return CommodityId;
    }

    public String getCommodityName() {
        return CommodityName;
    }

    public String getCommodityNo() {
        return CommodityNo;
    }

    public double getCommodityTickSize() {
        return CommodityTickSize;
    }

    public int getCommodityType() {
        return CommodityType;
    }

    public double getContractSize() {
        return ContractSize;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this object's nested
     * contract.
     */
    public ContractsBean getContracts() {
        return Contracts;
    }

    public String getExchangeNo() {
        return ExchangeNo;
    }

    public Long getID() {
        return ID;
    }

    public long getMfContract() {
        return MfContract;
    }

    public int getOpenCloseMode() {
        return OpenCloseMode;
    }

    public String getShortName() {
        return ShortName;
    }

    public double getStrikePriceTimes() {
        return StrikePriceTimes;
    }

    public String getTradeCurrency() {
        return TradeCurrency;
    }

    public String getTradeTime() {
        return TradeTime;
    }

    public int getUpdataStatus() {
        return UpdataStatus;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setCommodityEngName(String commodityEngName) {
        CommodityEngName = commodityEngName;
    }

    public void setCommodityId(long commodityId) {
        CommodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        CommodityName = commodityName;
    }

    public void setCommodityNo(String commodityNo) {
        CommodityNo = commodityNo;
    }

    public void setCommodityTickSize(double commodityTickSize) {
        CommodityTickSize = commodityTickSize;
    }

    public void setCommodityType(int commodityType) {
        CommodityType = commodityType;
    }

    public void setContractSize(double contractSize) {
        ContractSize = contractSize;
    }

    public void setContracts(ContractsBean contracts) {
        Contracts = contracts;
    }

    public void setExchangeNo(String exchangeNo) {
        ExchangeNo = exchangeNo;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would only overwrite the parameter.
     */
    public void setID(Long ID) {
        this.ID = ID;
    }

    public void setMfContract(long mfContract) {
        MfContract = mfContract;
    }

    public void setOpenCloseMode(int openCloseMode) {
        OpenCloseMode = openCloseMode;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public void setStrikePriceTimes(double strikePriceTimes) {
        StrikePriceTimes = strikePriceTimes;
    }

    public void setTradeCurrency(String tradeCurrency) {
        TradeCurrency = tradeCurrency;
    }

    public void setTradeTime(String tradeTime) {
        TradeTime = tradeTime;
    }

    public void setUpdataStatus(int updataStatus) {
        UpdataStatus = updataStatus;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * Because it is a static nested class, a ContractsBean can be created and filled on its own,
     * without an outer ResHotSearch instance.
     */
    public static class ContractsBean {
        private long Commodity;
        private String ContractCode;
        private String ContractExpDate;
        private String ContractName;
        private String ContractNo;
        private int ContractType;
        private String FirstNoticeDate;
        /**
         * Id is a boxed Long, so it may be null, unlike the primitive long Commodity field above.
         */
        private Long Id;
        private String LastTradeDate;
        /**
         * PreClose defaults to 0.0 when it is never set, which is indistinguishable from a real
         * previous close of zero.
         */
        private double PreClose;
        private String ShortName;
        /**
         * TrCount is a plain int count and is kept exactly as set; nothing here derives it from
         * other fields.
         */
        private int TrCount;
        private int UpdataStatus;
        private String UpdateTime;

        public long getCommodity() {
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

        public Long getId() {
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

        public void setCommodity(long commodity) {
            Commodity = commodity;
        }

        public void setContractCode(String contractCode) {
            ContractCode = contractCode;
        }

        public void setContractExpDate(String contractExpDate) {
            ContractExpDate = contractExpDate;
        }

        public void setContractName(String contractName) {
            ContractName = contractName;
        }

        public void setContractNo(String contractNo) {
            ContractNo = contractNo;
        }

        public void setContractType(int contractType) {
            ContractType = contractType;
        }

        public void setFirstNoticeDate(String firstNoticeDate) {
            FirstNoticeDate = firstNoticeDate;
        }

        public void setId(Long id) {
            Id = id;
        }

        public void setLastTradeDate(String lastTradeDate) {
            LastTradeDate = lastTradeDate;
        }

        public void setPreClose(double preClose) {
            PreClose = preClose;
        }

        public void setShortName(String shortName) {
            ShortName = shortName;
        }

        public void setTrCount(int trCount) {
            TrCount = trCount;
        }

        public void setUpdataStatus(int updataStatus) {
            UpdataStatus = updataStatus;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }
    }
}
