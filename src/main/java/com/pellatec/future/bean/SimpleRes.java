package com.pellatec.future.bean;

/**
 * A reply whose Data is a single string, such as the captcha key or the quote socket's logout
 * notice ("-1" logged out, "-2" logged in elsewhere).
 */
public class SimpleRes {

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
