/*
 * Carries one quote's prices as mutable doubles plus an integer status, each written by one setter
 * and read back by its matching getter. Several accessors use fields whose names differ from them:
 * bid is stored in price, ask in num, stop loss in latestPrice, take profit in buyingPrice, entry
 * in tradeNum and exit in currency. No setter reads or adjusts any other field.
 */
package trade.quote;

public class QuoteSnapshot {
    private double price;
    private double openPrice;
    private double lowPrice;
    private double highPrice;
    private double num;
    private double latestPrice;
    private double closePrice;
    private double buyingPrice;
    private double tradeNum;
    private double currency;
    /**
     * Starts at -1, the only field with a non-zero default, so a negative value means setStatus
     * has not been called.
     */
    private int minNum = -1;

    public double getLowPrice() {
        return lowPrice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public int getStatus() {
        return minNum;
    }

    public double getHighPrice() {
        return highPrice;
    }

    /**
     * Every price field defaults to 0.0, so a price never set reads as zero rather than failing.
     */
    public double getBidPrice() {
        return price;
    }

    /**
     * Reads num, which only setAskPrice writes.
     */
    public double getAskPrice() {
        return num;
    }

    public double getStopLoss() {
        return latestPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public double getTakeProfit() {
        return buyingPrice;
    }

    public double getEntryPrice() {
        return tradeNum;
    }

    public double getExitPrice() {
        return currency;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    /**
     * Any int is accepted, including negatives, so passing -1 makes the status read as unset
     * again.
     */
    public void setStatus(int minNum) {
        this.minNum = minNum;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public void setBidPrice(double price) {
        this.price = price;
    }

    public void setAskPrice(double num) {
        this.num = num;
    }

    public void setStopLoss(double latestPrice) {
        this.latestPrice = latestPrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public void setTakeProfit(double buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public void setEntryPrice(double tradeNum) {
        this.tradeNum = tradeNum;
    }

    public void setExitPrice(double currency) {
        this.currency = currency;
    }
}
