/*
 * Pairs a fee rule and a margin rule for one commodity or contract as two nested beans held in the
 * outer object. FeeBean carries open and close rates, while MarginBean carries buy and sell rates
 * plus a currency. Both share identifying fields such as commodity, contract and exchange codes.
 * The class only stores these values: no fee or margin amount is computed, and neither nested
 * object is created automatically.
 */
package com.pellatec.future.bean;

public class ResInitMargin {

    /**
     * Both references start null, and getFee or getMargin return null until the matching setter
     * runs, so every reader must handle a missing half.
     */
    private FeeBean Fee;
    private MarginBean Margin;

    public FeeBean getFee() {
        return Fee;
    }

    public MarginBean getMargin() {
        return Margin;
    }

    public void setFee(FeeBean fee) {
        Fee = fee;
    }

    public void setMargin(MarginBean margin) {
        Margin = margin;
    }

    /**
     * Fee rule with separate open-side and close-side figures, each given as a fund ratio and a
     * per-hand value. FeeType and Type are independent int codes, and this class attaches no
     * meaning to either.
     */
    public static class FeeBean {
        private double CloseFundRatio;
        private double CloseHand;
        private String CommodityNo;
        private int CommodityType;
        private String ContractCode;
        private String ContractNo;
        private String ExchangeCode;
        private int FeeType;
        private double FeeValue;
        /**
         * Id is a primitive int defaulting to 0, unlike the boxed Long ids in ResHotSearch, so an
         * absent id cannot be detected.
         */
        private int Id;
        private double OpenFundRatio;
        private double OpenHand;
        /**
         * Time is stored as an unparsed string, so its format is whatever the source supplied.
         */
        private String Time;
        private int Type;

        public double getCloseFundRatio() {
            return CloseFundRatio;
        }

        public double getCloseHand() {
            return CloseHand;
        }

        public String getCommodityNo() {
            return CommodityNo;
        }

        public int getCommodityType() {
            return CommodityType;
        }

        public String getContractCode() {
            return ContractCode;
        }

        public String getContractNo() {
            return ContractNo;
        }

        public String getExchangeCode() {
            return ExchangeCode;
        }

        public int getFeeType() {
            return FeeType;
        }

        public double getFeeValue() {
            return FeeValue;
        }

        public int getId() {
            return Id;
        }

        public double getOpenFundRatio() {
            return OpenFundRatio;
        }

        public double getOpenHand() {
            return OpenHand;
        }

        public String getTime() {
            return Time;
        }

        public int getType() {
            return Type;
        }

        public void setCloseFundRatio(double closeFundRatio) {
            CloseFundRatio = closeFundRatio;
        }

        public void setCloseHand(double closeHand) {
            CloseHand = closeHand;
        }

        public void setCommodityNo(String commodityNo) {
            CommodityNo = commodityNo;
        }

        public void setCommodityType(int commodityType) {
            CommodityType = commodityType;
        }

        public void setContractCode(String contractCode) {
            ContractCode = contractCode;
        }

        public void setContractNo(String contractNo) {
            ContractNo = contractNo;
        }

        public void setExchangeCode(String exchangeCode) {
            ExchangeCode = exchangeCode;
        }

        public void setFeeType(int feeType) {
            FeeType = feeType;
        }

        public void setFeeValue(double feeValue) {
            FeeValue = feeValue;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setOpenFundRatio(double openFundRatio) {
            OpenFundRatio = openFundRatio;
        }

        public void setOpenHand(double openHand) {
            OpenHand = openHand;
        }

        public void setTime(String time) {
            Time = time;
        }

        public void setType(int type) {
            Type = type;
        }
    }

    /**
     * Mirrors FeeBean but splits its figures by buy and sell instead of open and close, and adds
     * Currency, which FeeBean does not have. No method here combines the ratio with the per-hand
     * value.
     */
    public static class MarginBean {
        private double BuyFundRatio;
        private double BuyHand;
        private String CommodityNo;
        private int CommodityType;
        private String ContractCode;
        private String ContractNo;
        private String Currency;
        private String ExchangeCode;
        private int Id;
        /**
         * MarginType is a separate code from Type below, and the two are set independently.
         */
        private int MarginType;
        /**
         * MarginValue is one more independent double, and it is not derived from the buy and sell
         * figures.
         */
        private double MarginValue;
        private double SellFundRatio;
        private double SellHand;
        private String Time;
        private int Type;

        public double getBuyFundRatio() {
            return BuyFundRatio;
        }

        public double getBuyHand() {
            return BuyHand;
        }

        public String getCommodityNo() {
            return CommodityNo;
        }

        public int getCommodityType() {
            return CommodityType;
        }

        public String getContractCode() {
            return ContractCode;
        }

        public String getContractNo() {
            return ContractNo;
        }

        public String getCurrency() {
            return Currency;
        }

        public String getExchangeCode() {
            return ExchangeCode;
        }

        public int getId() {
            return Id;
        }

        public int getMarginType() {
            return MarginType;
        }

        public double getMarginValue() {
            return MarginValue;
        }

        public double getSellFundRatio() {
            return SellFundRatio;
        }

        public double getSellHand() {
            return SellHand;
        }

        public String getTime() {
            return Time;
        }

        public int getType() {
            return Type;
        }

        public void setBuyFundRatio(double buyFundRatio) {
            BuyFundRatio = buyFundRatio;
        }

        public void setBuyHand(double buyHand) {
            BuyHand = buyHand;
        }

        public void setCommodityNo(String commodityNo) {
            CommodityNo = commodityNo;
        }

        public void setCommodityType(int commodityType) {
            CommodityType = commodityType;
        }

        public void setContractCode(String contractCode) {
            ContractCode = contractCode;
        }

        public void setContractNo(String contractNo) {
            ContractNo = contractNo;
        }

        public void setCurrency(String currency) {
            Currency = currency;
        }

        public void setExchangeCode(String exchangeCode) {
            ExchangeCode = exchangeCode;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setMarginType(int marginType) {
            MarginType = marginType;
        }

        public void setMarginValue(double marginValue) {
            MarginValue = marginValue;
        }

        public void setSellFundRatio(double sellFundRatio) {
            SellFundRatio = sellFundRatio;
        }

        public void setSellHand(double sellHand) {
            SellHand = sellHand;
        }

        public void setTime(String time) {
            Time = time;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}
