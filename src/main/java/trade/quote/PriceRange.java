/*
 * Holds a maximum price and an opening price as plain mutable doubles; both read as zero until
 * set, and setting one never changes the other.
 */
package trade.quote;

public class PriceRange {
    private double maxPrice = 0;
    private double openPrice = 0;

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public void onLevelAdded(int level) {
    }

    public void onLevelRemoved(int level) {
    }
}
