/*
 * Subscribe or unsubscribe event pairing a JSON string with an int option; neither value is parsed
 * or checked here, and both are stored as given.
 */
package com.pellatec.future.bean.event;

/**
 * 订阅、取消订阅
 */

public class SubEvent {
    private String json;
    private int option;

    public SubEvent(String json, int option) {
        this.json = json;
        this.option = option;
    }

    public String getJson() {
        return json;
    }

    public int getOption() {
        return option;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
