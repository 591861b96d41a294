/*
 * Holds one server entry that pairs a quote endpoint and a trade endpoint (a host and a URL for
 * each) with an address name, two identifiers, an environment type, a time string and a selection
 * flag. An instance is filled either all at once through the nine-argument constructor, or field
 * by field through the setters after the no-arg constructor. The getters hand back the stored
 * values unchanged. The selection flag is not a constructor parameter, so it starts false and only
 * setSelect changes it.
 */
package com.pellatec.future.bean;

/**
 * 获取行情服务
 */
public class ServerBean {

    private String AddressName;
    /**
     * A primitive int, so it reads 0 when the object was built with the no-arg constructor and
     * never set.
     */
    private int EnvironmentalType;
    /**
     * A boxed Long, unlike the int identifiers, so it stays null until assigned. Unboxing it to a
     * long while it is unset throws NullPointerException.
     */
    private Long Id;
    private String QuoteHost;
    private String QuoteUrl;
    private int ServerId;
    private String Time;
    private String TradeHost;
    private String TradeUrl;
    /**
     * The isSelect getter and setSelect setter pair this field as the bean property "select", not
     * "isSelect".
     */
    private boolean isSelect;

    public ServerBean() {
    }

    /**
     * The parameter order differs from the field order: environmentalType comes before
     * addressName, and serverId sits between id and quoteHost. Positional callers must follow this
     * signature, not the field list.
     */
    public ServerBean(int environmentalType, String addressName, Long id, int serverId, String quoteHost,
                      String quoteUrl, String time, String tradeHost, String tradeUrl) {
        EnvironmentalType = environmentalType;
        AddressName = addressName;
        Id = id;
        ServerId = serverId;
        QuoteHost = quoteHost;
        QuoteUrl = quoteUrl;
        Time = time;
        TradeHost = tradeHost;
        TradeUrl = tradeUrl;
    }

    public String getAddressName() {
        return AddressName;
    }

    public int getEnvironmentalType() {
        return EnvironmentalType;
    }

    public Long getId() {
        return Id;
    }

    public String getQuoteHost() {
        return QuoteHost;
    }

    public String getQuoteUrl() {
        return QuoteUrl;
    }

    public int getServerId() {
        return ServerId;
    }

    public String getTime() {
        return Time;
    }

    public String getTradeHost() {
        return TradeHost;
    }

    public String getTradeUrl() {
        return TradeUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddressName(String addressName) {
        AddressName = addressName;
    }

    public void setEnvironmentalType(int environmentalType) {
        EnvironmentalType = environmentalType;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setQuoteHost(String quoteHost) {
        QuoteHost = quoteHost;
    }

    public void setQuoteUrl(String quoteUrl) {
        QuoteUrl = quoteUrl;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setServerId(int serverId) {
        ServerId = serverId;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setTradeHost(String tradeHost) {
        TradeHost = tradeHost;
    }

    public void setTradeUrl(String tradeUrl) {
        TradeUrl = tradeUrl;
    }
}
