/*
 * Describes one page of a paged result: counts, page numbers and the page contents. The contents
 * stay as a raw String in Datas for the caller to parse. No method derives TotalPage from Count
 * and PageSize or checks that CurrPage lies within range.
 */
package com.pellatec.future.bean;

public class PageInfo {

    private int Count;
    private int CurrPage;
    private String Datas;
    private int PageSize;
    private int TotalPage;

    public int getCount() {
        return Count;
    }

    public int getCurrPage() {
        return CurrPage;
    }

    public String getDatas() {
        return Datas;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setCurrPage(int CurrPage) {
        this.CurrPage = CurrPage;
    }

    public void setDatas(String Datas) {
        this.Datas = Datas;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }
}
