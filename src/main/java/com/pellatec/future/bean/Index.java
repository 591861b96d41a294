/*
 * Holds one row of the indicator settings list: either a group title built from a name and a type,
 * or an indicator built from a name, its parameters and a page path.
 */
package com.pellatec.future.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：指标设置列表的一行。itemType 1 是分组标题（只有名称），0 是指标（参数列表和说明页路径）
 */
public class Index implements Serializable {

    private String name;
    private int itemType;
    private List<IndexAttr> attrList;
    private String path;

    public Index(String name, int itemType) {
        this.name = name;
        this.itemType = itemType;
    }

    /**
     * itemType is left at 0 here, the indicator row type.
     */
    public Index(String name, List<IndexAttr> attrList, String path) {
        this.name = name;
        this.attrList = attrList;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public int getItemType() {
        return itemType;
    }

    public List<IndexAttr> getAttrList() {
        return attrList;
    }

    public String getPath() {
        return path;
    }
}
