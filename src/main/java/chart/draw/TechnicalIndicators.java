/*
 * Computes chart indicators from a list of OHLC bars, each for the one bar index passed in as the
 * current element. The indicators are moving averages, bias, Bollinger deviation, ATR, CCI, DKX,
 * DMI, MACD, KDJ, PSY, TRIX, Williams %R, pivot levels and volume ratio. Most methods check that
 * index against their window and return a sentinel instead of reading outside the list:
 * Double.MAX_VALUE, 0 or null. Many indicators are built from others. Bias, Bollinger and the
 * bull-bear index use movingAverage, rsv uses the window high and low, smoothedK feeds kdj, and
 * macd averages macdDif. Window sums are recomputed from scratch on every call. The only instance
 * state is three EMA lists. computeTripleEma fills them, and tripleEma and trix read and extend
 * them, so computeTripleEma must run with the same bars and period before trix.
 */
package chart.draw;

import com.pellatec.future.chart.bean.kline.OHLCEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TechnicalIndicators {
    /**
     * First EMA pass over closing prices, one entry per bar. computeTripleEma sizes it to the bar
     * list, and tripleEma appends to it when more bars are asked for.
     */
    private ArrayList<Double> ema1 = new ArrayList<>();
    /**
     * Second EMA pass, smoothing ema1 entry by entry at the same indices.
     */
    private ArrayList<Double> ema2 = new ArrayList<>();
    /**
     * Third EMA pass, smoothing ema2. Its size marks where tripleEma resumes appending, and ema1
     * and ema2 are extended from that same index.
     */
    private ArrayList<Double> ema3 = new ArrayList<>();


    /**
     * Returns the third-pass EMA at bar k, extending the cached series on demand. Every step reads
     * index i - 1, so computeTripleEma must have filled the cache for this data and period first.
     * Otherwise the first step reads index -1 and throws. If bar k is already cached, the stored
     * value is returned.
     */
    public double tripleEma(List<OHLCEntity> mData, int period, int k) {
        int size = mData.size();
        int t = size - 1;

        // The two factors sum to 1, so each step is a weighted mix of the new input and the
        // previous entry. For example, period 9 gives 0.2 and 0.8. They are formed in float
        // arithmetic, like those in computeTripleEma.
        double alpha1 = 2.0f / (float) (period + 1);
        double alpha2 = (float) (period - 1) / (float) (period + 1);
        // An index that is already cached skips both branches and is answered by the final lookup.
        if (k >= ema3.size()) {
            // This branch is reached only when the bar list has grown past the cache and k is
            // before its last bar. It appends entries up to the bar before the last one, and the
            // final lookup then returns the stored value at k.
            if (t > k) {
                // ema1 has to be extended before ema2, and ema2 before ema3, because each pass
                // reads the entry at the same index from the pass below.
                for (int i = ema3.size(); i < t; i++) {
                    double in1 = mData.get(i).getClose();
                    double out1 = alpha1 * in1 + alpha2 * this.ema1.get(i - 1);
                    this.ema1.add(out1);
                }

                for (int i = ema3.size(); i < t; i++) {
                    double in2 = this.ema1.get(i);
                    double out2 = alpha1 * in2 + alpha2 * this.ema2.get(i - 1);
                    this.ema2.add(out2);
                }

                for (int i = ema3.size(); i < t; i++) {
                    double in3 = this.ema2.get(i);
                    double out3 = alpha1 * in3 + alpha2 * this.ema3.get(i - 1);
                    this.ema3.add(out3);
                }

            } else if (t <= k) {
                // This branch requires k to be a valid bar index, so k is the last bar here. The
                // block appends entries through k to any list that does not reach it yet.
                if (!(k < this.ema1.size() && k < this.ema2.size() && k < this.ema3.size())) {
                    for (int i = ema3.size(); i <= k; i++) {
                        double in1 = mData.get(i).getClose();
                        double out1 = alpha1 * in1 + alpha2 * this.ema1.get(i - 1);
                        this.ema1.add(out1);
                    }
                    for (int j = ema3.size(); j <= k; j++) {
                        double in2 = this.ema1.get(j);
                        double out2 = alpha1 * in2 + alpha2 * this.ema2.get(j - 1);
                        this.ema2.add(out2);
                    }
                    for (int j = ema3.size(); j <= k; j++) {
                        double in3 = this.ema2.get(j);
                        double out = alpha1 * in3 + alpha2 * this.ema3.get(j - 1);
                        this.ema3.add(out);
                    }
                }
                // Chains the three passes at bar k from the k - 1 entries and returns that value.
                // The entry now stored at k answers later calls through the cache lookup.
                double in1 = mData.get(k).getClose();
                double out1 = alpha1 * in1 + alpha2 * this.ema1.get(k - 1);
                double in2 = out1;
                double out2 = alpha1 * in2 + alpha2 * this.ema2.get(k - 1);
                double in3 = out2;
                double out = alpha1 * in3 + alpha2 * this.ema3.get(k - 1);
                return out;
            }
        }
        return ema3.get(k);
    }

    // Rebuilds the cached EMA series that tripleEma extends.
    public void computeTripleEma(List<OHLCEntity> mData, int period) {
        int size = mData.size();
        float alpha1 = 2.0f / (float) (period + 1);
        float alpha2 = (float) (period - 1) / (float) (period + 1);
        ema1.clear();
        // ema1 is 0.0 before index period - 1, equals that bar's close at index period - 1, and
        // from there mixes each close with the previous entry. For example, with period 3 indices
        // 0 and 1 are 0.0, index 2 is close[2], and index 3 is 0.5 * close[3] + 0.5 * ema1[2].
        for (int i = 0; i < size; i++) {
            ema1.add(i < period - 1 ? 0.0
                    : i == period - 1 ? mData.get(i).getClose()
                    : alpha1 * mData.get(i).getClose() + alpha2 * ema1.get(i - 1));
        }
        // Each loop reads entry i - 1 of the list it is building, so the indices must be filled in
        // order.
        ema2.clear();
        for (int i = 0; i < size; i++) {
            // ema2 copies ema1 through index period - 1 and smooths from index period on. ema3
            // does the same on ema2. Afterwards all three lists are exactly as long as the bar
            // list, which is the state tripleEma extends from.
            ema2.add(i < period ? ema1.get(i) : Double.valueOf(alpha1 * ema1.get(i) + alpha2 * ema2.get(i - 1)));
        }
        ema3.clear();
        for (int i = 0; i < size; i++) {
            ema3.add(i < period ? ema2.get(i) : Double.valueOf(alpha1 * ema2.get(i) + alpha2 * ema3.get(i - 1)));
        }
    }

    /**
     * Returns the current bar's true range under "TR" and the mean true range over the period bars
     * ending there under "ATR". It returns null when the window does not fit.
     */
    public HashMap<String, Double> calcAtr(List<OHLCEntity> mData, int period, int curElement) {
        HashMap<String, Double> result = new HashMap<>();
        int ohlcSize = mData.size();
        if (curElement >= (period - 1) && curElement < ohlcSize) {
            double sum = 0.0;
            double tr = trueRange(mData, curElement);
            // i is incremented before the test, so the loop visits curElement - period + 1 through
            // curElement. For example, period 3 at bar 5 visits 3, 4 and 5. When the window starts
            // at bar 0, that bar contributes a true range of 0, but the sum is still divided by
            // period.
            for (int i = curElement - period; ++i <= curElement; ) {
                double sumTr = trueRange(mData, i);
                sum += sumTr;
            }

            result.put("TR", tr);
            result.put("ATR", sum / period);
            return result;
        }
        return null;
    }

    /**
     * Returns the largest of high - low, |previous close - high| and |previous close - low|. Bar 0
     * has no previous close, so its range is 0. For example, high 10, low 8 and previous close 12
     * give 2, 2 and 4, so the result is 4.
     */
    public double trueRange(List<OHLCEntity> mData, int k) {
        double atr = 0.0;
        if (k > 0) {
            atr = mData.get(k).getHigh() - mData.get(k).getLow();
            double p1 = Math.abs(mData.get(k - 1).getClose() - mData.get(k).getHigh());
            if (atr < p1) {
                atr = p1;
            }
            double p2 = Math.abs(mData.get(k - 1).getClose() - mData.get(k).getLow());
            if (atr < p2) {
                atr = p2;
            }
        }
        return atr;
    }

    /**
     * Mean of the median price (high + low) / 2 over the period bars ending at curElement. It
     * returns Double.MAX_VALUE when the window does not fit.
     */
    public double averageMedianPrice(List<OHLCEntity> mData, int period, int curElement) {
        int ohlcSize = mData.size();
        if (curElement < (period - 1) || curElement >= ohlcSize) {
            return Double.MAX_VALUE;
        }
        double sum = 0.0;
        for (int i = 0; i < period; i++) {
            // As i runs from 0 to period - 1, the index runs from the window's first bar up to
            // curElement.
            OHLCEntity ohlcEntity = mData.get(curElement - period + i + 1);
            sum += (ohlcEntity.getHigh() + ohlcEntity.getLow()) / 2.0;
        }
        return (sum / period);
    }

    /**
     * Percent distance of one price of the current bar from its simple average over the period.
     * stepType selects the price: 0 open, 1 high, 2 close, 3 low, 4 the high-low midpoint. For
     * example, a close of 105 against an average of 100 gives 5. An unknown stepType returns 0.
     */
    public double calculateBias(List<OHLCEntity> mData, int period, int stepType, int curElement) {
        int ohlcSize = mData.size();
        if (curElement < (period - 1) || curElement >= ohlcSize) {
            return Double.MAX_VALUE;
        }
        double result = 0.0;
        // Type 0 requests a simple average of the same price kind, so the bar price and its
        // average stay comparable.
        double averageSum = movingAverage(mData, period, 0, stepType, curElement);
        switch (stepType) {
            case 0:
                result = ((mData.get(curElement).getOpen() - averageSum) / averageSum) * 100;
                break;
            case 1:
                result = ((mData.get(curElement).getHigh() - averageSum) / averageSum) * 100;
                break;
            case 2:
                result = ((mData.get(curElement).getClose() - averageSum) / averageSum) * 100;
                break;
            case 3:
                result = ((mData.get(curElement).getLow() - averageSum) / averageSum) * 100;
                break;
            case 4:
                result = (((mData.get(curElement).getHigh() + mData.get(curElement).getLow()) / 2.0 - averageSum) / averageSum) * 100;
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Returns "ave", the moving average of the chosen average type and price, and "sqrt", the
     * square root of the mean squared distance of that price from "ave" over the window. The
     * divisor is period, not period - 1. It returns null when the window does not fit.
     */
    public HashMap<String, Double> calculateBollinger(List<OHLCEntity> mData, int period, int avgtype, int stepType, int curElement) {
        HashMap<String, Double> result = new HashMap<>();
        int ohlcSize = mData.size();
        if (curElement < (period - 1) || curElement >= ohlcSize) {
            return null;
        }
        double ave = movingAverage(mData, period, avgtype, stepType, curElement);
        double sum = 0;
        for (int i = curElement - period + 1; i <= curElement; i++) {
            // Each case adds one squared distance and continues to the next bar. An unknown
            // stepType adds nothing, which leaves "sqrt" at 0.
            switch (stepType) {
                case 0: {
                    double p1 = (mData.get(i).getOpen() - ave) * (mData.get(i).getOpen() - ave);
                    sum += p1;
                    continue;
                }
                case 1: {
                    double p2 = (mData.get(i).getHigh() - ave) * (mData.get(i).getHigh() - ave);
                    sum += p2;
                    continue;
                }
                case 2: {
                    double p3 = (mData.get(i).getClose() - ave) * (mData.get(i).getClose() - ave);
                    sum += p3;
                    continue;
                }
                case 3: {
                    double p4 = (mData.get(i).getLow() - ave) * (mData.get(i).getLow() - ave);
                    sum += p4;
                    continue;
                }
                case 4: {
                    double p5 = ((mData.get(i).getHigh() + mData.get(i).getLow()) / 2.0 - ave) * ((mData.get(i).getHigh() + mData.get(i).getLow()) / 2.0 - ave);
                    sum += p5;
                    continue;
                }
                default:
                    continue;
            }
        }
        double sqrt = Math.sqrt(sum / period);
        result.put("ave", ave);
        result.put("sqrt", sqrt);
        return result;
    }

    /**
     * Commodity channel index: the current typical price minus the window's mean typical price,
     * divided by 0.015 times the mean absolute deviation. The sums are held in float, so they
     * carry float rounding. It returns Double.MAX_VALUE when the window does not fit.
     */
    public double calculateCci(List<OHLCEntity> mData, int period, int curElement) {
        int ohlcSize = mData.size();
        if (curElement < (period - 1) || curElement >= ohlcSize) {
            return Double.MAX_VALUE;
        }
        int i = 0;
        int startPosition = curElement - period + 1;
        float cup = 0;
        for (i = startPosition; i <= curElement; i++) {
            double a = typicalPrice(mData, i);
            cup += a;
        }
        float ave = 0;
        ave = cup / period;
        float typicalPriceSum = 0;
        for (i = startPosition; i <= curElement; i++) {
            double typicalPrice = typicalPrice(mData, i);
            typicalPriceSum += Math.abs(typicalPrice - ave);
        }
        // A window of equal typical prices has no deviation, so the method returns 0 rather than
        // dividing by it. For example, typical prices 9, 10 and 11 with period 3 give a mean of
        // 10, a deviation sum of 2 and md = 2 * 0.015 / 3 = 0.01. The current bar at 11 then gives
        // (11 - 10) / 0.01 = 100.
        if (typicalPriceSum > 0.000001) {
            double md = (typicalPriceSum * 0.015) / period;
            return (typicalPrice(mData, curElement) - ave) / md;
        } else {
            return 0;
        }
    }

    /**
     * Typical price of bar k: the mean of its high, low and close.
     */
    public double typicalPrice(List<OHLCEntity> mData, int k) {
        return (mData.get(k).getHigh() + mData.get(k).getLow() + mData.get(k).getClose()) / 3.0;
    }

    /**
     * Average of one price kind at curElement. type selects the method: 0 simple, 1 exponential, 2
     * an adjusted window sum. Types 3 and 4 and any other value give 0.0. stepType selects the
     * price with the same codes as priceAt, and an unknown code adds nothing.
     */
    public double movingAverage(List<OHLCEntity> mData, int period, int type, int stepType, int curElement) {
        int ohlcSize = mData.size();
        int k = 0;
        if (curElement < (period - 1) || curElement >= ohlcSize) {
            return Double.MAX_VALUE;
        }
        double result = 0.0;
        switch (type) {
            case 0:
                int startPosition = curElement - period + 1;
                for (int i = startPosition; i <= curElement; i++) {
                    switch (stepType) {
                        case 0:
                            result += mData.get(i).getOpen();
                            break;
                        case 1:
                            result += mData.get(i).getHigh();
                            break;
                        case 2:
                            result += mData.get(i).getClose();
                            break;
                        case 3:
                            result += mData.get(i).getLow();
                            break;
                        case 4:
                            result += (mData.get(i).getHigh() + mData.get(i).getLow()) / 2.0;
                            break;
                    }
                }
                result = result / (double) period;
                break;
            case 1:
                // exponential average seeded with the value at index period - 1
                int firstPosition = period - 1;
                // Each step computes (2 * price + (period - 1) * previous) / (period + 1), which
                // uses a smoothing factor of 2 / (period + 1). The loop starts at index period - 1
                // whatever curElement is, so the cost grows with curElement. For example, with
                // period 3 each step is the mean of the price and the previous result.
                for (k = firstPosition; k <= curElement; k++) {
                    switch (stepType) {
                        case 0:
                            if (k == firstPosition) {
                                result = mData.get(k).getOpen();
                            } else {
                                result = (mData.get(k).getOpen() * 2.0 + firstPosition * result) / (period + 1);
                            }
                            break;
                        case 1:
                            if (k == firstPosition) {
                                result = mData.get(k).getHigh();
                            } else {
                                result = (mData.get(k).getHigh() * 2.0 + firstPosition * result) / (period + 1);
                            }
                            break;
                        case 2:
                            if (k == firstPosition) {
                                result = mData.get(k).getClose();
                            } else {
                                result = (mData.get(k).getClose() * 2.0 + firstPosition * result) / (period + 1);
                            }
                            break;
                        case 3:
                            if (k == firstPosition) {
                                result = mData.get(k).getLow();
                            } else {
                                result = (mData.get(k).getLow() * 2.0 + firstPosition * result) / (period + 1);
                            }
                            break;
                        case 4:
                            if (k == firstPosition) {
                                result = (mData.get(k).getHigh() + mData.get(k).getLow()) / 2.0;
                            } else {
                                // High plus low is twice the midpoint, so this matches the 2.0 *
                                // price form of the other cases.
                                result = (mData.get(k).getHigh() + mData.get(k).getLow() + firstPosition * result) / (period + 1);
                            }
                            break;
                    }
                }
                break;
            case 2:
                for (int i = curElement - period + 1; i <= curElement; i++) {
                    switch (stepType) {
                        case 0:
                            result += mData.get(i).getOpen();
                            break;
                        case 1:
                            result += mData.get(i).getHigh();
                            break;
                        case 2:
                            result += mData.get(i).getClose();
                            break;
                        case 3:
                            result += mData.get(i).getLow();
                            break;
                        case 4:
                            result += (mData.get(i).getHigh() + mData.get(i).getLow()) / 2.0;
                            break;
                    }
                }
                // Takes one average-sized share out of the window sum, adds the current bar's
                // price and divides by period. For example, period 4 with sum 40 and current price
                // 12 gives (40 - 10 + 12) / 4 = 10.5.
                result = (result - result / (double) period + priceAt(mData.get(curElement), stepType)) / (double) period;
                break;
            case 3:
                break;
            case 4:
                break;
            default:
                return result;
        }
        return result;
    }

    /**
     * Maps a price code to a bar value: 0 open, 1 high, 2 close, 3 low, 4 the high-low midpoint.
     * Any other code gives 0.0.
     */
    private double priceAt(OHLCEntity entity, int stepType) {
        switch (stepType) {
            case 0:
                return entity.getOpen();
            case 1:
                return entity.getHigh();
            case 2:
                return entity.getClose();
            case 3:
                return entity.getLow();
            case 4:
                return (entity.getHigh() + entity.getLow()) / 2.0;
            default:
                return 0.0;
        }
    }

    /**
     * "dkx" is a linearly weighted average of (3 * close + high + low + open) / 6 over the period
     * bars ending at curElement. The newest bar weighs period and the oldest weighs 1. "madkx" is
     * the simple mean of the last maCycle dkx values. The method returns null when the first
     * window does not fit.
     */
    public HashMap<String, Double> dkx(List<OHLCEntity> mData, int period, int maCycle, int curElement) {
        HashMap<String, Double> result = new HashMap<>();
        int ohlcSize = mData.size();
        if (curElement < (period - 1) || curElement >= ohlcSize) {
            return null;
        }
        double sum = 0.0;
        for (int k = period; k > 0; k--) {
            // k = period maps to curElement, and k = 1 maps to curElement - period + 1.
            OHLCEntity entity = mData.get(k - period + curElement);
            sum += k * ((entity.getClose() * 3.0 + entity.getHigh() + entity.getLow() + entity.getOpen()) / 6.0);
        }
        // This equals 1 + 2 + ... + period. For example, period 20 gives 21 *
        // (20 / 2) = 210.
        double weightTotal = (period + 1) * period / 2.0;
        result.put("dkx", sum / weightTotal);
        // This is the first index at which the oldest averaged window still starts at bar 0 or
        // later. For example, period 2 and maCycle 3 give "madkx" from bar 3 on.
        if (curElement >= period + maCycle - 2) {
            double maSum = 0.0;
            // Each of the maCycle windows is weighted again from scratch rather than reused from
            // the "dkx" sum.
            for (int n = curElement - maCycle + 1; n <= curElement; n++) {
                double dkxSum = 0.0;
                for (int k = period; k > 0; k--) {
                    OHLCEntity entity = mData.get(n + (k - period));
                    dkxSum += k * ((entity.getClose() * 3.0 + entity.getHigh() + entity.getLow() + entity.getOpen()) / 6.0);
                }
                maSum += dkxSum / weightTotal;
            }
            result.put("madkx", maSum / maCycle);
        }
        return result;
    }

    /**
     * Directional movement over the period bars ending at curElement. "up" and "down" are the
     * summed positive moves as percentages of the summed true range, and "adx" is |up - down| /
     * (up + down) * 100. curElement must be at least period because each step reads the bar before
     * it.
     */
    public HashMap<String, Double> dmi(List<OHLCEntity> mData, int period, int curElement) {
        HashMap<String, Double> result = new HashMap<>();
        int ohlcSize = mData.size();
        if (curElement < period || curElement >= ohlcSize) {
            return null;
        }
        double totalTR = 0.0;
        double up = 0.0;
        double down = 0.0;
        double dx = 0.0;
        for (int i = curElement; i > curElement - period; i--) {
            // A rise in the high counts as upward movement and a fall in the low counts as
            // downward movement. Each is clamped at 0, and the same bar can add to both.
            double up2 = mData.get(i).getHigh() - mData.get(i - 1).getHigh();
            if (up2 < 0.0) {
                up2 = 0.0;
            } else {
                up2 = mData.get(i).getHigh() - mData.get(i - 1).getHigh();
            }
            double dwn = mData.get(i - 1).getLow() - mData.get(i).getLow();
            if (dwn < 0.0) {
                dwn = 0.0;
            } else {
                dwn = mData.get(i - 1).getLow() - mData.get(i).getLow();
            }

            // The three distances match trueRange: the bar's own range and the gaps from the
            // previous close to the high and to the low.
            double tr1 = mData.get(i).getHigh() - mData.get(i).getLow();
            if (tr1 < 0) {
                tr1 = -tr1;
            }

            double tr2 = mData.get(i).getHigh() - mData.get(i - 1).getClose();
            if (tr2 < 0) {
                tr2 = -tr2;
            }

            double tr3 = mData.get(i).getLow() - mData.get(i - 1).getClose();
            if (tr3 < 0) {
                tr3 = -tr3;
            }

            dx = tr1;
            if (tr2 > dx) {
                dx = tr2;
            }

            if (tr3 > dx) {
                dx = tr3;
            }
            totalTR += dx;
            up += up2;
            down += dwn;
        }

        double pdi;
        double mdi;
        // A window with zero total range reports both directions as 0 instead of dividing.
        if (totalTR == 0.0) {
            pdi = 0.0;
            mdi = 0.0;
        } else {
            pdi = (up / totalTR) * 100;
            mdi = (down / totalTR) * 100;
        }
        double sum = pdi - mdi;
        dx = pdi + mdi;
        double adx = 0.0;
        // For example, up 30 and down 10 give |20| / 40 * 100 = 50. When both are 0, adx stays 0.
        if (dx != 0.0) {
            if (sum < 0.0) {
                sum = -sum;
            }
            adx = (sum / dx) * 100;
        }

        double sumAdx = 0.0;
        int periodADX = 1;
        for (int k = curElement; k > curElement - periodADX; k--) {
            sumAdx += adx;
        }
        adx = (sumAdx / periodADX);
        result.put("down", mdi);
        result.put("up", pdi);
        result.put("adx", adx);
        return result;
    }

    /**
     * Difference between a fast and a slow EMA of the chosen price at curElement. Each EMA is
     * seeded with the price at index period - 1 and stepped from index period through curElement.
     * The only guard is the empty list, so both seed indices and curElement must lie inside the
     * list. An unknown type leaves both at 0 and returns 0.
     */
    public double macdDif(List<OHLCEntity> mData, int fastPeriod, int slowPeriod, int type, int curElement) {
        int k = 0;
        if (mData.size() == 0) {
            return Double.MAX_VALUE;
        }
        double factorFast = 2.0 / (fastPeriod + 1.0);
        double factorSlow = 2.0 / (slowPeriod + 1.0);

        double emaFast = 0.0f;
        double emaSlow = 0.0f;
        int i = 0;
        switch (type) {
            case 0:
                emaFast = mData.get(fastPeriod - 1).getOpen();
                emaSlow = mData.get(slowPeriod - 1).getOpen();
                break;
            case 1:
                emaFast = mData.get(fastPeriod - 1).getHigh();
                emaSlow = mData.get(slowPeriod - 1).getHigh();
                break;
            case 2:
                emaFast = mData.get(fastPeriod - 1).getClose();
                emaSlow = mData.get(slowPeriod - 1).getClose();
                break;
            case 3:
                emaFast = mData.get(fastPeriod - 1).getLow();
                emaSlow = mData.get(slowPeriod - 1).getLow();
                break;
            case 4:
                emaFast = (mData.get(fastPeriod - 1).getHigh() + mData.get(fastPeriod - 1).getLow()) / 2.0;
                emaSlow = (mData.get(slowPeriod - 1).getHigh() + mData.get(slowPeriod - 1).getLow()) / 2.0;
                break;
        }
        // The carry factor is formed in float, while the input factor is a double. They are both
        // based on period + 1.
        float fast = (float) (fastPeriod - 1) / (float) (fastPeriod + 1);
        // When curElement is below fastPeriod the loop does not run, and the fast value is just
        // its seed. The slow loop behaves the same way.
        for (i = fastPeriod; i <= curElement; i++) {
            switch (type) {
                case 0:
                    emaFast = mData.get(i).getOpen() * factorFast + emaFast * fast;
                    break;
                case 1:
                    emaFast = mData.get(i).getHigh() * factorFast + emaFast * fast;
                    break;
                case 2:
                    emaFast = mData.get(i).getClose() * factorFast + emaFast * fast;
                    break;
                case 3:
                    emaFast = mData.get(i).getLow() * factorFast + emaFast * fast;
                    break;
                case 4:
                    emaFast = ((mData.get(i).getHigh() + mData.get(i).getLow()) * factorFast) / 2.0 + emaFast * fast;
                    break;
                default:
                    continue;
            }
        }
        for (k = slowPeriod; k <= curElement; k++) {
            switch (type) {
                case 0:
                    emaSlow = mData.get(k).getOpen() * factorSlow + ((float) (slowPeriod - 1) / (float) (slowPeriod + 1)) * emaSlow;
                    break;
                case 1:
                    emaSlow = mData.get(k).getHigh() * factorSlow + ((float) (slowPeriod - 1) / (float) (slowPeriod + 1)) * emaSlow;
                    break;
                case 2:
                    emaSlow = mData.get(k).getClose() * factorSlow + ((float) (slowPeriod - 1) / (float) (slowPeriod + 1)) * emaSlow;
                    break;
                case 3:
                    emaSlow = mData.get(k).getLow() * factorSlow + ((float) (slowPeriod - 1) / (float) (slowPeriod + 1)) * emaSlow;
                    break;
                case 4:
                    emaSlow = ((mData.get(k).getHigh() + mData.get(k).getLow()) * factorSlow) / 2.0 + ((slowPeriod - 1) / (double) (slowPeriod + 1)) * emaSlow;
                    break;
                default:
                    continue;
            }
        }
        return emaFast - emaSlow;
    }

    /**
     * Mean of an exponential average over period1 and simple averages over 2 * period1 and 4 *
     * period1 bars. There is no guard of its own, so curElement must be at least 4 * period1 - 1
     * for all three to be real averages rather than the Double.MAX_VALUE sentinel.
     */
    public double bullBearIndex(List<OHLCEntity> mData, int period1, int stepType, int curElement) {
        double result = 0;
        double maDouble = movingAverage(mData, period1 * 2, 0, stepType, curElement);
        double maQuadruple = movingAverage(mData, period1 * 4, 0, stepType, curElement);
        double ema = movingAverage(mData, period1, 1, stepType, curElement);
        result = (ema + maDouble + maQuadruple) / 3.0;
        return result;
    }

    /**
     * Highest high over the period bars ending at curElement. It starts from the window's first
     * bar and keeps the larger value, and returns 0.0 when the window does not fit.
     */
    public double highestHigh(List<OHLCEntity> mData, int period, int curElement) {
        int ohlcSize = mData.size();
        if (curElement < (period - 1) || curElement >= ohlcSize) {
            return 0.0;
        }
        int startPosition = curElement - period;
        double maxData = mData.get(startPosition + 1).getHigh();
        for (int i = (startPosition + 2); i <= curElement; i++) {
            if (maxData > mData.get(i).getHigh()) {
                continue;
            } else {
                maxData = mData.get(i).getHigh();
            }
        }
        return maxData;
    }

    /**
     * Percent of the period bars ending at curElement whose close is above the previous bar's
     * close. For example, 3 rises in 4 bars give 75. curElement must be at least period because
     * the first bar is compared with the one before it, and out of range the method returns 0.
     */
    public double psy(List<OHLCEntity> mData, int period, int curElement) {
        double diff = 0;
        double num = 0;
        int k = 0;
        int ohlcSize = mData.size();
        if (curElement < period || curElement >= ohlcSize) {
            return diff;
        }
        // k is incremented before the test, so it runs from curElement - period + 1 through
        // curElement.
        for (k = curElement - period; ++k <= curElement; ) {
            if (mData.get(k).getClose() > mData.get(k - 1).getClose()) {
                num += 1;
            }
        }
        return (num / (double) period) * 100.0;
    }

    /**
     * Smoothed stochastic K: each step sets K to rsv / kcycle + (kcycle - 1) / kcycle * previous
     * K, starting from 50. A kcycle below 1 is replaced by 2.
     */
    public double smoothedK(List<OHLCEntity> mData, int period, int curElement, int kcycle) {
        if (kcycle < 1) kcycle = 2;
        double k = 50.0;
        int i = 0;
        i = period;
        // Smoothing normally starts at bar period. When curElement is more than 5 * period, it
        // starts 4 * period bars back to limit the work. For example, period 9 at bar 100 starts
        // at bar 64. The result therefore depends on this starting point, and a curElement below
        // period returns the starting 50.
        if (curElement > period) {
            int tenM = period * 4;
            if (curElement - period > tenM) {
                i = curElement - tenM;
            }
        }

        for (; i <= curElement; i++) {
            k = rsv(mData, period, i) / kcycle + ((kcycle - 1) / (double) kcycle) * k;
        }
        return k;
    }

    /**
     * Position of bar k's close within the window's high-low range, as a percent. For example,
     * high 20, low 10 and close 15 give 50. A zero range gives 0.
     */
    public double rsv(List<OHLCEntity> mData, int period1, int k) {
        double rsv = 0;
        double h9 = highestHigh(mData, period1, k);
        double l9 = lowestLow(mData, period1, k);

        if (h9 - l9 != 0) {
            double c = mData.get(k).getClose();
            rsv = ((c - l9) / (h9 - l9)) * 100;
        }
        return rsv;
    }

    /**
     * Returns "K" from smoothedK, "D" as K smoothed with dcycle starting from 50, and "J" = 3K -
     * 2D. For example, K 80 and D 60 give J 120. It returns null when the window does not fit.
     */
    public HashMap<String, Double> kdj(List<OHLCEntity> mData, int period, int k, int kcycle, int dcycle) {
        HashMap<String, Double> result = new HashMap<>();
        int ohlcSize = mData.size();
        if (k < period - 1 || k >= ohlcSize) {
            return null;
        }
        // The start is capped the same way as in smoothedK, but from period - 1. Each step calls
        // smoothedK, which runs its own loop, so the cost grows with the square of the span.
        int start = period - 1;
        if (k > period) {
            int tenM = period * 4;
            if (k - period > tenM) {
                start = k - tenM;
            }
        }
        double kk = 0;
        double dd = 50;
        for (int i = start; i <= k; i++) {
            kk = smoothedK(mData, period, i, kcycle);
            dd = kk / (double) dcycle + (((dcycle - 1) / (double) dcycle)) * dd;
        }
        result.put("K", kk);
        result.put("D", dd);
        result.put("J", 3.0 * kk - 2.0 * dd);
        return result;
    }

    /**
     * Lowest low over the period bars ending at curElement, mirroring highestHigh, with 0.0 when
     * the window does not fit.
     */
    public double lowestLow(List<OHLCEntity> mData, int period, int curElement) {
        int ohlcSize = mData.size();
        if (curElement < period - 1 || curElement >= ohlcSize) {
            return 0.0;
        }
        int startPosition = curElement - period;
        double minData = mData.get(startPosition + 1).getLow();
        for (int k = (startPosition + 2); k <= curElement; k++) {
            if (minData < mData.get(k).getLow()) {
                continue;
            } else {
                minData = mData.get(k).getLow();
            }
        }
        return minData;
    }

    /**
     * Returns "diff" (the DIF from macdDif), "dea" (the simple mean of the last middleP DIF
     * values) and "macd" (diff - dea). It returns null when curElement is below longP or outside
     * the list.
     */
    public HashMap<String, Double> macd(List<OHLCEntity> mData, int shortP, int longP, int middleP, int type, int curElement) {
        int ohlcSize = mData.size();
        if (curElement <= longP - 1 || curElement >= ohlcSize) {
            return null;
        }
        HashMap<String, Double> result = new HashMap<>();
        double dif = macdDif(mData, shortP, longP, type, curElement);
        // Until the oldest averaged DIF index reaches longP - 1, the method returns an empty map
        // rather than null. Callers have to tell these two results apart.
        if (curElement < (longP + middleP - 2)) {
            return result;
        }
        double dea = 0;
        // Every DIF in the window is recomputed by macdDif from its seed, so each call costs
        // middleP full EMA runs.
        for (int n = curElement - middleP + 1; n <= curElement; n++) {
            double temp = macdDif(mData, shortP, longP, type, n);
            dea += temp;
        }
        dea = dea / (double) middleP;
        result.put("diff", dif);
        result.put("dea", dea);
        result.put("macd", (dif - dea));
        return result;
    }


    /**
     * Pivot levels from p, the current bar's typical price, and the window's highest high H and
     * lowest low L. For example, p 10, H 12 and L 8 give WR 12, MR 14, SR 16, WS 8, MS 6 and SS 4.
     * The method returns null when the window does not fit.
     */
    public HashMap<String, Double> pivotPoints(List<OHLCEntity> mData, int period, int curElement) {
        HashMap<String, Double> result = new HashMap<>();
        int ohlcSize = mData.size();
        if (curElement < (period - 1) || curElement >= ohlcSize) {
            return null;
        }
        double p = (mData.get(curElement).getHigh() + mData.get(curElement).getLow() + mData.get(curElement).getClose()) / 3.0;
        double H = highestHigh(mData, period, curElement);
        double L = lowestLow(mData, period, curElement);

        double WR = 2.0 * p - L;
        double MR = p + H - L;
        double SR = 2.0 * H - L;
        double WS = 2.0 * p - H;
        double MS = p - H + L;
        double SS = 2.0 * L - H;

        result.put("WR", WR);
        result.put("MR", MR);
        result.put("SR", SR);
        result.put("WS", WS);
        result.put("MS", MS);
        result.put("SS", SS);

        return result;
    }

    /**
     * Returns "PSY" for curElement and "PSYMA", the mean of the last maCycle PSY values. "PSYMA"
     * stays 0 until curElement - maCycle + 1, the oldest averaged index, reaches period, where psy
     * has a full window. The method returns null when curElement is below period.
     */
    public HashMap<String, Double> psyWithMa(List<OHLCEntity> mData, int period, int maCycle, int curElement) {
        HashMap<String, Double> result = new HashMap<>();
        int ohlcSize = mData.size();
        if (curElement < period || curElement >= ohlcSize) {
            return null;
        }
        double psyMa = 0;
        if (curElement >= (period + maCycle - 1)) {
            for (int k = curElement - maCycle; ++k <= curElement; ) {
                double p = psy(mData, period, k);
                psyMa += p;
            }
            psyMa = psyMa / (double) maCycle;
        }
        double psy = psy(mData, period, curElement);
        result.put("PSYMA", psyMa);
        result.put("PSY", psy);
        return result;
    }

    /**
     * Upward movement as a percent of total movement over the window, using the chosen price (0
     * open, 1 high, 2 close, 3 low, 4 midpoint). curElement must be at least period because the
     * first bar is compared with the one before it. An unknown type returns 0.
     */
    public double momentumRatio(List<OHLCEntity> mData, int period, int type, int curElement) {
        double upSum = 0;
        double downSum = 0;
        double mrsi = 0;
        int ohlcSize = mData.size();
        if (curElement <= period - 1 || curElement >= ohlcSize) {
            return Double.MAX_VALUE;
        }
        for (int k = curElement - period + 1; k <= curElement; k++) {
            switch (type) {
                case 0:
                    // Steps that are not rises go to downSum, so an unchanged price adds 0 there.
                    if (mData.get(k).getOpen() - mData.get(k - 1).getOpen() > 0.0) {
                        upSum = upSum + (mData.get(k).getOpen() - mData.get(k - 1).getOpen());
                    } else {
                        downSum = downSum + (mData.get(k - 1).getOpen() - mData.get(k).getOpen());
                    }
                    break;
                case 1:
                    if (mData.get(k).getHigh() - mData.get(k - 1).getHigh() > 0.0) {
                        upSum = upSum + (mData.get(k).getHigh() - mData.get(k - 1).getHigh());
                    } else {
                        downSum = downSum + (mData.get(k - 1).getHigh() - mData.get(k).getHigh());
                    }
                    break;
                case 2:
                    if (mData.get(k).getClose() - mData.get(k - 1).getClose() > 0.0) {
                        upSum = upSum + (mData.get(k).getClose() - mData.get(k - 1).getClose());
                    } else {
                        downSum = downSum + (mData.get(k - 1).getClose() - mData.get(k).getClose());
                    }
                    break;
                case 3:
                    if (mData.get(k).getLow() - mData.get(k - 1).getLow() > 0.0) {
                        upSum = upSum + (mData.get(k).getLow() - mData.get(k - 1).getLow());
                    } else {
                        downSum = downSum + (mData.get(k - 1).getLow() - mData.get(k).getLow());
                    }
                    break;
                case 4:
                    double cur_median = (mData.get(k).getHigh() + mData.get(k).getLow()) / 2.0;
                    double late_median = (mData.get(k - 1).getHigh() + mData.get(k - 1).getLow()) / 2.0;
                    double diff_median = cur_median - late_median;
                    if (diff_median > 0) {
                        upSum += diff_median;
                    } else {
                        downSum += (late_median - cur_median);
                    }
                    break;
                default:
                    break;
            }
        }
        upSum = upSum / (double) period;
        downSum = downSum / (double) period;
        // Dividing both sums by period leaves the ratio unchanged, but it does shift these checks.
        // The method returns 0 when upward movement or total movement is within 1e-6 of zero. For
        // example, up 3 and down 1 give 75.
        if (!(upSum < 0.000001 && upSum > -0.000001) && !(downSum + upSum > -0.000001 && downSum + upSum < 0.000001)) {
            mrsi = upSum / (downSum + upSum) * 100;
        }
        return mrsi;
    }

    public HashMap<String, Double> trix(List<OHLCEntity> mData, int period, int maCycle, int curElement) {
        HashMap<String, Double> result = new HashMap<>();
        int ohlcSize = mData.size();
        if (curElement < period || curElement >= ohlcSize) {
            return null;
        }
        double trixDate = tripleEma(mData, period, curElement);
        double matrix = 0;
        // Percent change of the triple EMA from the previous bar. It uses and extends the shared
        // EMA cache, so computeTripleEma with the same period must come first.
        double trix = ((trixDate - tripleEma(mData, period, curElement - 1)) / tripleEma(mData, period, curElement - 1)) * (double) 100;
        // "MATRIX" is the mean of the last maCycle TRIX values once curElement reaches period +
        // maCycle - 1, and it stays 0 before that.
        if (curElement >= period + maCycle - 1) {
            // k is incremented before the test, so it covers curElement - maCycle + 1 through
            // curElement.
            for (int k = curElement - maCycle; ++k <= curElement; ) {
                double cur = tripleEma(mData, period, k);
                matrix += ((cur - tripleEma(mData, period, k - 1)) / tripleEma(mData, period, k - 1)) * (double) 100;
            }
            matrix /= (double) maCycle;
        }
        result.put("TRIX", trix);
        result.put("MATRIX", matrix);
        return result;
    }

    /**
     * Sorts the volume of the period bars ending at curElement by whether the close is above,
     * below or equal to the open. The result is returned boxed so that an out-of-range index can
     * give null.
     */
    public Double volumeRatio(List<OHLCEntity> mData, int period, int curElement) {
        int ohlcSize = mData.size();
        if (curElement < period || curElement >= ohlcSize) {
            return null;
        }
        double upVolume = 0.0;
        double flatVolume = 0.0;
        double downVolume = 0.0;
        for (int k = curElement - period + 1; k <= curElement; k++) {
            OHLCEntity entity = mData.get(k);
            if (entity.getClose() > entity.getOpen()) {
                upVolume += entity.getVolume();
            } else if (entity.getClose() < entity.getOpen()) {
                downVolume += entity.getVolume();
            } else if (entity.getClose() == entity.getOpen()) {
                flatVolume += entity.getVolume();
            }
        }
        // unchanged bars count half to each side
        double halfFlat = flatVolume / 2.0;
        // For example, up 300, down 100 and flat 100 give (300 + 50) / (100 + 50) * 100, which is
        // about 233.3.
        return (upVolume + halfFlat) / (downVolume + halfFlat) * 100.0;
    }


    /**
     * Two Williams %R values, one over period1 and one over period2, each computed as (high -
     * close) / (high - low) * 100. The value is 0 with the close at the window high and 100 at the
     * low, and a zero range leaves it at 0. For example, high 20, low 10 and close 12 give 80.
     */
    public HashMap<String, Double> williamsR(List<OHLCEntity> ohlcArrayList, int period1, int period2, int curElement) {
        double WR1 = 0, WR2 = 0;
        HashMap<String, Double> result = new HashMap<>();
        int ohlcSize = ohlcArrayList.size();

        // Both windows must fit before either value is computed; otherwise the method returns
        // null.
        if (curElement >= (period1 - 1) && curElement >= (period2 - 1) && curElement < ohlcSize) {
            double high = highestHigh(ohlcArrayList, period1, curElement);
            double low = lowestLow(ohlcArrayList, period1, curElement);
            if ((high - low) != 0)
                WR1 = (high - ohlcArrayList.get(curElement).getClose()) * 100 / (high - low);
            result.put("WR1", WR1);
            double high2 = highestHigh(ohlcArrayList, period2, curElement);
            double low2 = lowestLow(ohlcArrayList, period2, curElement);
            if ((high2 - low2) != 0)
                WR2 = (high2 - ohlcArrayList.get(curElement).getClose()) * 100 / (high2 - low2);
            result.put("WR2", WR2);
            return result;
        }
        return null;
    }
}
