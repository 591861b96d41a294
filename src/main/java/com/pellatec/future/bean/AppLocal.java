/*
 * Holds a single login flag. The no-argument constructor leaves it false, the Java default.
 */
package com.pellatec.future.bean;

public class AppLocal {

    private boolean login;

    public AppLocal() {
    }

    public  AppLocal(boolean login) {
        this.login = login;
    }

    public boolean getLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

}
