package com.pellatec.future.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SHistory {
    @Id(autoincrement = true)
    private Long id;
    private String excd;
    private String scode;
    private int comType;

    @Generated(hash = 1990747526)
    public SHistory(Long id, String excd, String scode, int comType) {
        this.id = id;
        this.excd = excd;
        this.scode = scode;
        this.comType = comType;
    }

    @Generated(hash = 1627083337)
    public SHistory() {
    }

    public int getComType() {
        return comType;
    }

    public String getExcd() {
        return excd;
    }

    public Long getId() {
        return id;
    }

    public String getScode() {
        return scode;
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

    public void setScode(String scode) {
        this.scode = scode;
    }
}
