/*
 * Immutable pair of an image id and a label for one entry, both fixed by the constructor.
 */
package com.pellatec.future.bean;

/**
 * 描述：“我的”页面的功能入口：图标和文字
 */
public class MineFea {

    private int imgid;
    private String text;

    public MineFea(int imgid, String text) {
        this.imgid = imgid;
        this.text = text;
    }

    public int getImgid() {
        return imgid;
    }

    public String getText() {
        return text;
    }
}
