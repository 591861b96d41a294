/*
 * Holds one open position as a plain mutable value object: contract and exchange identifiers, side
 * and position type codes, average price, profit, quantity, margin and currency. It has no
 * constructor, so a new instance starts with every String null and every number 0 until the
 * setters fill it in. Nothing here computes or checks a value, and each getter returns exactly
 * what the matching setter last stored. toString is the only method with logic, and it renders
 * every field for logging.
 */
package com.pellatec.future.bean;

public class ResHoldOrder {
    private String CommodityNo;
    private int CommodityType;
    private String ContractName;
    private String ContractNo;
    private double ContractSize;
    private String CreateTime;
    private String ExchangeNo;
    private double MarginValue;
    /**
     * MatchSide and PositionEffect are raw int codes, and the class defines no constants for them,
     * so their meaning comes entirely from whoever fills the object. An unset code reads as 0,
     * which cannot be told apart from a real code 0.
     */
    private int MatchSide;
    private int PositionEffect;//持仓类型
    private double PositionPrice;//持仓均价
    private double PositionProfit;//持仓盈亏
    /**
     * Quantity is an int, so this object cannot hold a fractional position size.
     */
    private int PositionQty;//持仓 持买卖数量
    private String TradeCurrency;//交易货币
    private String PositionNo;//持仓单号

    /**
     * These three fields are declared after the main block, and toString prints fields in
     * declaration order, so they appear last in its output.
     */
    private double CommodityTickSize;

    private String ContractCode;
    private String TradeTime;

    /**
     * Getters are ordered alphabetically rather than by field order. Bean introspection derives
     * lower-camel property names such as commodityNo from them, which differ in case from the
     * capitalised field names.
     */
    public String getCommodityNo() {
        return CommodityNo;
    }

    public double getCommodityTickSize() {
        return CommodityTickSize;
    }

    public int getCommodityType() {
        return CommodityType;
    }

    public String getContractCode() {
        return ContractCode;
    }

    public String getContractName() {
        return ContractName;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public double getContractSize() {
        return ContractSize;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getExchangeNo() {
        return ExchangeNo;
    }

    public double getMarginValue() {
        return MarginValue;
    }

    public int getMatchSide() {
        return MatchSide;
    }

    public int getPositionEffect() {
        return PositionEffect;
    }

    public String getPositionNo() {
        return PositionNo;
    }

    public double getPositionPrice() {
        return PositionPrice;
    }

    public double getPositionProfit() {
        return PositionProfit;
    }

    public int getPositionQty() {
        return PositionQty;
    }

    public String getTradeCurrency() {
        return TradeCurrency;
    }

    public String getTradeTime() {
        return TradeTime;
    }

    /**
     * Setters assign without any check, so null, negative or NaN values are stored and later
     * returned unchanged.
     */
    public void setCommodityNo(String commodityNo) {
        CommodityNo = commodityNo;
    }

    public void setCommodityTickSize(double commodityTickSize) {
        CommodityTickSize = commodityTickSize;
    }

    public void setCommodityType(int commodityType) {
        CommodityType = commodityType;
    }

    public void setContractCode(String contractCode) {
        ContractCode = contractCode;
    }

    public void setContractName(String contractName) {
        ContractName = contractName;
    }

    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
    }

    public void setContractSize(double contractSize) {
        ContractSize = contractSize;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setExchangeNo(String exchangeNo) {
        ExchangeNo = exchangeNo;
    }

    public void setMarginValue(double marginValue) {
        MarginValue = marginValue;
    }

    public void setMatchSide(int matchSide) {
        MatchSide = matchSide;
    }

    public void setPositionEffect(int positionEffect) {
        PositionEffect = positionEffect;
    }

    public void setPositionNo(String positionNo) {
        PositionNo = positionNo;
    }

    public void setPositionPrice(double positionPrice) {
        PositionPrice = positionPrice;
    }

    public void setPositionProfit(double positionProfit) {
        PositionProfit = positionProfit;
    }

    public void setPositionQty(int positionQty) {
        PositionQty = positionQty;
    }

    public void setTradeCurrency(String tradeCurrency) {
        TradeCurrency = tradeCurrency;
    }

    public void setTradeTime(String tradeTime) {
        TradeTime = tradeTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null string prints as 'null'. Doubles
        // use the default conversion, so an unset price shows as 0.0 and an unset quantity as 0.
        return "ResHoldOrder{" +
                "CommodityNo='" + CommodityNo + '\'' +
                ", CommodityType=" + CommodityType +
                ", ContractName='" + ContractName + '\'' +
                ", ContractNo='" + ContractNo + '\'' +
                ", ContractSize=" + ContractSize +
                ", CreateTime='" + CreateTime + '\'' +
                ", ExchangeNo='" + ExchangeNo + '\'' +
                ", MarginValue=" + MarginValue +
                ", MatchSide=" + MatchSide +
                ", PositionEffect=" + PositionEffect +
                ", PositionPrice=" + PositionPrice +
                ", PositionProfit=" + PositionProfit +
                ", PositionQty=" + PositionQty +
                ", TradeCurrency='" + TradeCurrency + '\'' +
                ", PositionNo='" + PositionNo + '\'' +
                ", CommodityTickSize=" + CommodityTickSize +
                ", ContractCode='" + ContractCode + '\'' +
                ", TradeTime='" + TradeTime + '\'' +
                '}';
    }
}
