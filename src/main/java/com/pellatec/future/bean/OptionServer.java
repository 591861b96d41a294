/*
 * Carries one commodity description as a mutable bean: identifiers, names, sizing numbers, trading
 * text fields and one nested ContractsBean with contract-level details. The getters and setters
 * only read and write fields. There is no parsing, range check or link between outer and nested
 * values. A fresh object has null strings, a null ID and null Contracts, zero numbers and IsMain
 * false.
 */
package com.pellatec.future.bean;

public class OptionServer {

    /**
     * CommodityId is a primitive long that reads 0 when unset, while ID below is a nullable Long.
     * The two are independent fields.
     */
    private long CommodityId;
    private String CommodityName;
    private String CommodityEngName;
    private String CommodityNo;
    /**
     * Tick size and contract size are doubles, which cannot hold most decimal fractions exactly.
     * For example, 0.1 is stored as a nearby binary value, and repeated sums of it can drift.
     */
    private double CommodityTickSize;
    private int CommodityType;
    private double ContractSize;
    /**
     * Holds a single ContractsBean, not a collection, despite the plural name. getContracts
     * returns null until setContracts is called.
     */
    private ContractsBean Contracts;
    private String ExchangeNo;
    /**
     * This is a boxed Long, so getID can return null, and auto-unboxing that null to long throws
     * NullPointerException.
     */
    private Long ID;
    /**
     * The getter is isIsMain, so bean introspection exposes this field as a boolean property named
     * "isMain".
     */
    private boolean IsMain;
    private long MfContract;
    private int OpenCloseMode;
    private int SerialNum;
    private String ShortName;
    private double StrikePriceTimes;
    private String TradeCurrency;
    /**
     * TradeTime and UpdateTime are kept as raw strings; no format is parsed or checked here.
     */
    private String TradeTime;
    /**
     * UpdataStatus keeps this spelling in both getUpdataStatus and setUpdataStatus. Renaming only
     * one side breaks the pair as a single bean property.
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

    public int getSerialNum() {
        return SerialNum;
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

    public boolean isIsMain() {
        return IsMain;
    }

    public void setCommodityEngName(String CommodityEngName) {
        this.CommodityEngName = CommodityEngName;
    }

    public void setCommodityId(long CommodityId) {
        this.CommodityId = CommodityId;
    }

    public void setCommodityName(String CommodityName) {
        this.CommodityName = CommodityName;
    }

    public void setCommodityNo(String CommodityNo) {
        this.CommodityNo = CommodityNo;
    }

    public void setCommodityTickSize(double CommodityTickSize) {
        this.CommodityTickSize = CommodityTickSize;
    }

    public void setCommodityType(int CommodityType) {
        this.CommodityType = CommodityType;
    }

    public void setContractSize(double ContractSize) {
        this.ContractSize = ContractSize;
    }

    public void setContracts(ContractsBean Contracts) {
        this.Contracts = Contracts;
    }

    public void setExchangeNo(String ExchangeNo) {
        this.ExchangeNo = ExchangeNo;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public void setIsMain(boolean IsMain) {
        this.IsMain = IsMain;
    }

    public void setMfContract(long MfContract) {
        this.MfContract = MfContract;
    }

    public void setOpenCloseMode(int OpenCloseMode) {
        this.OpenCloseMode = OpenCloseMode;
    }

    public void setSerialNum(int SerialNum) {
        this.SerialNum = SerialNum;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public void setStrikePriceTimes(double StrikePriceTimes) {
        this.StrikePriceTimes = StrikePriceTimes;
    }

    public void setTradeCurrency(String TradeCurrency) {
        this.TradeCurrency = TradeCurrency;

    }

    public void setTradeTime(String TradeTime) {
        this.TradeTime = TradeTime;

    }

    public void setUpdataStatus(int UpdataStatus) {
        this.UpdataStatus = UpdataStatus;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    /**
     * Because it is a static nested class, a ContractsBean can exist on its own. It has its own
     * ShortName, UpdataStatus and UpdateTime, separate from the outer fields of the same names,
     * and setting one never changes the other.
     */
    public static class ContractsBean {

        /**
         * Commodity is a primitive long that reads 0 when unset, and nothing here compares it with
         * the outer CommodityId.
         */
        private long Commodity;
        private String ContractCode;
        /**
         * These dates are kept as unparsed strings. No order among expiry, first notice and last
         * trade dates is enforced.
         */
        private String ContractExpDate;
        private String ContractName;
        private String ContractNo;
        private int ContractType;
        private String FirstNoticeDate;
        /**
         * Like the outer ID, this is a boxed Long, so getId may return null.
         */
        private Long Id;
        private String LastTradeDate;
        /**
         * PreClose is a double that defaults to 0.0, so an unset value cannot be told apart from a
         * real zero.
         */
        private double PreClose;
        private String ShortName;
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

        public void setCommodity(long Commodity) {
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

        public void setId(Long Id) {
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
}
