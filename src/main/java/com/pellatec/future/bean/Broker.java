/*
 * Holds the connection settings for one broker: its id and name, a host and port pair for trading,
 * a separate pair for quotes, a record update time and an environment type. Every field has a
 * plain getter and setter with no validation.
 */
package com.pellatec.future.bean;

public class Broker {

    private String BrokerId;//经纪公司代码

    private String BrokerName;//经纪公司中文名称

    private String TradeUrl;//交易Url

    /**
     * The port is kept as text, not a number. No parsing or range check happens here, so a
     * non-numeric value is accepted as is, and the same goes for QuotePort.
     */
    private String TradePort;//交易Port

    private String QuoteUrl;//行情Url

    private String QuotePort;//行情Port

    private String Time;//记录更新的时间

    //1：产品正式发布 0：测试环境
    private int EnvironmentalType;

    public String getBrokerId() {
        return BrokerId;
    }

    public String getBrokerName() {
        return BrokerName;
    }

    public int getEnvironmentalType() {
        return EnvironmentalType;
    }

    public String getQuotePort() {
        return QuotePort;
    }

    public String getQuoteUrl() {
        return QuoteUrl;
    }

    public String getTime() {
        return Time;
    }

    public String getTradePort() {
        return TradePort;
    }

    public String getTradeUrl() {
        return TradeUrl;
    }

    public void setBrokerId(String BrokerId) {
        this.BrokerId = BrokerId;
    }

    public void setBrokerName(String BrokerName) {
        this.BrokerName = BrokerName;
    }

    public void setEnvironmentalType(int EnvironmentalType) {
        this.EnvironmentalType = EnvironmentalType;
    }

    public void setQuotePort(String QuotePort) {
        this.QuotePort = QuotePort;
    }

    public void setQuoteUrl(String QuoteUrl) {
        this.QuoteUrl = QuoteUrl;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public void setTradePort(String TradePort) {
        this.TradePort = TradePort;
    }

    public void setTradeUrl(String TradeUrl) {
        this.TradeUrl = TradeUrl;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with String values in single quotes. A null
        // field shows as the text null.
        return "Broker{" +
                "BrokerId='" + BrokerId + '\'' +
                ", BrokerName='" + BrokerName + '\'' +
                ", TradeUrl='" + TradeUrl + '\'' +
                ", TradePort='" + TradePort + '\'' +
                ", QuoteUrl='" + QuoteUrl + '\'' +
                ", QuotePort='" + QuotePort + '\'' +
                ", Time='" + Time + '\'' +
                ", EnvironmentalType=" + EnvironmentalType +
                '}';
    }
}
