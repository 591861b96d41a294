/*
 * Holds one held position together with a snapshot of quotes for its contract: side, quantities,
 * open price, margin, floating profit and loss, stop levels and tick settings, plus high, low,
 * last, bid and ask data, an intraday series and a list of detail records. All methods except
 * clone are plain getters and setters with no checks. Any consistency between fields, such as
 * floating profit against the quote prices, is therefore left to the code that fills them. The
 * object is Serializable and Cloneable, and its Drawable is excluded from serialization.
 */
package com.pellatec.future.bean;

import android.graphics.drawable.Drawable;

import com.pellatec.future.chart.bean.kline.OHLCEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: com.pellatec.future.bean.HoldOrder.java
 */

public class HoldOrder implements Cloneable, Serializable {

    /**
     * expand, bgColor and bgDrawable are view state carried on the same object, so clone copies
     * them along with the trading data.
     */
    private boolean expand;                       //展开
    private int LMESettleDate;
    private double ProfitPriceTicks;
    private double LossPriceTicks;
    private double FutureContractSize;
    private double FutureTickSize;
    private int orderSide;
    private int orderType;
    private int PLQuantity;
    private int quantity;
    private String SecurityDesc;
    /**
     * stopProfit and stopLoss are independent of ProfitPriceTicks, LossPriceTicks and
     * FutureTickSize; no method here derives one from the others, so a caller changing one must
     * update the rest itself.
     */
    private double stopProfit;

    private double stopLoss;
    private double open;
    private double margin;                        //保证金,锁定资金
    private double floatProfit;                   //浮动盈亏
    private int openClose;
    private int TimeInForce;
    private int ContractID;
    private int Mode;
    private int quote_buyNum, quote_saleNum, quote_volume;                //买、卖、总量
    private double quote_highPrice, quote_lowPrice, quote_lastPrice, quote_salePrice, quote_buyPrice, quote_change, quote_changePer;      //最高、最低、成交（现价）、卖一、买一、涨跌、涨跌幅
    private int bgColor;
    /**
     * Marked transient because a Drawable is not serializable; after an instance is deserialized
     * this field is null and must be set again before it is drawn.
     */
    private transient Drawable bgDrawable;
    /**
     * Kept apart from floatProfit; neither setter touches the other field.
     */
    private double FloatLoss;
    private String exCode;
    private String code;
    private String subComCode;
    private String name, CurrencyType, subConCode;

    private int comType;
    private String ExpireTime;
    /**
     * The map and lists below are held by reference: setters store the caller's object and getters
     * hand back that same object. Changes made on either side therefore show in this holding and
     * in any clone of it. Each stays null until set, and serializing the holding also serializes
     * these collections and their elements.
     */
    private HashMap<String, String> noMap;
    private List<OHLCEntity> fsList;               //分时的数据
    private List<ResHoldOrder> detailList;

    /**
     * Object.clone copies fields one level deep: numbers and strings become independent, but
     * noMap, fsList, detailList and bgDrawable stay shared with the original, so adding to a
     * copy's list also changes the original's. Since the class implements Cloneable, the catch
     * branch is not taken in practice and the copy is returned.
     */
    @Override
    public Object clone() {
        HoldOrder o = null;
        try {
            o = (HoldOrder) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public int getBgColor() {
        return bgColor;
    }

    public Drawable getBgDrawable() {
        return bgDrawable;
    }

    public String getCode() {
        return code;
    }

    public int getComType() {
        return comType;
    }

    public int getContractID() {
        return ContractID;
    }

    public String getCurrencyType() {
        return CurrencyType;
    }

    /**
     * Returns the live list rather than a copy, or null if no list was ever set.
     */
    public List<ResHoldOrder> getDetailList() {
        return detailList;
    }

    public String getExCode() {
        return exCode;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public double getFloatLoss() {
        return FloatLoss;
    }

    public double getFloatProfit() {
        return floatProfit;
    }

    public List<OHLCEntity> getFsList() {
        return fsList;
    }

    public double getFutureContractSize() {
        return FutureContractSize;
    }

    public double getFutureTickSize() {
        return FutureTickSize;
    }

    public int getLMESettleDate() {
        return LMESettleDate;
    }

    public double getLossPriceTicks() {
        return LossPriceTicks;
    }

    public double getMargin() {
        return margin;
    }

    public int getMode() {
        return Mode;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, String> getNoMap() {
        return noMap;
    }

    public double getOpen() {
        return open;
    }

    public int getOpenClose() {
        return openClose;
    }

    public int getOrderSide() {
        return orderSide;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPLQuantity() {
        return PLQuantity;
    }

    public double getProfitPriceTicks() {
        return ProfitPriceTicks;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuote_buyNum() {
        return quote_buyNum;
    }

    public double getQuote_buyPrice() {
        return quote_buyPrice;
    }

    public double getQuote_change() {
        return quote_change;
    }

    public double getQuote_changePer() {
        return quote_changePer;
    }

    public double getQuote_highPrice() {
        return quote_highPrice;
    }

    public double getQuote_lastPrice() {
        return quote_lastPrice;
    }

    public double getQuote_lowPrice() {
        return quote_lowPrice;
    }

    public int getQuote_saleNum() {
        return quote_saleNum;
    }

    public double getQuote_salePrice() {
        return quote_salePrice;
    }

    public int getQuote_volume() {
        return quote_volume;
    }

    public String getSecurityDesc() {
        return SecurityDesc;
    }

    public double getStopLoss() {
        return stopLoss;
    }

    public double getStopProfit() {
        return stopProfit;
    }

    public String getSubComCode() {
        return subComCode;
    }

    public String getSubConCode() {
        return subConCode;
    }

    public int getTimeInForce() {
        return TimeInForce;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    public void setContractID(int contractID) {
        ContractID = contractID;
    }

    public void setCurrencyType(String currencyType) {
        CurrencyType = currencyType;
    }

    public void setDetailList(List<ResHoldOrder> detailList) {
        this.detailList = detailList;
    }

    public void setExCode(String exCode) {
        this.exCode = exCode;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
    }

    /**
     * Only stores the value; floatProfit is not recomputed from it.
     */
    public void setFloatLoss(double floatLoss) {
        FloatLoss = floatLoss;

    }

    public void setFloatProfit(double floatProfit) {
        this.floatProfit = floatProfit;
    }

    /**
     * The series is stored as given; nothing here sorts, trims or copies it.
     */
    public void setFsList(List<OHLCEntity> fsList) {
        this.fsList = fsList;
    }

    public void setFutureContractSize(double futureContractSize) {
        FutureContractSize = futureContractSize;
    }

    public void setFutureTickSize(double futureTickSize) {
        FutureTickSize = futureTickSize;
    }

    public void setLMESettleDate(int lMESettleDate) {
        LMESettleDate = lMESettleDate;
    }

    public void setLossPriceTicks(double lossPriceTicks) {
        LossPriceTicks = lossPriceTicks;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoMap(HashMap<String, String> noMap) {
        this.noMap = noMap;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setOpenClose(int openClose) {
        this.openClose = openClose;
    }

    public void setOrderSide(int orderSide) {
        this.orderSide = orderSide;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPLQuantity(int pLQuantity) {
        PLQuantity = pLQuantity;
    }

    public void setProfitPriceTicks(double profitPriceTicks) {
        ProfitPriceTicks = profitPriceTicks;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuote_buyNum(int quote_buyNum) {
        this.quote_buyNum = quote_buyNum;
    }

    public void setQuote_buyPrice(double quote_buyPrice) {
        this.quote_buyPrice = quote_buyPrice;
    }

    public void setQuote_change(double quote_change) {
        this.quote_change = quote_change;
    }

    public void setQuote_changePer(double quote_changePer) {
        this.quote_changePer = quote_changePer;
    }

    public void setQuote_highPrice(double quote_highPrice) {
        this.quote_highPrice = quote_highPrice;
    }

    public void setQuote_lastPrice(double quote_lastPrice) {
        this.quote_lastPrice = quote_lastPrice;
    }

    public void setQuote_lowPrice(double quote_lowPrice) {
        this.quote_lowPrice = quote_lowPrice;
    }

    public void setQuote_saleNum(int quote_saleNum) {
        this.quote_saleNum = quote_saleNum;
    }

    public void setQuote_salePrice(double quote_salePrice) {
        this.quote_salePrice = quote_salePrice;
    }

    public void setQuote_volume(int quote_volume) {
        this.quote_volume = quote_volume;
    }

    public void setSecurityDesc(String securityDesc) {
        SecurityDesc = securityDesc;
    }

    public void setStopLoss(double stopLoss) {
        this.stopLoss = stopLoss;
    }

    public void setStopProfit(double stopProfit) {
        this.stopProfit = stopProfit;
    }

    public void setSubComCode(String subComCode) {
        this.subComCode = subComCode;
    }

    public void setSubConCode(String subConCode) {
        this.subConCode = subConCode;
    }

    public void setTimeInForce(int timeInForce) {
        TimeInForce = timeInForce;
    }

}
