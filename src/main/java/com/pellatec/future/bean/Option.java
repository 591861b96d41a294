/*
 * Stores one per-user record that ties an exchange string, two code strings and an int type to a
 * user id, with an isMain flag. It can be built complete through the seven-argument constructor,
 * or built empty and filled by setters. Neither path checks its inputs.
 */
package com.pellatec.future.bean;

public class Option {

    /**
     * This is a boxed Long, so it can be null, as it is after the no-arg constructor. Unboxing a
     * null id into a long throws NullPointerException.
     */
    private Long id;
    private String excd;
    private String scode;
    private String comCode;
    private int comType;
    private long userId;
    private boolean isMain;

    public Option(Long id, String excd, String scode, String comCode, int comType,
            long userId, boolean isMain) {
        this.id = id;
        this.excd = excd;
        this.scode = scode;
        this.comCode = comCode;
        this.comType = comType;
        this.userId = userId;
        this.isMain = isMain;
    }

    public Option() {
    }

    public String getComCode() {
        return this.comCode;
    }

    public int getComType() {
        return this.comType;
    }

    public String getExcd() {
        return this.excd;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * A get prefix on a boolean still forms a bean property, here named "isMain" rather than
     * "main".
     */
    public boolean getIsMain() {
        return this.isMain;
    }

    public String getScode() {
        return this.scode;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    public void setExcd(String excd) {
        this.excd = excd;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsMain(boolean isMain) {
        this.isMain = isMain;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
