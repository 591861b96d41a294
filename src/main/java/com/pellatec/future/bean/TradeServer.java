/*
 * Models a three-level server list. A TradeServer environment holds a list of CompanyBean entries,
 * each company holds a list of AddressBean entries, and each address carries quote and trade host
 * and URL pairs. Lists are stored and returned by reference, so adding to a list taken from a
 * getter changes the owner's contents. Each list is null until its setter runs, and only the top
 * level has a selection flag, which starts false.
 */
package com.pellatec.future.bean;

import java.util.List;

public class TradeServer {

    private int EnvironmentalType;
    private int Id;
    /**
     * May be null when unset, so callers that iterate it need to check first.
     */
    private List<CompanyBean> Company;
    private boolean isSelect;
    private String Time;

    public List<CompanyBean> getCompany() {
        return Company;
    }

    public int getEnvironmentalType() {
        return EnvironmentalType;
    }

    public int getId() {
        return Id;
    }

    public String getTime() {
        return Time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCompany(List<CompanyBean> company) {
        Company = company;
    }

    public void setEnvironmentalType(int environmentalType) {
        EnvironmentalType = environmentalType;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTime(String time) {
        Time = time;
    }

    /**
     * Static, so a company entry keeps no link to the TradeServer that lists it.
     */
    public static class CompanyBean {

        private String CompanyName;
        private int Id;
        private String Time;
        private List<AddressBean> Address;

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<AddressBean> getAddress() {
            return Address;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public int getId() {
            return Id;
        }

        public String getTime() {
            return Time;
        }

        public void setAddress(List<AddressBean> address) {
            Address = address;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setTime(String time) {
            Time = time;
        }

        /**
         * Has the same endpoint fields as ServerBean, but with an int Id in place of a Long. It
         * has no environment type, server id or selection flag.
         */
        public static class AddressBean {

            private String AddressName;
            private int Id;
            private String QuoteHost;
            private String QuoteUrl;
            private String Time;
            private String TradeHost;
            private String TradeUrl;

            public String getAddressName() {
                return AddressName;
            }

            public int getId() {
                return Id;
            }

            public String getQuoteHost() {
                return QuoteHost;
            }

            public String getQuoteUrl() {
                return QuoteUrl;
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

            public void setAddressName(String addressName) {
                AddressName = addressName;
            }

            public void setId(int id) {
                Id = id;
            }

            public void setQuoteHost(String quoteHost) {
                QuoteHost = quoteHost;
            }

            public void setQuoteUrl(String quoteUrl) {
                QuoteUrl = quoteUrl;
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
    }
}
