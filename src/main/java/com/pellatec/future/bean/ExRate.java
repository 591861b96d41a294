/*
 * Holds a single conversion factor between a From and a To currency code with plain accessors;
 * nothing here converts amounts, checks the codes or guards against a zero factor.
 */
package com.pellatec.future.bean;

public class ExRate {

    private String From; //货币编码
    private String To; //货币编码
    private double Factor; //汇率

    public double getFactor() {
        return Factor;
    }

    public String getFrom() {
        return From;
    }

    public String getTo() {
        return To;
    }

    public void setFactor(double factor) {
        Factor = factor;
    }

    public void setFrom(String from) {
        From = from;
    }

    public void setTo(String to) {
        To = to;
    }

}
