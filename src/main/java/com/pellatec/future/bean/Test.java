/*
 * Describes one tradeable commodity: names, identifiers, exchange, tick and contract size, trade
 * currency, ordering numbers and status fields. The nested ContractsBean carries a single
 * contract's codes, dates and closing values. The commodity holds its contract by reference, so
 * getContracts returns the very instance passed to setContracts, and changes made through it show
 * up on the commodity. Every field is a plain property with no validation: ints default to 0, the
 * boolean to false and references to null until set.
 */
package com.pellatec.future.bean;

public class Test {

    private String CommodityEngName;
    private int CommodityId;
    private String CommodityName;
    private String CommodityNo;
    /**
     * An int, so the tick size holds whole numbers only.
     */
    private int CommodityTickSize;
    private int CommodityType;
    private int ContractSize;
    /**
     * A single ContractsBean rather than a list, so a commodity carries at most one contract at a
     * time. It stays null until setContracts is called.
     */
    private ContractsBean Contracts;
    private String ExchangeNo;
    private int ID;
    /**
     * Exposed through isIsMain and setIsMain, which bean introspection pairs as the property
     * "isMain".
     */
    private boolean IsMain;
    private int MfContract;
    private int OpenCloseMode;
    private int OrderNum;
    private int SerialNum;
    private String ShortName;
    private int StrikePriceTimes;
    private String TradeCurrency;
    /**
     * Spelled UpdataStatus as it stands. ContractsBean declares its own field of the same name,
     * and the two values are independent.
     */
    private int UpdataStatus;
    private String UpdateTime;

    public String getCommodityEngName() {
        return CommodityEngName;
    }

    public int getCommodityId() {
        return CommodityId;
    }

    public String getCommodityName() {
        return CommodityName;
    }

    public String getCommodityNo() {
        return CommodityNo;
    }

    public int getCommodityTickSize() {
        return CommodityTickSize;
    }

    public int getCommodityType() {
        return CommodityType;
    }

    public int getContractSize() {
        return ContractSize;
    }

    public ContractsBean getContracts() {
        return Contracts;
    }

    public String getExchangeNo() {
        return ExchangeNo;
    }

    public int getID() {
        return ID;
    }

    public int getMfContract() {
        return MfContract;
    }

    public int getOpenCloseMode() {
        return OpenCloseMode;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public int getSerialNum() {
        return SerialNum;
    }

    public String getShortName() {
        return ShortName;
    }

    public int getStrikePriceTimes() {
        return StrikePriceTimes;
    }

    public String getTradeCurrency() {
        return TradeCurrency;
    }

    public int getUpdataStatus() {
        return UpdataStatus;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    /**
     * Reads IsMain. The double "Is" comes from applying the boolean getter prefix to a field
     * already named IsMain.
     */
    public boolean isIsMain() {
        return IsMain;
    }

    public void setCommodityEngName(String commodityEngName) {
        CommodityEngName = commodityEngName;
    }

    public void setCommodityId(int commodityId) {
        CommodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        CommodityName = commodityName;
    }

    public void setCommodityNo(String commodityNo) {
        CommodityNo = commodityNo;
    }

    public void setCommodityTickSize(int commodityTickSize) {
        CommodityTickSize = commodityTickSize;
    }

    public void setCommodityType(int commodityType) {
        CommodityType = commodityType;
    }

    public void setContractSize(int contractSize) {
        ContractSize = contractSize;
    }

    public void setContracts(ContractsBean contracts) {
        Contracts = contracts;
    }

    public void setExchangeNo(String exchangeNo) {
        ExchangeNo = exchangeNo;
    }

    /**
     * The parameter has the same name as the field, so this.ID is needed; a bare ID = ID would
     * only reassign the parameter.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsMain(boolean isMain) {
        IsMain = isMain;
    }

    public void setMfContract(int mfContract) {
        MfContract = mfContract;
    }

    public void setOpenCloseMode(int openCloseMode) {
        OpenCloseMode = openCloseMode;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    public void setSerialNum(int serialNum) {
        SerialNum = serialNum;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public void setStrikePriceTimes(int strikePriceTimes) {
        StrikePriceTimes = strikePriceTimes;
    }

    public void setTradeCurrency(String tradeCurrency) {
        TradeCurrency = tradeCurrency;
    }

    public void setUpdataStatus(int updataStatus) {
        UpdataStatus = updataStatus;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * Static, so it can be created without an enclosing Test and holds no reference back to the
     * commodity that contains it.
     */
    public static class ContractsBean {

        private int Commodity;
        private String ContractCode;
        private String ContractExpDate;
        private String ContractName;
        private String ContractNo;
        private int ContractType;
        /**
         * DayClose and PreClose are ints, so these closing values store whole numbers only.
         */
        private int DayClose;
        private String FirstNoticeDate;
        private int Id;
        /**
         * Like the other date fields here, this is a raw string that the class neither parses nor
         * checks for format.
         */
        private String LastTradeDate;
        private int PreClose;
        private String ServerUpdate;
        private String ShortName;
        private String StartDelivDate;
        private int TrCount;
        /**
         * Separate from the outer commodity's UpdataStatus; setting one leaves the other
         * unchanged.
         */
        private int UpdataStatus;
        private String UpdateTime;

        public int getCommodity() {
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

        public int getDayClose() {
            return DayClose;
        }

        public String getFirstNoticeDate() {
            return FirstNoticeDate;
        }

        public int getId() {
            return Id;
        }

        public String getLastTradeDate() {
            return LastTradeDate;
        }

        public int getPreClose() {
            return PreClose;
        }

        public String getServerUpdate() {
            return ServerUpdate;
        }

        public String getShortName() {
            return ShortName;
        }

        public String getStartDelivDate() {
            return StartDelivDate;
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

        public void setCommodity(int commodity) {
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

        public void setDayClose(int dayClose) {
            DayClose = dayClose;
        }

        public void setFirstNoticeDate(String firstNoticeDate) {
            FirstNoticeDate = firstNoticeDate;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setLastTradeDate(String lastTradeDate) {
            LastTradeDate = lastTradeDate;
        }

        public void setPreClose(int preClose) {
            PreClose = preClose;
        }

        public void setServerUpdate(String serverUpdate) {
            ServerUpdate = serverUpdate;
        }

        public void setShortName(String shortName) {
            ShortName = shortName;
        }

        public void setStartDelivDate(String startDelivDate) {
            StartDelivDate = startDelivDate;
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
