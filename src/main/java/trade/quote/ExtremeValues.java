package trade.quote;

/**
 * The highest and lowest of a quote's six prices and the positions (0 to 5) where they were found.
 */
public class ExtremeValues {
    private double maxValue;
    private double minValue;
    private int maxIndex;
    private int minIndex;

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public int getMinIndex() {
        return minIndex;
    }

    public void setMinIndex(int minIndex) {
        this.minIndex = minIndex;
    }
}
