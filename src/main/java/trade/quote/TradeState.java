/*
 * Tracks one trade's state: a high price, an integer direction code, an attached PriceRange and an
 * active flag that starts false. setRange stores the given reference, and range starts null, so
 * getRange returns null until setRange is called.
 */
package trade.quote;

public class TradeState {
    private double highPrice;
    private int transactionDirection;// 交易方向
    private PriceRange range;

    private boolean active = false;

    public TradeState() {
    }

    public double getHighPrice() {
        return highPrice;
    }

    public PriceRange getRange() {
        return range;
    }

    public int getTransactionDirection() {
        return transactionDirection;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setRange(PriceRange range) {
        this.range = range;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public void onNotice(String notice) {
    }

    public void setTransactionDirection(int transactionDirection) {
        this.transactionDirection = transactionDirection;
    }
}
