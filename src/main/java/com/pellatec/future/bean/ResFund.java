/*
 * Represents one account fund summary as plain mutable fields: a name and currency string plus
 * balances, equity, fees, deposits, cash flows and profits as doubles, including earlier values in
 * the Pre fields. Setters store values unchecked and getters return them, and nothing recomputes
 * one figure from the others. toString prints every field in a fixed order that differs from the
 * declaration order, which is useful when reading logs.
 */
package com.pellatec.future.bean;

/**
 * Every double starts at 0.0 and both strings at null until set, and equality is by identity.
 */
public class ResFund {
    private double Available;
    private double Balance;
    private double CashInValue;
    private double CashOutValue;
    private double CloseProfit;
    private String Cname;
    private String Currency;
    private double Equity;
    private double Fee;
    private double FloatProfit;
    private double FrozenDeposit;
    private double FrozenFee;
    private double OccupyDeposit;
    /**
     * The Pre values are independent fields; nothing here copies the current values into them or
     * keeps them in step with the current ones.
     */
    private double PreAvailable1;
    private double PreBalance;
    private double PreEquity;
    private double TermInitial;

    public double getAvailable() {
        return this.Available;
    }

    public double getBalance() {
        return this.Balance;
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

    public String getCname() {
        return this.Cname;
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

    public double getFloatProfit() {
        return this.FloatProfit;
    }

    public double getFrozenDeposit() {
        return this.FrozenDeposit;
    }

    public double getFrozenFee() {
        return this.FrozenFee;
    }

    public double getOccupyDeposit() {
        return this.OccupyDeposit;
    }

    public double getPreAvailable1() {
        return this.PreAvailable1;
    }

    public double getPreBalance() {
        return this.PreBalance;
    }

    public double getPreEquity() {
        return this.PreEquity;
    }

    public double getTermInitial() {
        return this.TermInitial;
    }

    public void setAvailable(double d) {
        this.Available = d;
    }

    public void setBalance(double d) {
        this.Balance = d;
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

    /**
     * Stores the name reference as given, null included.
     */
    public void setCname(String cname) {
        this.Cname = cname;
    }

    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    public void setEquity(double d) {
        this.Equity = d;
    }

    public void setFee(double d) {
        this.Fee = d;
    }

    public void setFloatProfit(double d) {
        this.FloatProfit = d;
    }

    public void setFrozenDeposit(double d) {
        this.FrozenDeposit = d;
    }

    public void setFrozenFee(double d) {
        this.FrozenFee = d;
    }

    public void setOccupyDeposit(double d) {
        this.OccupyDeposit = d;
    }

    public void setPreAvailable1(double d) {
        this.PreAvailable1 = d;
    }

    public void setPreBalance(double d) {
        this.PreBalance = d;
    }

    public void setPreEquity(double d) {
        this.PreEquity = d;
    }

    public void setTermInitial(double d) {
        this.TermInitial = d;
    }

    /**
     * Lists name and currency first, then the Pre fields, then the rest, with Available last;
     * doubles use Java's default formatting, so an equity of 10000000 prints as Equity=1.0E7 and a
     * null currency prints as Currency='null'.
     */
    @Override
    public String toString() {
        return "ResFund{Cname='" + this.Cname + "', Currency='" + this.Currency + "', PreBalance=" + this.PreBalance + ", PreEquity=" + this.PreEquity + ", PreAvailable1=" + this.PreAvailable1 + ", FrozenFee=" + this.FrozenFee + ", FrozenDeposit=" + this.FrozenDeposit + ", Fee=" + this.Fee + ", OccupyDeposit=" + this.OccupyDeposit + ", TermInitial=" + this.TermInitial + ", CashInValue=" + this.CashInValue + ", CashOutValue=" + this.CashOutValue + ", CloseProfit=" + this.CloseProfit + ", FloatProfit=" + this.FloatProfit + ", Balance=" + this.Balance + ", Equity=" + this.Equity + ", Available=" + this.Available + '}';
    }
}
