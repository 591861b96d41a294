/*
 * Stores one stop-loss setting for a contract. The contract is identified by exchange number,
 * commodity type, commodity number and contract number, and the setting holds win and loss point
 * counts, a strategy code, a close type, and creation and update time strings. The class
 * implements Serializable so instances can go through Java object streams. It declares no
 * serialVersionUID, so the runtime derives one from the class shape, and adding or removing fields
 * changes it, which stops older serialized bytes from being read. toString renders the fields for
 * logging.
 */
package com.pellatec.future.bean;

import java.io.Serializable;

public class StopLossPoint implements Serializable{

    private int Id;
    private String ExchangeNo;
    private int CommodityType;
    private String CommodityNo;
    private String ContractNo;
    /**
     * WinPoint and LossPoint are ints, so point counts are whole numbers only.
     */
    private int WinPoint;
    private int LossPoint;
    private int StopLossPloy;
    private int CloseType;
    private String CreateTime;
    private String UpdateTime;
    /**
     * The only field with no matching line in toString.
     */
    private String CommodityName;

    public int getCloseType() {
        return CloseType;
    }

    public String getCommodityName() {
        return CommodityName;
    }

    public String getCommodityNo() {
        return CommodityNo;
    }

    public int getCommodityType() {
        return CommodityType;
    }


    public String getContractNo() {
        return ContractNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getExchangeNo() {
        return ExchangeNo;
    }

    public int getId() {
        return Id;
    }

    public int getLossPoint() {
        return LossPoint;
    }

    public int getStopLossPloy() {
        return StopLossPloy;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getWinPoint() {
        return WinPoint;
    }

    public void setCloseType(int closeType) {
        CloseType = closeType;
    }

    public void setCommodityName(String commodityName) {
        CommodityName = commodityName;
    }

    public void setCommodityNo(String commodityNo) {
        CommodityNo = commodityNo;
    }

    public void setCommodityType(int commodityType) {
        CommodityType = commodityType;
    }


    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setExchangeNo(String exchangeNo) {
        ExchangeNo = exchangeNo;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLossPoint(int lossPoint) {
        LossPoint = lossPoint;
    }

    public void setStopLossPloy(int stopLossPloy) {
        StopLossPloy = stopLossPloy;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setWinPoint(int winPoint) {
        WinPoint = winPoint;
    }

    /**
     * Builds a single line with string fields wrapped in single quotes; an unset string prints as
     * 'null'. For Id 3 with nothing else set, the output begins StopLossPoint{Id=3,
     * ExchangeNo='null', CommodityType=0. CommodityName is not included, so two instances that
     * differ only by name print the same text.
     */
    @Override
    public String toString() {
        return "StopLossPoint{" +
                "Id=" + Id +
                ", ExchangeNo='" + ExchangeNo + '\'' +
                ", CommodityType=" + CommodityType +
                ", CommodityNo='" + CommodityNo + '\'' +
                ", ContractNo='" + ContractNo + '\'' +
                ", WinPoint=" + WinPoint +
                ", LossPoint=" + LossPoint +
                ", StopLossPloy=" + StopLossPloy +
                ", CloseType=" + CloseType +
                ", CreateTime='" + CreateTime + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                '}';
    }
}
