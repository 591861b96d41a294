/*
 * Computes one CCI series from OHLC bars and draws it with five dashed grid lines, scale labels
 * and a one-line header. calculate fills values, and updateSeries rewrites the tail. computeRange
 * sets minValue and maxValue from the visible window, and draw scales the line by that range, so
 * computeRange has to run before draw. Entry k belongs to bar k + high - 1, while draw and
 * computeRange subtract period - 1, so callers need to pass the same number for high and period.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import trade.ui.ThemeConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CciIndicator {

	/**
	 * Static and shared by all instances; each draw reloads it from ThemeConfig.indicatorTextSize.
	 */
	public static int textHeight = 22;
	private static final PathEffect dashEffect = new DashPathEffect(new float[] { 2, 3, 2, 3 }, 1);

	private TextFormatter formatter;
	private TechnicalIndicators calculator;
	private ArrayList<Double> values;
	private Double minValue=0.0, maxValue =0.0;
	private DecimalFormat df = new DecimalFormat("#.###");

	public CciIndicator() {

		calculator = new TechnicalIndicators();
		formatter = new TextFormatter();

		values = new ArrayList<Double>();
	}

	/**
	 * Here period counts the trailing bars to recompute: the last entry is dropped and period
	 * values for bars size - period to size - 1 are appended, so the list grows by period - 1. A
	 * Double.MAX_VALUE result for the newest bar leaves the list unchanged.
	 */
	public void updateSeries(List<OHLCEntity> diary, int high, int low, int period) {

		if (values.size() == 0) return;

		if (calculator.calculateCci(diary, high, diary.size() - 1) == Double.MAX_VALUE) return;
		values.remove(values.size() - 1);
		for (int i = period; i > 0; i--) {

			double value = calculator.calculateCci(diary, high, diary.size() - i);
			values.add(value);
		}
	}

	/**
	 * Scans entries startIndex - (period - 1) to startIndex + setNum - period, clamped at 0 and
	 * skipping those past the end.
	 */
	public void computeRange(int startIndex, int setNum,int period) {
		if (values.size() == 0) return;
		int i = startIndex;
		i = i - (period - 1);
		if (i < 0)
			i = 0;

		minValue = values.get(i);
		maxValue = values.get(i);

		while (i < startIndex + setNum - (period - 1)) {
			if (i < values.size()) {

				minValue = (minValue < values.get(i)) ? minValue : values.get(i);
				maxValue = (maxValue > values.get(i)) ? maxValue : values.get(i);
			}
			i++;
		}
	}

	public void draw(Canvas canvas, int height, int width, int startIndex, int setNum, double avgPixelPerMinute, int paddingRight, int paddingLeft, int paddingTop, float paddingBottom, float previousClose, int period) {

		textHeight = ThemeConfig.indicatorTextSize;
		float chartHeight =  height  - paddingBottom - paddingTop- textHeight - 10;
		// Six bands give five interior grid lines and labels, at k * hstep for k = 1 to 5.
		float hstep=chartHeight / 6;
		Paint paint1 = createPaint(ThemeConfig.cciLineColor);
		Paint text = createPaint(ThemeConfig.indicatorTextColor);
		Paint dash = createPaint(ThemeConfig.gridLineColor); dash.setPathEffect(dashEffect); dash.setStyle(Paint.Style.STROKE); dash.setStrokeWidth(1);


		paint1.setStrokeWidth(ThemeConfig.cciLineWidths[0]);
		textHeight = ThemeConfig.indicatorTextSize;
		text.setTextSize(textHeight);

		double step = ((double) chartHeight) / (maxValue - minValue);
		int areaTop=textHeight+10;

		// 绘制坐标线
		for (int k = 1; k <= 5; k++) {
			Path path = new Path();
			path.moveTo(paddingLeft,k*hstep+paddingBottom+areaTop);
			path.lineTo(width-paddingLeft-previousClose,k*hstep+paddingBottom+areaTop);
			canvas.drawPath(path, dash);
		}
		//绘制坐标线刻度
		double highRange=(maxValue - minValue)/6;
		for (int k = 1; k <= 5; k++) {
			if(ThemeConfig.screenOrientation==1){
				// Label y adds areaTop; orientation 1 draws at the right end of the grid lines,
				// shifted down half a text height, otherwise at paddingLeft.
				canvas.drawText(formatter.format(minValue + k * highRange), width - paddingLeft-previousClose, height - paddingTop - k * hstep +textHeight/2+areaTop,	text);
			}else{
				canvas.drawText(formatter.format(minValue + k * highRange), paddingLeft, height - paddingTop - k * hstep+areaTop,	text);
			}
		}

		// 绘制各股线数据
		int i = startIndex;

		while (i < startIndex + setNum) {

			double op1=paddingLeft;
			float startPointX;
			float stopPointX;
			// Bar i spans column i - startIndex + 1 to the next column; the last visible bar
			// collapses to a zero-length segment.
			if ((i + 1 - startIndex) < setNum) {
				startPointX = (float) ((i - startIndex) * avgPixelPerMinute + op1 + avgPixelPerMinute);
				stopPointX = (float) (op1+(i + 1 - startIndex) * avgPixelPerMinute + avgPixelPerMinute);
			} else {
				startPointX = (float) ((i - startIndex) * avgPixelPerMinute + op1 + avgPixelPerMinute);
				stopPointX = (float)(op1+ (i - startIndex) * avgPixelPerMinute + avgPixelPerMinute);
			}
			if ((i-(period - 1)) >= 0) {
				int stopIndex = i - (period - 1);
				if ((i + 1 - startIndex) < setNum) {
					stopIndex++;
				}
				if (stopIndex < values.size()) {
					double startY = values.get(i - (period - 1));
					double stopY = values.get(stopIndex);

					double yPoint1 = (maxValue - startY) * step + paddingBottom+areaTop;
					double yPoint2 = (maxValue - stopY) * step + paddingBottom+areaTop;

					canvas.drawLine(startPointX, (float) yPoint1, stopPointX, (float) yPoint2, paint1);
				}
			}

			//绘制头部区域显示内容
			if (i == startIndex + setNum - 1) {

				// If the last visible bar has no entry, no header is drawn at all.
				if ((i  -(period - 1))<values.size()) {
					String textValue = "0.000";

					if(startIndex + setNum >= period) {
						textValue = formatter.format(values.get((i  -(period - 1))));
					}

					String diughuanText = "CCI"+"("+ period +"): "+"("+textValue+")";
					text.setColor(ThemeConfig.cciLineColor);
					canvas.drawText(diughuanText, paddingLeft, paddingBottom+textHeight+5, text);
				}

			}
			i++;
		}
	}

	public Double getMaxValue() {
		return maxValue;
	}

	public Double getMinValue() {
		return minValue;
	}

	public Paint createPaint(int color) {
		Paint p = new Paint();
		p.setColor(color);
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);
		p.setStrokeWidth(2);
		return p;
	}

	/**
	 * low is not read; high sets the first bar (high - 1) given to calculateCci, and so the index
	 * offset of values.
	 */
	public void calculate(List<OHLCEntity> dayDiary, int high, int low) {

		values.clear();

		if (dayDiary == null || dayDiary.size() == 0) return;

		for (int i = high - 1; i < dayDiary.size(); i++) {

			double val = calculator.calculateCci(dayDiary, high, i);
			values.add(val);
		}
	}
}
