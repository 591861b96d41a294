package com.tencent.sonic.sdk;

/** Stand-in for VasSonic's SonicSession, which no Maven registry serves, with only the members this app calls. */
public class SonicSession {
    private final SonicSessionClient client;

    public SonicSession(SonicSessionClient client) {
        this.client = client;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }
}
