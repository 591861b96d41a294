/*
 * Plain holder for one account's fund figures in a single currency: account name, currency code, a
 * rate factor and several balance amounts. Each private field has an unchecked getter and setter,
 * so values go out exactly as they came in. Until a setter runs, the doubles read 0.0 and the
 * Strings null.
 */
package com.pellatec.future.bean;

public class AccountFound {
    private String AccountName;         //资金账号
    private String CurrencyCode;        //货币代码
    /**
     * The rate is only stored here. Nothing in this class multiplies the balances by it, so every
     * amount stays in the currency named by CurrencyCode.
     */
    private double Factor;              //汇率
    private double LedgerBalance;       //今日结存
    private double LockedUpEquity;      //冻结
    private double RealizedPL;          //平仓盈亏
    private double SecuritiesOnDeposit; //存出保证金
    public String getAccountName() {
        return AccountName;
    }
    public String getCurrencyCode() {
        return CurrencyCode;
    }
    public double getFactor() {
        return Factor;
    }
    public double getLedgerBalance() {
        return LedgerBalance;
    }
    public double getLockedUpEquity() {
        return LockedUpEquity;
    }
    public double getRealizedPL() {
        return RealizedPL;
    }
    public double getSecuritiesOnDeposit() {
        return SecuritiesOnDeposit;
    }
    public void setAccountName(String AccountName) {
        // The parameter has the field's capitalised name and shadows it, so the this. qualifier is
        // what makes the value reach the field.
        this.AccountName = AccountName;
    }
    public void setCurrencyCode(String CurrencyCode) {
        this.CurrencyCode = CurrencyCode;
    }
    public void setFactor(double Factor) {
        this.Factor = Factor;
    }
    public void setLedgerBalance(double LedgerBalance) {
        this.LedgerBalance = LedgerBalance;
    }
    public void setLockedUpEquity(double LockedUpEquity) {
        this.LockedUpEquity = LockedUpEquity;
    }
    public void setRealizedPL(double RealizedPL) {
        this.RealizedPL = RealizedPL;
    }
    public void setSecuritiesOnDeposit(double SecuritiesOnDeposit) {
        this.SecuritiesOnDeposit = SecuritiesOnDeposit;
    }

}
