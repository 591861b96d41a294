/*
 * Holds one order-entry record: a history flag, commodity name and codes, open/close and buy/sell
 * labels, price, lot count, fee details, tick size, and entry date, time and timestamp. Open/close
 * is held twice, as the String oc and the int OpenClose. There are also two commodity-code fields,
 * code and comNo. Setters write each field on its own, so nothing keeps these pairs in step.
 */
package com.pellatec.future.bean;

public class ComOrder {

    private String deleNo;

    private int comNum;//手数

    private boolean isHistory;//是否为历史委托

    private String name;//商品名称

    private String code;//商品代码

    private String oc;//开平

    private String bs;//买卖

    private double price;//委托价格

    private int OpenClose;//开平

    private String comNo;//商品代码

    private String CurrencyType;//交易货币

    /**
     * The fee amount and its currency are set separately. The amount carries no currency of its
     * own, so FeeCurrency must be read alongside it.
     */
    private double FeeValue;//手续费

    private String FeeCurrency;//手续费货币类型

    private double FutureTickSize;//最小变动价位

    /**
     * date and time are Strings kept next to the long timeStamp. None of the three is derived from
     * another here, so setting one leaves the other two as they were.
     */
    private String date;//委托日期

    private String time;//委托时间

    private long timeStamp;//委托时间戳

    public String getBs() {
        return bs;
    }

    public String getCode() {
        return code;
    }

    public String getComNo() {
        return comNo;
    }

    public int getComNum() {
        return comNum;
    }

    public String getCurrencyType() {
        return CurrencyType;
    }

    public String getDate() {
        return date;
    }

    public String getDeleNo() {
        return deleNo;
    }

    public String getFeeCurrency() {
        return FeeCurrency;
    }

    public double getFeeValue() {
        return FeeValue;
    }

    public double getFutureTickSize() {
        return FutureTickSize;
    }

    public String getName() {
        return name;
    }

    public String getOc() {
        return oc;
    }

    public int getOpenClose() {
        return OpenClose;
    }

    public double getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * The getter is isHistory and the setter is setHistory, the JavaBean pair for a property named
     * history, although the field itself is named isHistory.
     */
    public boolean isHistory() {
        return isHistory;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComNo(String comNo) {
        this.comNo = comNo;
    }

    public void setComNum(int comNum) {
        this.comNum = comNum;
    }

    public void setCurrencyType(String currencyType) {
        CurrencyType = currencyType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleNo(String deleNo) {
        this.deleNo = deleNo;
    }

    public void setFeeCurrency(String feeCurrency) {
        FeeCurrency = feeCurrency;
    }

    public void setFeeValue(double feeValue) {
        FeeValue = feeValue;
    }

    public void setFutureTickSize(double futureTickSize) {
        FutureTickSize = futureTickSize;
    }

    /**
     * Assigns without this. because the parameter history does not shadow the field isHistory.
     */
    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOc(String oc) {
        this.oc = oc;
    }

    public void setOpenClose(int openClose) {
        OpenClose = openClose;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }


}
