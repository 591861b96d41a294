/*
 * Holds one chart bar: open, high, low and close prices, volumes and amounts, name and code, date
 * and time strings, and two timestamps. Each of the four constructors fills a different subset of
 * fields and leaves the rest at zero or null, and clone makes a field-by-field copy. Everything
 * else is plain getters and setters.
 */
package com.pellatec.future.chart.bean.kline;

public class OHLCEntity implements Cloneable {
    private double open, high, low, close, amount, preClose;
    private int volume, sAllVolume, id;
    private double customAmount;
    private int customVolume;
    private String name, code, date, time;
    private float average;
    private long customStamp, timeStamp;

    public OHLCEntity() {

    }
    /**
     * Copies only close, average, date and code from entity and uses the new time; open, high,
     * low, volume and the other fields stay at zero or null. A null entity causes a
     * NullPointerException.
     */
    public OHLCEntity(OHLCEntity entity,String time){
        this.close=entity.close;
        this.average=entity.average;
        this.date=entity.date;
        this.time=time;
        this.code=entity.code;
    }
    /**
     * Sets the four prices and stores x as the date; volume, time, code and the remaining fields
     * stay unset.
     */
    public OHLCEntity(double open, double high, double low, double close,
                      String x) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.date = x;
    }

    /**
     * The name argument is stored in the code field and the name field stays null; apart from
     * that, only high and low are set.
     */
    public OHLCEntity(String name, double high, double low) {
        this.code = name;
        this.high = high;
        this.low = low;
    }

    /**
     * Makes a shallow copy with Object.clone: primitives are duplicated and the String fields are
     * shared, which does not link the copies because strings cannot change. Since the class
     * implements Cloneable the exception is not expected, but if it were thrown the method would
     * print it and return null.
     */
    @Override
    public Object clone() {
        OHLCEntity o = null;
        try {
            o = (OHLCEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public double getAmount() {
        return amount;
    }

    public float getAverage() {
        return average;
    }

    public double getClose() {
        return close;
    }

    public String getCode() {
        return code;
    }

    public double getCustomAmount() {
        return customAmount;
    }

    public long getCustomStamp() {
        return customStamp;
    }

    public int getCustomVolume() {
        return customVolume;
    }

    public String getDate() {
        return date;
    }

    public double getHigh() {
        return high;
    }

    public int getId() {
        return id;
    }

    public double getLow() {
        return low;
    }

    public String getName() {
        return name;
    }

    public double getOpen() {
        return open;
    }

    public double getPreClose() {
        return preClose;
    }

    public String getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getVolume() {
        return volume;
    }

    public int getsAllVolume() {
        return sAllVolume;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomAmount(double customAmount) {
        this.customAmount = customAmount;
    }

    public void setCustomStamp(long customStamp) {
        this.customStamp = customStamp;
    }

    public void setCustomVolume(int customVolume) {
        this.customVolume = customVolume;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setsAllVolume(int sAllVolume) {
        this.sAllVolume = sAllVolume;
    }
}
