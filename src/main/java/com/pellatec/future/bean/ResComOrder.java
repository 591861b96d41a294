/*
 * Represents one matched fill record as a mutable data holder: the order and match identifiers,
 * commodity and contract text, the matched price, quantity and side, and the fee charged with its
 * currency. Getters return the stored values and setters replace them with no checks, so every
 * relationship between fields, such as price against tick size, is left to the code that fills and
 * reads it.
 */
package com.pellatec.future.bean;

/**
 * No constructor is declared, so strings start null and numbers start at zero; equality is by
 * identity only.
 */
public class ResComOrder {
    private String CommodityNo;
    /**
     * Kept alongside the price but never applied to it; a MatchPrice that is not a multiple of
     * this value is stored unchanged.
     */
    private double CommodityTickSize;
    private int CommodityType;
    private String ContractName;
    private String ContractNo;
    /**
     * FeeValue has meaning only together with this currency text, and nothing here converts or
     * checks the currency.
     */
    private String FeeCurrency;
    private double FeeValue;
    private String MatchNo;
    private double MatchPrice;
    private int MatchQty;
    /**
     * Side and position effect are raw int codes accepted without a range check.
     */
    private int MatchSide;
    /**
     * Kept as unparsed text, so ordering fills by this field compares characters, not times.
     */
    private String MatchTime;
    private String OrderId;
    private int PositionEffect;

    public String getCommodityNo() {
        return this.CommodityNo;
    }

    public double getCommodityTickSize() {
        return this.CommodityTickSize;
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

    public String getFeeCurrency() {
        return this.FeeCurrency;
    }

    public double getFeeValue() {
        return this.FeeValue;
    }

    public String getMatchNo() {
        return this.MatchNo;
    }

    public double getMatchPrice() {
        return this.MatchPrice;
    }

    public int getMatchQty() {
        return this.MatchQty;
    }

    public int getMatchSide() {
        return this.MatchSide;
    }

    public String getMatchTime() {
        return this.MatchTime;
    }

    public String getOrderId() {
        return this.OrderId;
    }

    public int getPositionEffect() {
        return this.PositionEffect;
    }

    public void setCommodityNo(String str) {
        this.CommodityNo = str;
    }

    public void setCommodityTickSize(double d) {
        this.CommodityTickSize = d;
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

    public void setFeeCurrency(String str) {
        this.FeeCurrency = str;
    }

    public void setFeeValue(double d) {
        this.FeeValue = d;
    }

    public void setMatchNo(String str) {
        this.MatchNo = str;
    }

    public void setMatchPrice(double d) {
        this.MatchPrice = d;
    }

    public void setMatchQty(int i) {
        this.MatchQty = i;
    }

    public void setMatchSide(int i) {
        this.MatchSide = i;
    }

    public void setMatchTime(String str) {
        this.MatchTime = str;
    }

    public void setOrderId(String str) {
        this.OrderId = str;
    }

    public void setPositionEffect(int i) {
        this.PositionEffect = i;
    }
}
