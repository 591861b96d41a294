/*
 * Holds the full state of one order record as plain fields: identifiers and contract text, order
 * price, stop price and quantity, matched price and quantity, several int codes for side, state,
 * type, operation and time-in-force, text times, and an error code with its text. Setters replace
 * fields with no validation and getters return them unchanged, so the object neither tracks state
 * transitions nor keeps the matched quantity consistent with the ordered one. Callers fill it
 * field by field and read back whichever parts they need.
 */
package com.pellatec.future.bean;

/**
 * All fields start at zero or null under the implicit constructor, so an ErrorCode of 0 and a null
 * ErrorText are also what an unfilled object reports.
 */
public class ResDelOrder {
    private String CommodityNo;
    private double CommodityTickSize;
    private int CommodityType;
    private String ContractName;
    private String ContractNo;
    private String CreateTime;
    /**
     * The code and text are independent fields; setting one does not set or clear the other.
     */
    private int ErrorCode;
    private String ErrorText;
    private String ExchangeNo;
    /**
     * Stored as raw text like CreateTime; nothing parses it or compares it with the current time.
     */
    private String ExpireTime;
    private double MatchPrice;
    /**
     * Nothing enforces that MatchQty stays within OrderQty; for example OrderQty 5 with MatchQty 7
     * is stored as given.
     */
    private int MatchQty;
    private String OrderId;
    /**
     * The op-type, side, state, type and time-in-force fields are bare ints with no enum or range
     * limit.
     */
    private int OrderOpType;
    private double OrderPrice;
    private int OrderQty;
    private int OrderSide;
    private int OrderState;
    private int OrderType;
    private int PositionEffect;
    /**
     * Kept even when the order type does not use it; its default is 0.0, which is
     * indistinguishable from a real zero price.
     */
    private double StopPrice;
    /**
     * Any int is stored here; the meaning of each value is not defined in this class.
     */
    private int TimeInForce;
    private String TradeCurrency;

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

    public String getCreateTime() {
        return this.CreateTime;
    }

    public int getErrorCode() {
        return this.ErrorCode;
    }

    public String getErrorText() {
        return this.ErrorText;
    }

    public String getExchangeNo() {
        return this.ExchangeNo;
    }

    public String getExpireTime() {
        return this.ExpireTime;
    }

    public double getMatchPrice() {
        return this.MatchPrice;
    }

    public int getMatchQty() {
        return this.MatchQty;
    }

    public String getOrderId() {
        return this.OrderId;
    }

    public int getOrderOpType() {
        return this.OrderOpType;
    }

    public double getOrderPrice() {
        return this.OrderPrice;
    }

    public int getOrderQty() {
        return this.OrderQty;
    }

    public int getOrderSide() {
        return this.OrderSide;
    }

    public int getOrderState() {
        return this.OrderState;
    }

    public int getOrderType() {
        return this.OrderType;
    }

    public int getPositionEffect() {
        return this.PositionEffect;
    }

    public double getStopPrice() {
        return this.StopPrice;
    }

    public int getTimeInForce() {
        return this.TimeInForce;
    }

    public String getTradeCurrency() {
        return this.TradeCurrency;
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

    public void setCreateTime(String str) {
        this.CreateTime = str;
    }

    public void setErrorCode(int i) {
        this.ErrorCode = i;
    }

    public void setErrorText(String str) {
        this.ErrorText = str;
    }

    public void setExchangeNo(String str) {
        this.ExchangeNo = str;
    }

    public void setExpireTime(String str) {
        this.ExpireTime = str;
    }

    public void setMatchPrice(double d) {
        this.MatchPrice = d;
    }

    public void setMatchQty(int i) {
        this.MatchQty = i;
    }

    public void setOrderId(String str) {
        this.OrderId = str;
    }

    public void setOrderOpType(int i) {
        this.OrderOpType = i;
    }

    public void setOrderPrice(double d) {
        this.OrderPrice = d;
    }

    public void setOrderQty(int i) {
        this.OrderQty = i;
    }

    public void setOrderSide(int i) {
        this.OrderSide = i;
    }

    public void setOrderState(int i) {
        this.OrderState = i;
    }

    public void setOrderType(int i) {
        this.OrderType = i;
    }

    public void setPositionEffect(int i) {
        this.PositionEffect = i;
    }

    public void setStopPrice(double d) {
        this.StopPrice = d;
    }

    public void setTimeInForce(int i) {
        this.TimeInForce = i;
    }

    public void setTradeCurrency(String str) {
        this.TradeCurrency = str;
    }
}
