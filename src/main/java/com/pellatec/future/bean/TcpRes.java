/*
 * Holds a numeric response code and a message string, each set and read without checks.
 */
package com.pellatec.future.bean;

public class TcpRes {

    private int Code;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
