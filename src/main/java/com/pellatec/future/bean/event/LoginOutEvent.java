/*
 * Event carrying a logout message string, fixed at construction with no setter.
 */
package com.pellatec.future.bean.event;

/**
 * 登出
 */
public class LoginOutEvent {
    private String message;

    public LoginOutEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
