/*
 * Carries one closing record as plain data: text identifiers for the commodity, contract, exchange
 * and currency, a text creation time, prices and profit as doubles, and a quantity and several
 * coded values as ints. Setters overwrite fields without validation and getters return them
 * unchanged, so the object does not compute or reconcile anything.
 */
package com.pellatec.future.bean;

/**
 * With the implicit constructor, strings start null and numbers start at zero until set.
 */
public class ResCloseDetail {
    private double ClosePrice;
    private double CloseProfit;
    /**
     * Quantity is an int with no lower bound here, so zero or negative values pass through.
     */
    private int CloseQty;
    /**
     * The side, type and position-effect fields are raw int codes; no enum or range check limits
     * which numbers are accepted.
     */
    private int CloseSide;
    private String CommodityNo;
    private int CommodityType;
    private String ContractName;
    private String ContractNo;
    private String CreateTime;
    private String ExchangeNo;
    /**
     * CloseProfit is stored as given; this class never derives it from ClosePrice,
     * PositionAvgPrice and CloseQty.
     */
    private double PositionAvgPrice;
    private int PositionEffect;
    private String TradeCurrency;

    public double getClosePrice() {
        return this.ClosePrice;
    }

    public double getCloseProfit() {
        return this.CloseProfit;
    }

    public int getCloseQty() {
        return this.CloseQty;
    }

    public int getCloseSide() {
        return this.CloseSide;
    }

    public String getCommodityNo() {
        return this.CommodityNo;
    }

    public int getCommodityType() {
        return this.CommodityType;
    }

    public String getContractName() {
        return this.ContractName;
    }

    public String getContractNo() {
        return this.ContractNo;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public String getExchangeNo() {
        return this.ExchangeNo;
    }

    public double getPositionAvgPrice() {
        return this.PositionAvgPrice;
    }

    public int getPositionEffect() {
        return this.PositionEffect;
    }

    public String getTradeCurrency() {
        return this.TradeCurrency;
    }

    public void setClosePrice(double d) {
        this.ClosePrice = d;
    }

    public void setCloseProfit(double d) {
        this.CloseProfit = d;
    }

    public void setCloseQty(int i) {
        this.CloseQty = i;
    }

    public void setCloseSide(int i) {
        this.CloseSide = i;
    }

    public void setCommodityNo(String str) {
        this.CommodityNo = str;
    }

    public void setCommodityType(int i) {
        this.CommodityType = i;
    }

    public void setContractName(String str) {
        this.ContractName = str;
    }

    public void setContractNo(String str) {
        this.ContractNo = str;
    }

    public void setCreateTime(String str) {
        this.CreateTime = str;
    }

    public void setExchangeNo(String str) {
        this.ExchangeNo = str;
    }

    public void setPositionAvgPrice(double d) {
        this.PositionAvgPrice = d;
    }

    public void setPositionEffect(int i) {
        this.PositionEffect = i;
    }

    public void setTradeCurrency(String str) {
        this.TradeCurrency = str;
    }
}
