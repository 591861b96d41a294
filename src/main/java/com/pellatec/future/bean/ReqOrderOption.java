/*
 * Pairs a long id with an int sort value; both read 0 until set.
 */
package com.pellatec.future.bean;

public class ReqOrderOption {

    private long Id;
    private int Sort;

    public long getId() {
        return Id;
    }

    public int getSort() {
        return Sort;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }
}
