/*
 * Computes and draws three moving averages of the bar midpoint (high+low)/2, named jaw, teeth and
 * lip, each with its own period and each drawn shifted forward by its own bar offset. calculate
 * must run first to fill the three lists from all bars. appendValues then patches the ends of the
 * lists as bars update or arrive, and drawChart maps the lists onto the canvas using the caller's
 * price range. Value n in each list belongs to bar n + period - 1, and drawChart depends on that
 * mapping together with the offsets. calculate replaces the lists, so lists taken from the getters
 * before a recalculation go stale.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.pellatec.future.chart.bean.kline.OHLCEntity;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 鳄鱼线指标（中位价格均线）
 */
public class AlligatorChart {

    private List<Double> jawValues;
    private List<Double> teethValues;
    private List<Double> lipValues;
    private TechnicalIndicators calculator;
    private TextFormatter formatter;
    /**
     * Static, so every instance shares it; drawChart overwrites it from ThemeConfig on each call.
     */
    public static int textSize = 22;
    /**
     * 构造函数
     */
    public AlligatorChart() {
        calculator = new TechnicalIndicators();
        jawValues = new ArrayList<>();
        teethValues = new ArrayList<>();
        lipValues = new ArrayList<>();
        formatter = new TextFormatter();
    }


    /**
     * 按照周期计算中位价格的均值
     *
     * @param entities   K线数据元素集
     * @param periodNum  周期
     * @return 均值集合
     */
    private List<Double>  computeMedianPrices(List<OHLCEntity> entities, int periodNum)
    {
        List<Double>  medianPriceList = new ArrayList<>();
        double  sumPrice, medianPrice;
        // Starts at the first bar with a full window, so fewer bars than periodNum give an empty
        // list. Example with periodNum 3 and midpoints 10, 12, 14, 16: the outputs are
        // (10+12+14)/3 = 12 and (12+14+16)/3 = 14, two values for four bars.
        for (int i = periodNum - 1; i < entities.size(); i++) {
            sumPrice = 0.0;
            // Walks back from bar i over exactly periodNum bars, from i down to i - periodNum + 1.
            for (int j = i; j > i -  periodNum; j--)
                sumPrice += (entities.get(j).getHigh() + entities.get(j).getLow()) / 2.0;
            medianPrice = sumPrice /  periodNum;
            medianPriceList.add(medianPrice);
        }
        return medianPriceList;
    }

    /**
     * 在历史集合中添加指定条数线值
     *
     * @param entities     K线数据集合
     * @param jawPeriod    jaw周期
     * @param teethPeriod  teeth周期
     * @param lipPeriod    lip周期
     * @param appendNum    需要添加的个数
     */
    public void appendValues(List<OHLCEntity> entities, int jawPeriod, int teethPeriod, int lipPeriod,  int appendNum) {
        // Needs calculate to have produced at least one value for each line; otherwise nothing is
        // appended.
        if (jawValues.size() == 0 || teethValues.size() == 0 || lipValues.size() == 0)
            return;

        double lipValue;

        // 最新位置无法计算lip值时不更新
        lipValue = calculator.averageMedianPrice(entities, lipPeriod, entities.size() - 1);
        // A result of Double.MAX_VALUE from averageMedianPrice is treated as no value for the
        // newest bar, and all three lists are left unchanged.
        if (lipValue == Double.MAX_VALUE) {
            return;
        }

        // 移除需要重新计算的最后一个值
        jawValues.remove(jawValues.size() - 1);
        teethValues.remove(teethValues.size() - 1);
        lipValues.remove(lipValues.size() - 1);

        // 计算新增的jaw值
        for (int i = appendNum; i > 0; i--) {
            // Bars are visited oldest first, from entities.size() - appendNum up to the last bar,
            // so values are appended in time order.
            double value = calculator.averageMedianPrice(entities, jawPeriod, entities.size() - i);
            jawValues.add(value);
        }

        // 计算新增的teeth值
        for (int i = appendNum; i > 0; i--) {
            double value = calculator.averageMedianPrice(entities, teethPeriod, entities.size() - i);
            teethValues.add(value);
        }

        // 计算新增的lipValues
        for (int i = appendNum; i > 0; i--) {
            double value = calculator.averageMedianPrice(entities, lipPeriod, entities.size() - i);
            lipValues.add(value);
        }
    }


    /**
     * 绘制鳄鱼的三根线指标
     *
     * @param canvas       画布
     * @param startIndex   开始位置
     * @param stopLen      长度
     * @param barWidth     单位宽度
     * @param maxPrice     K线最大值
     * @param minPrice     K线最小值
     * @param leftMargin   未使用
     * @param leftOffset   左侧起点
     * @param topMargin    顶部边距
     * @param height       高度
     * @param jawPeriod    jaw周期
     * @param jawOffset    jaw偏移
     * @param teethPeriod  teeth周期
     * @param teethOffset  teeth偏移
     * @param lipPeriod    lip周期
     * @param lipOffset    lip偏移
     */
    public void drawChart(Canvas canvas, int startIndex, int stopLen, double barWidth, double maxPrice, double minPrice,
                          int leftMargin, int leftOffset, int topMargin, float height, int jawPeriod, int jawOffset, int teethPeriod, int teethOffset, int lipPeriod, int lipOffset )
    {
        // 构建绘图用画笔
        Paint jawPen = createPaint(ThemeConfig.jawColor);
        Paint teethPen = createPaint(ThemeConfig.teethColor);
        Paint lipPen = createPaint(ThemeConfig.lipColor);
        Paint textPen = createPaint(ThemeConfig.indicatorTextColor);

        jawPen.setStrokeWidth(ThemeConfig.alligatorLineWidths[0]);
        teethPen.setStrokeWidth(ThemeConfig.alligatorLineWidths[1]);
        lipPen.setStrokeWidth(ThemeConfig.alligatorLineWidths[2]);

        textSize = ThemeConfig.indicatorTextSize;
        textPen.setTextSize(textSize);
        // Pixels per price unit over the height left after the label row. Example: height 210 and
        // textSize 22 leave 178 px; with maxPrice 110 and minPrice 100 the scale is 17.8, so a
        // value of 105 lands 89 px below baseHeight.
        double scale = (height - textSize - 10) / (maxPrice - minPrice);
        // Lines start below the label row, which takes textSize + 10 pixels below topMargin.
        int baseHeight = (int) topMargin + textSize + 10;
        // The running left edge for labels, shared by all three lines so the Jaw, Teeth and Lip
        // labels sit side by side.
        float x = leftOffset;

        // 绘制Jaw指标
        for (int k = startIndex; k < startIndex + stopLen + jawOffset; k++)
        {
        	// The loop runs jawOffset bars past the visible range so the shifted line reaches the
        	// right edge. Bar k uses value index k - (jawPeriod - 1 + jawOffset), the average
        	// ending jawOffset bars earlier; with period 13 and offset 8, k = 20 draws value 0,
        	// the average of bars 0 to 12.
        	int i = k - startIndex; // 计算相对起始x坐标的步值
        	// Each segment joins slot i to slot i + 1; on the final slot j equals i, which gives a
        	// zero-length segment.
        	int j = (i + 1) >= stopLen + jawOffset ? i: (i + 1);
        	// 计算绘制位置
        	float startX = (float) (i * barWidth + leftOffset + barWidth);
        	float stopX = (float) (j * barWidth + leftOffset + barWidth);

        	// 计算终点对应的数据索引
        	if (k >= jawPeriod - 1 + jawOffset){
        		j = (i + 1) >= stopLen + jawOffset ? k - (jawPeriod - 1 + jawOffset): (k - (jawPeriod - 1 + jawOffset) + 1);
        		// Only the end index is checked against the list size, so segments past the newest
        		// value are skipped.
        		if (j < jawValues.size()){
        			canvas.drawLine(startX, (float) ((maxPrice - jawValues.get(k - (jawPeriod - 1 + jawOffset))) *scale + baseHeight),
        					stopX, (float) ((maxPrice - jawValues.get(j)) * scale + baseHeight), jawPen);
        		}
        	}
        	// 绘制指标数值文字
        	if (k == startIndex + stopLen + jawOffset - 1){
        		// On the final slot the label shows the value one index past the last segment
        		// start, if that index exists; otherwise no Jaw label is drawn and x is not
        		// advanced.
        		if (k - (jawPeriod - 1 + jawOffset) + 1 >= 0 && k - (jawPeriod - 1 + jawOffset) + 1 < jawValues.size()){
        			String value = formatter.formatPrice(jawValues.get(k - (jawPeriod - 1 + jawOffset) + 1));
        			// The label shows ThemeConfig.alliJawPeriod, not the jawPeriod argument.
        			value = "JAW" + ThemeConfig.alliJawPeriod + ":" + value;
        			textPen.setColor(ThemeConfig.jawColor);
        			canvas.drawText(value, x, topMargin+textSize+5, textPen);
        			// Advances x by the label's measured width plus a 15 px gap for the next
        			// label.
        			x += formatter.measureText(value, textPen) + 15;
        		}
            }
        }

        // 绘制Teeth指标
        for (int k = startIndex; k < startIndex + stopLen + teethOffset; k++)
        {
        	// Same mapping as the jaw loop, using the teeth period and offset; the Teeth label
        	// follows the Jaw label on the same row.
        	int i = k - startIndex; // 计算相对起始x坐标的步值
        	int j = (i + 1) >= stopLen + teethOffset ? i: (i + 1);
        	// 计算绘制位置
        	float startX = (float) (i * barWidth + leftOffset + barWidth);
        	float stopX = (float) (j * barWidth + leftOffset + barWidth);

        	// 计算终点对应的数据索引
        	if (k >= teethPeriod - 1 + teethOffset){
        		j = (i + 1) >= stopLen + teethOffset ? k - (teethPeriod - 1 + teethOffset): (k - (teethPeriod - 1 + teethOffset) + 1);
        		if (j < teethValues.size()){
        			canvas.drawLine(startX, (float)((maxPrice - teethValues.get(k - (teethPeriod - 1 + teethOffset))) *scale + baseHeight),
        					stopX, (float)((maxPrice - teethValues.get(j)) * scale + baseHeight), teethPen);
        		}
        	}

        	// 绘制指标数值文字
        	if (k == startIndex + stopLen + teethOffset - 1){
        		if (k - (teethPeriod - 1 + teethOffset) + 1 >= 0 && k - (teethPeriod - 1 + teethOffset) + 1 < teethValues.size()){
        			String value = formatter.formatPrice(teethValues.get(k - (teethPeriod - 1 + teethOffset) + 1));
        			value = "Teeth" + ThemeConfig.alliTeethPeriod + ":" + value;
        			textPen.setColor(ThemeConfig.teethColor);
        			canvas.drawText(value, x, topMargin+textSize+5, textPen);
        			x += formatter.measureText(value, textPen) + 15;
        		}
            }
        }

        // 绘制Lip指标
        for (int k = startIndex; k < startIndex + stopLen + lipOffset; k++)
        {
            // Same mapping, using the lip period and offset; the Lip label comes last, so x is not
            // advanced after it.
            int i = k - startIndex; // 计算相对起始x坐标的步值
            int j = (i + 1) >= stopLen + lipOffset ? i: (i + 1);
            // 计算绘制位置
            float startX = (float) (i * barWidth + leftOffset + barWidth);
            float stopX = (float) (j * barWidth + leftOffset + barWidth);

            // 计算终点对应的数据索引
            if (k >= lipPeriod - 1 + lipOffset){
            	j = (i + 1) >= stopLen + lipOffset ? k - (lipPeriod - 1 + lipOffset): (k - (lipPeriod - 1 + lipOffset) + 1);
                if (j < lipValues.size()){
                    canvas.drawLine(startX, (float)((maxPrice - lipValues.get(k - (lipPeriod - 1 + lipOffset))) *scale + baseHeight),
                                    stopX, (float)((maxPrice - lipValues.get(j)) * scale + baseHeight), lipPen);
                }
            }
            // 绘制指标数值文字
        	if (k == startIndex + stopLen + lipOffset - 1){
        		if (k - (lipPeriod - 1 + lipOffset) + 1 >= 0 && k - (lipPeriod - 1 + lipOffset) + 1 < lipValues.size()){
        			String value = formatter.formatPrice(lipValues.get(k - (lipPeriod - 1 + lipOffset) + 1));
        			// The label text uses ThemeConfig.alliLipsPeriod, not the lipPeriod argument.
        			value = "Lip" + ThemeConfig.alliLipsPeriod + ":" + value;
        			textPen.setColor(ThemeConfig.lipColor);
        			canvas.drawText(value, x, topMargin+textSize+5, textPen);
        		}
        	}
        }
    }

    /**
     * 构建画笔
     *
     * @param color 画笔颜色
     * @return 指定颜色的画笔
     */
    public Paint createPaint(int color) {
        // Fill style and a 2 px stroke are defaults; drawChart replaces the line widths with
        // ThemeConfig.alligatorLineWidths.
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        return paint;
    }

    public List<Double> getJawValues()
    {
        return jawValues;
    }
    public List<Double> getLipValues()
    {
        return lipValues;
    }
    public List<Double> getTeethValues()
    {
        return teethValues;
    }

    /**
     * 计算鳄鱼值
     *
     * @param entities     KLine数据
     * @param jawPeriod    jaw周期
     * @param teethPeriod  teeth周期
     * @param lipPeriod    lip周期
     */
    public void calculate(List<OHLCEntity> entities, int jawPeriod, int teethPeriod, int lipPeriod) {
        // The old lists are cleared before being replaced, so a list obtained earlier from a
        // getter ends up empty rather than holding old values.
        jawValues.clear();
        teethValues.clear();
        lipValues.clear();
        // With no bars the three lists stay empty, and appendValues then does nothing until a
        // later calculate.
        if (entities == null || entities.size() == 0)
            return;

        // 计算三条线的值
        jawValues = computeMedianPrices(entities, jawPeriod);
        teethValues =  computeMedianPrices(entities, teethPeriod);
        lipValues =  computeMedianPrices(entities, lipPeriod);
    }
}
