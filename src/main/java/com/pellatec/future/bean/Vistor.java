/*
 * Holds a registered visitor's id, nickname and token as plain properties. Each value is stored
 * and returned as given, with no checks.
 */
package com.pellatec.future.bean;

/**
 * 注册
 */
public class Vistor {

    private int Id;
    private String Nick;
    private String Token;

    public int getId() {
        return Id;
    }

    public String getNick() {
        return Nick;
    }

    public String getToken() {
        return Token;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setNick(String nick) {
        Nick = nick;
    }

    public void setToken(String token) {
        Token = token;
    }
}
