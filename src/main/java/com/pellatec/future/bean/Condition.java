/*
 * Holds one conditional order record as a plain mutable bean. It carries the order's identity,
 * status and condition codes, contract and exchange identifiers, side, quantity, price and
 * validity settings, plus background-colour and expanded flags. Each field is read and written
 * only through its own getter and setter, with no checks, so any int code or null string is kept
 * as given. clone gives a field-by-field copy, and the copy can be changed without touching the
 * original because every field is a primitive or an immutable String.
 */
package com.pellatec.future.bean;

/**
 * 类 名：Condition
 * 功 能：条件单
 */

public class Condition implements Cloneable {
    /**
     * bgColor and isExpand sit next to the order fields and are copied by clone like them; no
     * method in this class reads them.
     */
    private int bgColor;// 背景颜色
    private int Id;    //报单Id,多级委托此复合条件之下的报单列表ID
    /**
     * setStatus stores any int, so a value outside the codes listed here is kept without
     * complaint.
     */
    private int Status;        //状态 0_UnSend 1_UnTrig 2_TrigExpire 3_TrigFailed 4_TrigComplete
    private int ConditionType;//条件类型  0：无条件  11：时间示价  13：时间成交
    private String SubmitResultsMsg;//报单请求结果消息
    private String ConditionOrderNo;//条件单号
    private String CreateAt;//创建时间
    private String UpdateAt;//更新时间
    /**
     * The setters do not keep UpdateStamp in step with the UpdateAt string, so callers that change
     * one must set the other themselves.
     */
    private long UpdateStamp;//更新毫秒数
    private String ContractNo;//合约号
    private String ExchangeNo;//交易所代码
    private int CommodityType;//商品类型
    private String CommodityNo;//商品号
    private String ContractShortName;//合约简称
    private String ContractName;//合约全称
    private int OrderSide;//买卖方向
    private int OrderQty;//数量
    private int OrderType;//委托类型   0_UnKnow 1_Low 2_LimitIfTouched 3_StopOrder 4_StopLimit 5_Market
    private int PositionEffect;//开平标志   1_Open  2_Close  3_CloseToday  13_Coverage
    private int PriceType;//价格类型 0_UNKNOW 1_ANY_PRICE 2_LIMIT_PRICE 3_BEST_PRICE 4_FIVELEVEL_PRICE
    private double OrderPrice;
    private int TimeInForce;//生效类型	0_GTT 1_GTC 2_GFD 3_GFS 4_GFM 5_IOC 6_FOK 7_GTD
    /**
     * The text is stored as passed in; nothing here parses it or checks it against the stated
     * pattern.
     */
    private String ExpireTime;//自定义失效时间	( 格式为yyyymmdd hhmmss )
    private double ConditionPrice;//条件价格
    private boolean isExpand; // 是否展开

    @Override
    public Object clone() {
        // super.clone cannot throw here because the class implements Cloneable, so the catch
        // branch and its null result are not reached. Callers cast the returned Object back to
        // Condition.
        Condition condition = null;
        try {
            condition = (Condition) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return condition;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getCommodityNo() {
        return CommodityNo;
    }

    public int getCommodityType() {
        return CommodityType;
    }

    public String getConditionOrderNo() {
        return ConditionOrderNo;
    }

    public double getConditionPrice() {
        return ConditionPrice;
    }

    public int getConditionType() {
        return ConditionType;
    }

    public String getContractName() {
        return ContractName;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public String getContractShortName() {
        return ContractShortName;
    }

    public String getCreateAt() {
        return CreateAt;
    }

    public String getExchangeNo() {
        return ExchangeNo;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public int getId() {
        return Id;
    }

    public double getOrderPrice() {
        return OrderPrice;
    }

    public int getOrderQty() {
        return OrderQty;
    }

    public int getOrderSide() {
        return OrderSide;
    }

    public int getOrderType() {
        return OrderType;
    }

    public int getPositionEffect() {
        return PositionEffect;
    }

    public int getPriceType() {
        return PriceType;
    }

    public int getStatus() {
        return Status;
    }

    public String getSubmitResultsMsg() {
        return SubmitResultsMsg;
    }

    public int getTimeInForce() {
        return TimeInForce;
    }

    public String getUpdateAt() {
        return UpdateAt;
    }

    public long getUpdateStamp() {
        return UpdateStamp;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCommodityNo(String commodityNo) {
        CommodityNo = commodityNo;
    }

    public void setCommodityType(int commodityType) {
        CommodityType = commodityType;
    }

    public void setConditionOrderNo(String conditionOrderNo) {
        ConditionOrderNo = conditionOrderNo;
    }


    public void setConditionPrice(double conditionPrice) {
        ConditionPrice = conditionPrice;
    }

    public void setConditionType(int conditionType) {
        ConditionType = conditionType;
    }

    public void setContractName(String contractName) {
        ContractName = contractName;
    }

    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
    }

    public void setContractShortName(String contractShortName) {
        ContractShortName = contractShortName;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes this an
     * assignment to the field; without it the parameter would only be assigned to itself.
     */
    public void setCreateAt(String CreateAt) {
        this.CreateAt = CreateAt;
    }

    public void setExchangeNo(String exchangeNo) {
        ExchangeNo = exchangeNo;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setOrderPrice(double orderPrice) {
        OrderPrice = orderPrice;
    }

    public void setOrderQty(int orderQty) {
        OrderQty = orderQty;
    }

    public void setOrderSide(int orderSide) {
        OrderSide = orderSide;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setPositionEffect(int positionEffect) {
        PositionEffect = positionEffect;
    }

    public void setPriceType(int priceType) {
        PriceType = priceType;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setSubmitResultsMsg(String submitResultsMsg) {
        SubmitResultsMsg = submitResultsMsg;
    }

    public void setTimeInForce(int timeInForce) {
        TimeInForce = timeInForce;
    }

    public void setUpdateAt(String updateAt) {
        UpdateAt = updateAt;
    }

    public void setUpdateStamp(long updateStamp) {
        UpdateStamp = updateStamp;
    }
}
