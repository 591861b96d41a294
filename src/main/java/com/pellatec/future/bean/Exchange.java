/*
 * Holds one exchange's number, name, update time and status, ordering fields and an own-exchange
 * flag, plus view state for tab type, edit status and selection. The full constructor fills the
 * data fields but leaves tabType, editStatus and isSelect at 0, 0 and false, so callers set those
 * through setters afterwards.
 */
package com.pellatec.future.bean;

public class Exchange {
    /**
     * ID and the later Id are two distinct fields differing only in case; getID/setID and
     * getId/setId reach different values, so choosing the wrong accessor reads the other field.
     */
    private Long ID;
    private int tabType;
    private int editStatus;
    /**
     * 是否选中
     */
    private boolean isSelect;

    private Long Id;
    private String ExchangeNo;
    private String ExchangeName;
    private String UpdateTime;
    private int UpdataStatus;
    private int OrderNum;
    private int OrderUser;
    private boolean isMyExchange;

    public Exchange() {
    }

    /**
     * The first Long goes to ID and the second, id2, to Id; both are Long, so swapping them
     * compiles and silently exchanges the two values.
     */
    public Exchange(Long id, Long id2, String exchangeNo, String exchangeName, String updateTime, int updataStatus,
                    int orderNum, int orderUser, boolean isMyExchange) {
        super();
        ID = id;
        Id = id2;
        ExchangeNo = exchangeNo;
        ExchangeName = exchangeName;
        UpdateTime = updateTime;
        UpdataStatus = updataStatus;
        OrderNum = orderNum;
        OrderUser = orderUser;
        this.isMyExchange = isMyExchange;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public String getExchangeName() {
        return ExchangeName;
    }

    public String getExchangeNo() {
        return ExchangeNo;
    }

    public Long getID() {
        return ID;
    }

    public Long getId() {
        return Id;
    }

    /**
     * The boolean getter is named getIsMyExchange rather than isMyExchange, and the setter matches
     * it as setIsMyExchange.
     */
    public boolean getIsMyExchange() {
        return isMyExchange;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public int getOrderUser() {
        return OrderUser;
    }

    public int getTabType() {
        return tabType;
    }

    public int getUpdataStatus() {
        return UpdataStatus;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setEditStatus(int editType) {
        this.editStatus = editType;
    }

    public void setExchangeName(String exchangeName) {
        ExchangeName = exchangeName;
    }

    public void setExchangeNo(String exchangeNo) {
        ExchangeNo = exchangeNo;
    }

    public void setID(Long id) {
        ID = id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setIsMyExchange(boolean isMyExchange) {
        this.isMyExchange = isMyExchange;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    public void setOrderUser(int orderUser) {
        OrderUser = orderUser;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setUpdataStatus(int updataStatus) {
        UpdataStatus = updataStatus;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

}
