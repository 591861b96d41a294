/*
 * Pairs a name and an int type code with a value of any type T and a drawing flag. The only
 * constructor requires all four, and setters can change each afterwards. Because the class is
 * Serializable, writing an instance out works only when its value is serializable too; otherwise
 * it throws NotSerializableException.
 */
package com.pellatec.future.bean;

import java.io.Serializable;

/**
 *
 * 描述：指标参数实体类
 *
 */
public class IndexAttr<T> implements Serializable {

    /**
     * 参数类型
     */
    private int attrType;
    /**
     * 参数名称
     */
    private String name;
    /**
     * 参数值
     */
    private T value;
    /**
     * 是否绘制图表
     */
    private boolean isDraw;

    public IndexAttr(String name, T value, int attrType, boolean isDraw) {
        this.name = name;
        this.value = value;
        this.attrType = attrType;
        this.isDraw = isDraw;
    }

    public int getAttrType() {
        return attrType;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }

    public void setDraw(boolean draw) {
        isDraw = draw;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
