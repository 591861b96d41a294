/*
 * Holds one price bar (open, high, low, close, volume, amount and a time value) under a string
 * key. The outer object pairs the key with a nested DataBean, and its toString prints both,
 * embedding the DataBean's own toString output. No constructor is declared, so an instance starts
 * with a null Data and a null key and is filled through the setters.
 */
package com.pellatec.future.bean.event;

public class CorrKlineEvent {

    /**
     * Null until setData is called; toString then prints "Data=null" rather than failing, because
     * string concatenation turns a null reference into the text null.
     */
    private DataBean Data;
    private String key;

    public DataBean getData() {
        return Data;
    }

    public String getKey() {
        return key;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "CorrKlineEvent{" +
                "Data=" + Data +
                ", key='" + key + '\'' +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer CorrKlineEvent instance; every
     * numeric field stays 0 until its setter is called.
     */
    public static class DataBean {

        private double Close;
        private double High;
        private double Low;
        private double Open;
        /**
         * The only long field in the bar; the other values are double, so the time is kept as a
         * whole number.
         */
        private long UxTime;
        private double Volume;
        private double Amount;

        public double getAmount() {
            return Amount;
        }

        public double getClose() {
            return Close;
        }

        public double getHigh() {
            return High;
        }

        public double getLow() {
            return Low;
        }

        public double getOpen() {
            return Open;
        }

        public long getUxTime() {
            return UxTime;
        }

        public double getVolume() {
            return Volume;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public void setClose(double Close) {
            this.Close = Close;
        }

        public void setHigh(double High) {
            this.High = High;
        }

        public void setLow(double Low) {
            this.Low = Low;
        }

        public void setOpen(double Open) {
            this.Open = Open;
        }

        public void setUxTime(long UxTime) {
            this.UxTime = UxTime;
        }

        public void setVolume(double Volume) {
            this.Volume = Volume;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "Close=" + Close +
                    ", High=" + High +
                    ", Low=" + Low +
                    ", Open=" + Open +
                    ", UxTime=" + UxTime +
                    ", Volume=" + Volume +
                    ", Amount=" + Amount +
                    '}';
        }
    }
}
