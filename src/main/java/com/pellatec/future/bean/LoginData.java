/*
 * Holds one account's session details as a mutable bean: identifying strings, an int status, a
 * list of currency rates and two boolean flags. Each field has a plain getter and setter with no
 * validation. Callers fill it field by field and read it back, and nothing here ties the flags to
 * the token or the status.
 */
package com.pellatec.future.bean;

import java.util.List;

public class LoginData {

    private String Account;
    private int Id;
    private String Nick;
    private String Remark;
    private String Token;
    private int Status;
    /**
     * setRates stores the caller's list reference as given, so later changes to that list show
     * through getRates. The field stays null until it is set.
     */
    private List<RatesBean> Rates;

    /**
     * isLogin() and setLogin form a boolean bean property named "login", which starts false.
     */
    private boolean isLogin;

    private boolean isSimulation;// 是否是模拟交易，true：模拟，false：真实

    public String getAccount() {
        return Account;
    }

    public int getId() {
        return Id;
    }

    public String getNick() {
        return Nick;
    }

    public String getRemark() {
        return Remark;
    }

    public String getToken() {
        return Token;
    }

    public int getStatus() {
        return Status;
    }

    public List<RatesBean> getRates() {
        return Rates;
    }

    public void setRates(List<RatesBean> rates) {
        Rates = rates;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setNick(String nick) {
        Nick = nick;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setToken(String token) {
        Token = token;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isSimulation() {
        return isSimulation;
    }

    public void setSimulation(boolean simulation) {
        isSimulation = simulation;
    }

    /**
     * Because it is a static nested class, a RatesBean can be created without a LoginData
     * instance. Each one pairs a currency string with a double rate, and neither value is checked.
     */
    public static class RatesBean {

        private String Currency;
        private double Rate;

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String Currency) {
            this.Currency = Currency;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double Rate) {
            this.Rate = Rate;
        }
    }
}
