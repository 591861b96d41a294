/*
 * Holds one entry with a code, two string flags, a name, an int lot count, a double price and an
 * expand flag. The setters accept any value, so a lot of 0 or a negative price passes through
 * unchanged.
 */
package com.pellatec.future.bean;

/**
 * desc   : 预埋单bean类
 */
public class PendOrder {
    private String code;//预埋单id
    private String bs;//买、卖
    private String oc;//开、平
    private String name;//合约名称
    private int lot;//手
    private double pendPrice;//预埋价格
    /**
     * isExpand() and setExpand form a boolean bean property named "expand", which starts false.
     */
    private boolean  isExpand;//预埋单列表项是否展开

    public String getBs() {
        return bs;
    }

    public String getCode() {
        return code;
    }

    public int getLot() {
        return lot;
    }

    public String getName() {
        return name;
    }

    public String getOc() {
        return oc;
    }

    public double getPendPrice() {
        return pendPrice;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setLot(int lot) {
        this.lot = lot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOc(String oc) {
        this.oc = oc;
    }

    public void setPendPrice(double pendPrice) {
        this.pendPrice = pendPrice;
    }
}
