/*
 * Records one closed position: commodity name and code, lot count, close direction, open and close
 * prices, realised profit or loss, and the close time and date as text. Every value is stored as
 * given. In particular, cpl is not computed here from open, finalPrice and num.
 */
package com.pellatec.future.bean;

public class CloseDetail {

    private String name;//商品名称

    private String code;//商品代码

    private int num;//手数

    /**
     * A plain int, so values other than 0 and 1 are not rejected. Left unset it reads 0, which is
     * the buy side.
     */
    private int closeSide;//平仓方向 0 买；1 卖

    private double open;//开仓价

    private double finalPrice;//平仓价

    private double cpl;//平仓盈亏

    private String time;//平仓时间

    private String date;//平仓日期

    public int getCloseSide() {
        return closeSide;
    }

    public String getCode() {
        return code;
    }

    public double getCpl() {
        return cpl;
    }

    public String getDate() {
        return date;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public double getOpen() {
        return open;
    }

    public String getTime() {
        return time;
    }

    public void setCloseSide(int closeSide) {
        this.closeSide = closeSide;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The parameter is named posProfit, but it is written to cpl, and getCpl returns it unchanged.
     */
    public void setCpl(double posProfit) {
        this.cpl = posProfit;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setTime(String time) {
        this.time = time;
    }



}
