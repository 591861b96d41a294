/*
 * Holds one close result: price and profit doubles, a quantity and several int codes, contract and
 * exchange strings, a creation time string and a trade currency. Every field is read and written
 * through plain accessors with no computation. CloseProfit is stored as supplied and is never
 * derived here from ClosePrice, PositionAvgPrice and CloseQty.
 */
package com.pellatec.future.bean;

public class ResAddClose {

    /**
     * ClosePrice and PositionAvgPrice are doubles, so decimal prices such as 0.1 are stored
     * inexactly, and an unset price reads 0.0.
     */
    private double ClosePrice;
    private double CloseProfit;
    private int CloseQty;
    /**
     * CloseSide, CommodityType and PositionEffect are bare ints. Their meanings are not defined in
     * this class, and any value is accepted.
     */
    private int CloseSide;
    private String CommodityNo;
    private int CommodityType;
    private String ContractName;
    private String ContractNo;
    /**
     * CreateTime is kept as a raw, unparsed string.
     */
    private String CreateTime;
    private String ExchangeNo;
    private double PositionAvgPrice;
    private int PositionEffect;
    /**
     * TradeCurrency is a free string, and nothing here ties CloseProfit or the prices to it.
     */
    private String TradeCurrency;

    public double getClosePrice() {
        return ClosePrice;
    }

    public double getCloseProfit() {
        return CloseProfit;
    }

    public int getCloseQty() {
        return CloseQty;
    }

    public int getCloseSide() {
        return CloseSide;
    }

    public String getCommodityNo() {
        return CommodityNo;
    }

    public int getCommodityType() {
        return CommodityType;
    }

    public String getContractName() {
        return ContractName;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getExchangeNo() {
        return ExchangeNo;
    }

    public double getPositionAvgPrice() {
        return PositionAvgPrice;
    }

    public int getPositionEffect() {
        return PositionEffect;
    }

    public String getTradeCurrency() {
        return TradeCurrency;
    }

    public void setClosePrice(double ClosePrice) {
        this.ClosePrice = ClosePrice;
    }

    public void setCloseProfit(double CloseProfit) {
        this.CloseProfit = CloseProfit;
    }

    public void setCloseQty(int CloseQty) {
        this.CloseQty = CloseQty;
    }

    public void setCloseSide(int CloseSide) {
        this.CloseSide = CloseSide;
    }

    public void setCommodityNo(String CommodityNo) {
        this.CommodityNo = CommodityNo;
    }

    public void setCommodityType(int CommodityType) {
        this.CommodityType = CommodityType;
    }

    public void setContractName(String ContractName) {
        this.ContractName = ContractName;
    }

    public void setContractNo(String ContractNo) {
        this.ContractNo = ContractNo;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setExchangeNo(String ExchangeNo) {
        this.ExchangeNo = ExchangeNo;
    }

    public void setPositionAvgPrice(double PositionAvgPrice) {
        this.PositionAvgPrice = PositionAvgPrice;
    }

    public void setPositionEffect(int PositionEffect) {
        this.PositionEffect = PositionEffect;
    }

    public void setTradeCurrency(String TradeCurrency) {
        this.TradeCurrency = TradeCurrency;
    }
}
