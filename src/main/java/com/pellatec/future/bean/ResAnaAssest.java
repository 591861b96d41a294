/*
 * Holds one snapshot of account asset figures as plain mutable values: an integer account and
 * record id, a text creation time and currency, and money amounts as doubles. Each getter returns
 * its field and each setter overwrites it without any check, so callers can fill the object field
 * by field in any order and read it back later. Nothing is computed or cross-checked between the
 * amounts, so figures that should agree are only as consistent as whatever set them.
 */
package com.pellatec.future.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every double at 0.0, both
 * ints at 0 and both strings null until a setter runs; an unset amount therefore cannot be told
 * apart from a real zero. Equality is inherited from Object, so two instances holding identical
 * figures are not equal and hash differently as set members or map keys.
 */
public class ResAnaAssest {
    private int Account;
    private double Available1;
    private double BaseCurrencyFloat;
    private double CashInValue;
    private double CashOutValue;
    private double CloseProfit;
    /**
     * Kept as raw text and never parsed here, so any comparison of two values compares characters
     * rather than instants.
     */
    private String CreateTime;
    private String Currency;
    private double Equity;
    private double Fee;
    private double FrozenDeposit;
    private double FrozenFee;
    private int Id;
    private double OccupyDeposit;
    private double TermEnd;
    private double TermInitial;

    public int getAccount() {
        return this.Account;
    }

    public double getAvailable1() {
        return this.Available1;
    }

    public double getBaseCurrencyFloat() {
        return this.BaseCurrencyFloat;
    }

    public double getCashInValue() {
        return this.CashInValue;
    }

    public double getCashOutValue() {
        return this.CashOutValue;
    }

    public double getCloseProfit() {
        return this.CloseProfit;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public String getCurrency() {
        return this.Currency;
    }

    public double getEquity() {
        return this.Equity;
    }

    public double getFee() {
        return this.Fee;
    }

    public double getFrozenDeposit() {
        return this.FrozenDeposit;
    }

    public double getFrozenFee() {
        return this.FrozenFee;
    }

    public int getId() {
        return this.Id;
    }

    public double getOccupyDeposit() {
        return this.OccupyDeposit;
    }

    public double getTermEnd() {
        return this.TermEnd;
    }

    public double getTermInitial() {
        return this.TermInitial;
    }

    /**
     * Setters store whatever they receive: negative numbers, NaN or infinity for the doubles and
     * any int for the ids.
     */
    public void setAccount(int i) {
        this.Account = i;
    }

    public void setAvailable1(double d) {
        this.Available1 = d;
    }

    public void setBaseCurrencyFloat(double d) {
        this.BaseCurrencyFloat = d;
    }

    public void setCashInValue(double d) {
        this.CashInValue = d;
    }

    public void setCashOutValue(double d) {
        this.CashOutValue = d;
    }

    public void setCloseProfit(double d) {
        this.CloseProfit = d;
    }

    public void setCreateTime(String str) {
        this.CreateTime = str;
    }

    public void setCurrency(String str) {
        this.Currency = str;
    }

    public void setEquity(double d) {
        this.Equity = d;
    }

    public void setFee(double d) {
        this.Fee = d;
    }

    public void setFrozenDeposit(double d) {
        this.FrozenDeposit = d;
    }

    public void setFrozenFee(double d) {
        this.FrozenFee = d;
    }

    public void setId(int i) {
        this.Id = i;
    }

    public void setOccupyDeposit(double d) {
        this.OccupyDeposit = d;
    }

    public void setTermEnd(double d) {
        this.TermEnd = d;
    }

    public void setTermInitial(double d) {
        this.TermInitial = d;
    }
}
