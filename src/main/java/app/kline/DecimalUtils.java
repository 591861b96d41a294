/*
 * Rounds and formats prices to the precision implied by a contract's tick size, and builds a
 * fixed-size list of empty depth levels. formatByTick and roundByTick take their decimal count
 * from StringUtils.trimTrailingZeros(tick), counting the digits after the point. roundToStep first
 * snaps a price down to a whole number of steps, then rounds it with roundByTick.
 */
package app.kline;

import com.pellatec.future.bean.Contract;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DecimalUtils {
    /**
     * 根据变动单位tick取小数点后几位
     */
    public static String formatByTick(double number, double tick) {
        // Example: tick 0.05 becomes "0.05", giving 2 decimals, so 3.14159 formats as "3.14". Tick
        // 1.0 becomes "1", giving 0 decimals.
        String value = StringUtils.trimTrailingZeros(tick);
        int decimals = 0; // 默认为0
        if (value.indexOf(".") > 0) {
            decimals = value.length() - value
                    .indexOf(".") - 1;
            if (decimals == 1) {
                // 只有一位小数且为0时按0位处理
                decimals = value.substring(value.indexOf(".") + 1, value.length()).equals("0") ? 0 : 1;
            }
        }

        String format = "%." + decimals + "f";
        // String.format uses the default locale, so the decimal separator may be a comma.
        // formatPattern pins Locale.US so that Double.parseDouble can read its own output back.
        String result = String.format(format, number);
        String message = String.format("原始数据：%s tick:%s 去除科学计数：%s 小数位数：%d 结果：%s", number + "", tick + "", value, decimals, result);
        return result;
    }

    public static double formatPattern(double value, String format) {
        return Double.parseDouble(new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.US)).format(value));
    }

    public static double roundScale(double number, int scale) {
        // new BigDecimal(double) keeps the exact binary value. 2.675 is stored slightly below that
        // value, so rounding it to 2 places gives 2.67 despite HALF_DOWN.
        return new BigDecimal(number).setScale(scale, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public static double roundByTick(double number, double tick) {
        BigDecimal bigDecimal = new BigDecimal(number);
        String value = StringUtils.trimTrailingZeros(tick);
        int decimals = value.indexOf(".") > 0 ? value.length() - value.indexOf(".") - 1 : 0; // 默认为0
        return bigDecimal.setScale(decimals, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public static double roundToStep(double price, double priceStep) {
        // "" + price gives the shortest decimal text, so 0.1 is exact here, unlike in roundScale.
        BigDecimal bigPrice = new BigDecimal("" + price);
        BigDecimal bigPriceStep = new BigDecimal("" + priceStep);
        // divide without a MathContext throws ArithmeticException when the quotient never
        // terminates, as with 1 / 0.3. Otherwise intValue truncates toward zero: 10.27 with step
        // 0.05 gives 205 steps, which is 10.25.
        int intValue = bigPrice.divide(bigPriceStep).intValue();
        return roundByTick(intValue * priceStep, priceStep);
    }

    /** 创建委托深度数据列表 */
    public static List<Contract.Level2> createLevel2List(){
        // Each call returns a new list of 40 default-constructed Level2 entries.
        List<Contract.Level2> mLevel2List = new ArrayList<>();
        if(mLevel2List.size() == 0) {
            mLevel2List = new ArrayList<>();
            for (int i = 0; i < 40; i++) {
                mLevel2List.add(new Contract.Level2());
            }
        }
        return mLevel2List;
    }
}
