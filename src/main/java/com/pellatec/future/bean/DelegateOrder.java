/*
 * Holds one order record: identifiers, date and time strings, name and codes, price, quantities,
 * state, currency and tick size, plus flags for expansion, history and a background colour. Apart
 * from clone, every method is a plain getter or setter with no checks. clone lets a caller take a
 * separate copy of a record before changing it, leaving the original as it was.
 */
package com.pellatec.future.bean;

/** 
 * @ClassName: com.pellatec.future.bean.DelegateOrder.java
 */

public class DelegateOrder implements Cloneable{

	
	private String deleNo;
    private String date;
    private String time;
    private String name;
    private String code;
    private String exCode;
    private int OpenClose;
    private String bs;
    private int comNum;
    private String oc;
    private double price;
    private int deleNum;
    private String state;
    private int comType;
    private int bgColor;

    private String CurrencyType;
    private double FutureTickSize;

    /**
     * Both flags start false; the setters drop the is prefix (setExpand, setHistory) while the
     * getters keep it.
     */
    private boolean isExpand;
    private boolean isHistory;

    /**
     * Stored apart from the date and time strings; nothing here keeps the three in step.
     */
    private long timeStamp;
    private int OrderOpType;

    /**
     * Copies field by field through Object.clone: primitives are duplicated and Strings are
     * immutable, so editing the copy through its setters leaves the original unchanged. Because
     * the class implements Cloneable, Object.clone does not throw here, so the catch branch is not
     * taken and the copy is returned for the caller to cast back to DelegateOrder.
     */
    @Override
    public Object clone() {
        DelegateOrder o = null;
        try {
            o = (DelegateOrder) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getBs() {
        return bs;
    }

    public String getCode() {
        return code;
    }

    public int getComNum() {
        return comNum;
    }

    public int getComType() {
        return comType;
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

    public int getDeleNum() {
        return deleNum;
    }

    public String getExCode() {
        return exCode;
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

    public int getOrderOpType() {
        return OrderOpType;
    }

    public double getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComNum(int comNum) {
        this.comNum = comNum;
    }

    public void setComType(int comType) {
        this.comType = comType;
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

    public void setDeleNum(int deleNum) {
        this.deleNum = deleNum;
    }

    public void setExCode(String exCode) {
        this.exCode = exCode;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFutureTickSize(double futureTickSize) {
        FutureTickSize = futureTickSize;
    }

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

    public void setOrderOpType(int orderOpType) {
        OrderOpType = orderOpType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
