/*
 * Holds a name, a float percent and an int colour value as one chart item. The no-argument
 * constructor leaves name null and both numbers at 0.
 */
package com.pellatec.future.chart.bean.kline;

public class PanelChatData {
    private String name;
    /**
     * The percent is stored as given; nothing here checks its range or that several items add up
     * to a total.
     */
    private float percent;
    private int rgb; // 颜色

    public PanelChatData() {

    }

    public PanelChatData(String name, float percent, int rgb) {
        this.name = name;
        this.percent = percent;
        this.rgb = rgb;
    }

    public String getName() {
        return name;
    }

    public float getPercent() {
        return percent;
    }

    public int getRgb() {
        return rgb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb;
    }
}
