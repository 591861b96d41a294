/*
 * Records one settlement snapshot of an account's funds in a single currency: balances, cash
 * movements, profits, fees, frozen and occupied deposits, and opening and closing figures for the
 * period. All amounts are independent doubles with no constructor, so unset values read as 0.0,
 * and nothing here checks that they add up.
 */
package com.pellatec.future.bean;

public class ResSettleFund {

    /**
     * Available, Equity and the other amounts are never recomputed from one another; changing one
     * leaves the others untouched.
     */
    private double Available;
    private double CashInValue;
    private double CashOutValue;
    private double CloseProfit;
    /**
     * CreateTime and Currency are unparsed strings and are null until set.
     */
    private String CreateTime;
    private String Currency;
    private double Equity;
    private double Fee;
    private double FloatProfit;
    private double FrozenDeposit;
    private double FrozenFee;
    private double OccupyDeposit;
    /**
     * TermEnd and TermInitial are independent doubles, so the class never checks that TermEnd
     * equals TermInitial plus the period's movements.
     */
    private double TermEnd;
    private double TermInitial;

    public double getAvailable() {
        return Available;
    }

    public double getCashInValue() {
        return CashInValue;
    }

    public double getCashOutValue() {
        return CashOutValue;
    }

    public double getCloseProfit() {
        return CloseProfit;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCurrency() {
        return Currency;
    }

    public double getEquity() {
        return Equity;
    }

    public double getFee() {
        return Fee;
    }

    public double getFloatProfit() {
        return FloatProfit;
    }

    public double getFrozenDeposit() {
        return FrozenDeposit;
    }

    public double getFrozenFee() {
        return FrozenFee;
    }

    public double getOccupyDeposit() {
        return OccupyDeposit;
    }

    public double getTermEnd() {
        return TermEnd;
    }

    public double getTermInitial() {
        return TermInitial;
    }

    public void setAvailable(double available) {
        Available = available;
    }

    public void setCashInValue(double cashInValue) {
        CashInValue = cashInValue;
    }

    public void setCashOutValue(double cashOutValue) {
        CashOutValue = cashOutValue;
    }

    public void setCloseProfit(double closeProfit) {
        CloseProfit = closeProfit;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setEquity(double equity) {
        Equity = equity;
    }

    public void setFee(double fee) {
        Fee = fee;
    }

    public void setFloatProfit(double floatProfit) {
        FloatProfit = floatProfit;
    }

    public void setFrozenDeposit(double frozenDeposit) {
        FrozenDeposit = frozenDeposit;
    }

    public void setFrozenFee(double frozenFee) {
        FrozenFee = frozenFee;
    }

    public void setOccupyDeposit(double occupyDeposit) {
        OccupyDeposit = occupyDeposit;
    }

    public void setTermEnd(double termEnd) {
        TermEnd = termEnd;
    }

    public void setTermInitial(double termInitial) {
        TermInitial = termInitial;
    }
}
