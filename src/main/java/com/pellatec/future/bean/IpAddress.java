/*
 * Holds three strings for one address entry (cid, cip and cname) with plain accessors; it is
 * Serializable as a whole, and nothing here checks that cip parses as an address.
 */
package com.pellatec.future.bean;

import java.io.Serializable;

public class IpAddress implements Serializable {

    private String cid;//ip编码
    private String cip; // ip
    private String cname; // ip地址

    public String getCid() {
        return cid;
    }

    public String getCip() {
        return cip;
    }

    public String getCname() {
        return cname;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

}
