/*
 * Event carrying the target page index for the main screen, fixed at construction.
 */
package com.pellatec.future.bean.event;

/**
 * 主界面切换到第 item 页
 */
public class NavEvent {
    private int item;

    public NavEvent(int item) {
        this.item = item;
    }

    public int getItem() {
        return item;
    }
}
