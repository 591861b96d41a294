/*
 * Holds one set of exchange rates as a separate double field per currency code, plus a name,
 * status, default flag and timestamp. It also holds an optional nested UserBean with account
 * details. Everything is stored as given, and nothing here converts between currencies.
 */
package com.pellatec.future.bean;

public class ResRate {

    /**
     * Each rate field defaults to 0.0, so a currency that was never set reads as a zero rate.
     * Callers dividing by a rate must guard against that zero.
     */
    private double CNH;
    private double EUR;
    private double GBP;
    private double HKD;
    private int Id;
    /**
     * A boolean field named IsDefault produces the getter isIsDefault, which bean introspection
     * maps to a property called isDefault.
     */
    private boolean IsDefault;
    private double JPY;
    private String Name;
    private int Status;
    private String Time;
    private double USD;
    /**
     * User stays null until setUser is called.
     */
    private UserBean User;

    public double getCNH() {
        return CNH;
    }

    public double getEUR() {
        return EUR;
    }

    public double getGBP() {
        return GBP;
    }

    public double getHKD() {
        return HKD;
    }

    public int getId() {
        return Id;
    }

    public double getJPY() {
        return JPY;
    }

    public String getName() {
        return Name;
    }

    public int getStatus() {
        return Status;
    }

    public String getTime() {
        return Time;
    }

    public double getUSD() {
        return USD;
    }

    public UserBean getUser() {
        return User;
    }

    public boolean isIsDefault() {
        return IsDefault;
    }

    public void setCNH(double CNH) {
        this.CNH = CNH;
    }

    public void setEUR(double EUR) {
        this.EUR = EUR;
    }

    public void setGBP(double GBP) {
        this.GBP = GBP;
    }

    public void setHKD(double HKD) {
        this.HKD = HKD;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }

    public void setJPY(double JPY) {
        this.JPY = JPY;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setUSD(double USD) {
        this.USD = USD;
    }

    public void setUser(UserBean user) {
        User = user;
    }

    /**
     * Account details attached to a rate set. State and UserType are raw ints that carry no
     * defined constants here.
     */
    public static class UserBean {

        private String Account;
        private int Id;
        private String MainId;
        private String Nick;
        private String OpenDate;
        private String Remark;
        private int State;
        private int UserType;

        public String getAccount() {
            return Account;
        }

        public int getId() {
            return Id;
        }

        public String getMainId() {
            return MainId;
        }

        public String getNick() {
            return Nick;
        }

        public String getOpenDate() {
            return OpenDate;
        }

        public String getRemark() {
            return Remark;
        }

        public int getState() {
            return State;
        }

        public int getUserType() {
            return UserType;
        }

        public void setAccount(String account) {
            Account = account;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setMainId(String mainId) {
            MainId = mainId;
        }

        public void setNick(String nick) {
            Nick = nick;
        }

        public void setOpenDate(String openDate) {
            OpenDate = openDate;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public void setState(int state) {
            State = state;
        }

        public void setUserType(int userType) {
            UserType = userType;
        }
    }
}
