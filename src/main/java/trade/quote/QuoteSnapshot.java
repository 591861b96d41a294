package trade.quote;

/**
 * Plain mutable quote record. Setters store values unchecked, so negative, zero or NaN prices pass
 * straight through.
 */
public class QuoteSnapshot {
    private double price;
    private double openPrice;
    private double lowPrice;
    private double highPrice;
    /**
     * Counts such as num and tradeNum are held as double like the prices, and nothing here rounds
     * them.
     */
    private double num;
    private double latestPrice;
    private double closePrice;
    private double buyingPrice;
    private double tradeNum;
    private double currency;
    /**
     * Starts at -1, the only field with a non-zero default, so a negative value means setMinNum
     * has not been called.
     */
    private int minNum = -1;

    public double getLowPrice() {
        return lowPrice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public int getMinNum() {
        return minNum;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public double getPrice() {
        return price;
    }

    public double getNum() {
        return num;
    }

    public double getLatestPrice() {
        return latestPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public double getBuyingPrice() {
        return buyingPrice;
    }

    public double getTradeNum() {
        return tradeNum;
    }

    public double getCurrency() {
        return currency;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public void setLatestPrice(double latestPrice) {
        this.latestPrice = latestPrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public void setBuyingPrice(double buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public void setTradeNum(double tradeNum) {
        this.tradeNum = tradeNum;
    }

    public void setCurrency(double currency) {
        this.currency = currency;
    }
}
