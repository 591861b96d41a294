/*
 * Computes the K, D and J lines of a KDJ stochastic oscillator from a candle list and draws them,
 * with a dashed grid, axis values and a header, on an Android Canvas. calculate rebuilds three
 * parallel series, and updateLatest recomputes their tail when candles change. computeRange scans
 * the visible slice of the series into the shared lowest and highest fields, and drawChart scales
 * every y coordinate by those bounds. The calls therefore need this order: calculate, then
 * computeRange, then drawChart.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.pellatec.future.chart.bean.kline.OHLCEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;

public class KdjIndicator {
	private TechnicalIndicators calculator = new TechnicalIndicators();
	private TextFormatter formatter = new TextFormatter();

	/**
	 * Only computeRange writes these bounds, and drawChart and the getters read them; they stay 0
	 * until computeRange has run on a non-empty series.
	 */
	private Double lowest = 0d;
	private Double highest = 0d;

	/**
	 * Static, so every instance shares it, and drawChart overwrites it from the theme on each
	 * call.
	 */
	public static int labelHeight = 22;
	
	/**
	 * The three series always grow together, so one index addresses all three; index 0 holds the
	 * value for candle lookBackPeriod - 1 given to calculate.
	 */
	private ArrayList<Double> kValues = new ArrayList<Double>();
	private ArrayList<Double> dValues = new ArrayList<Double>();
	private ArrayList<Double> jValues = new ArrayList<Double>();



	private static final PathEffect dashEffect = new DashPathEffect(new float[] {2,3, 2,3}, 1);

	/**
	 * Does nothing while any series is empty or while the calculator returns null for the last
	 * candle, so calculate must have filled the lists first.
	 */
	public void updateLatest(List<OHLCEntity> list,int d,int i,int n,int n1,int n2)
	{
		if(kValues.size()==0 || dValues.size()==0 || jValues.size()==0)
		{
			return;
		}
		if(calculator.kdj(list,d,list.size() - 1, n1, n2)==null){
			return;
		}
		// The newest stored value may come from a candle that has changed since, so it is dropped
		// and computed again.
		kValues.remove(kValues.size()-1);
		dValues.remove(dValues.size()-1);
		jValues.remove(jValues.size()-1);
		// Removes one value and appends n, at candles size - n up to size - 1; with n = 2 the
		// dropped value is recomputed and one new value is added.
		while(n>0)
		{
			HashMap<String,Double> hash=calculator.kdj(list,d,list.size()-n, n1, n2);
			double k = hash.get("K");
			double dd = hash.get("D");
			double j = hash.get("J");
			kValues.add(k);
			dValues.add(dd);
			jValues.add(j);
			n--;
		}
	}

	public void computeRange(int drawFrom,int drawLength, int params) {
		if(kValues.size()==0 || dValues.size()==0 || jValues.size()==0)
		{
			return;
		}
		// Subtracting params - 1 turns a candle index into a series index; with drawFrom = 20 and
		// params = 9 the scan starts at series index 12.
		int dataindex = drawFrom - (params - 1);
		if (dataindex < 0) {
			dataindex = 0;
		}
		lowest = kValues.get(dataindex);
		highest = kValues.get(dataindex);
		// Indices past the end of any series are skipped, so a view wider than the data still
		// scans only real values.
		for (int i = dataindex; i < (drawFrom + drawLength) - (params - 1); i++) {
			if(i >= kValues.size() ||  i >= dValues.size() || i >= jValues.size())
			{
				continue;
			}
			lowest = lowest < kValues.get(i)? lowest : kValues.get(i);
			highest = highest > kValues.get(i) ? highest : kValues.get(i);
			lowest = lowest < dValues.get(i)? lowest : dValues.get(i);
			highest = highest > dValues.get(i) ? highest : dValues.get(i);
			lowest = lowest < jValues.get(i)? lowest : jValues.get(i);
			highest = highest > jValues.get(i) ? highest : jValues.get(i);
		}
	}

	public void drawChart(Canvas canvas, int height, int width, int drawFrom, int drawLength, double candleWidth,
			int startX, int leftPadding, int bottomPadding, float topPadding, float rightPadding,
			int n, int n1, int n2) {
		// labelHeight is refreshed from the theme before the graph height is derived from it.
		labelHeight = ThemeConfig.indicatorTextSize;
		// The graph area excludes the paddings, the header label and a further 10 pixels; its
		// height is split into six bands for the grid.
		float graphHeight = (float) ((height - topPadding - bottomPadding - labelHeight) - 10) ;
		float intervalHeight = graphHeight / 6.0f;
		Paint kPaint = createPaint(ThemeConfig.kdjKColor);
		Paint dPaint = createPaint(ThemeConfig.kdjDColor);
		Paint jPaint = createPaint(ThemeConfig.kdjJColor);
		Paint text = createPaint(ThemeConfig.indicatorTextColor);

		Paint borderPaint = createPaint(ThemeConfig.gridLineColor);
		borderPaint.setPathEffect(dashEffect);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(1);

		kPaint.setStrokeWidth(ThemeConfig.kdjLineWidths[0]);
		dPaint.setStrokeWidth(ThemeConfig.kdjLineWidths[1]);
		jPaint.setStrokeWidth(ThemeConfig.kdjLineWidths[2]);
		text.setTextSize(labelHeight);

		// draw border
		double heightRatio = (double) graphHeight / (double) (highest - lowest);
		int labelPadding = 10;
		labelPadding += labelHeight;
		for (int i = 1; i <= 5; i++) {
			Path borderHorizontalLine = new Path();
			float y = i * intervalHeight + topPadding + labelPadding;
			borderHorizontalLine.moveTo(leftPadding, y);
			borderHorizontalLine.lineTo(width - leftPadding - rightPadding, y);
			canvas.drawPath(borderHorizontalLine, borderPaint);
		}

		// price indicator
		double priceInterval = (double) (highest - lowest) / 6.0;
		for (int i = 1; i <= 5; i++) {
			// In orientation 1 the axis values sit at the right edge and are shifted down by half
			// a label height; otherwise they are drawn at the left padding.
			if (ThemeConfig.screenOrientation == 1) {
				canvas.drawText(formatter.formatValue(lowest + i * priceInterval), width - leftPadding - rightPadding,
						(float) (height - bottomPadding - i * intervalHeight) + labelHeight / 2 + labelPadding, text);
			} else {
				canvas.drawText(formatter.formatValue(lowest + i * priceInterval), leftPadding,
						(float) (height - bottomPadding - i * intervalHeight) + labelPadding, text);
			}
		}

		float underlyingXPoint = (float) leftPadding;
		// draw the KDJ lines and the value labels
		for (int i = drawFrom; i < drawFrom + drawLength; i++) {
			int index=i-drawFrom;
			float leftX = (float) (index * candleWidth + leftPadding + candleWidth);
			// On the last visible candle rightX equals leftX, so the final segment has zero
			// length.
			float rightX = (float) (leftPadding + ((index + 1) >= drawLength ? index : index + 1) * candleWidth
					+ candleWidth);

			// draw the segment from this value to the next one
			if (i >= (n - 1)) {
				// nextIndex points to the following value, except on the last visible candle,
				// where it stays on the current one.
				int nextIndex = i - (n - 1);
				if((index + 1) < drawLength){
					nextIndex++;
				}
				if(nextIndex < kValues.size() && nextIndex < dValues.size() && nextIndex < jValues.size())
				{
					int dataIndex = i - (n - 1);
					// y = topPadding + (highest - value) * heightRatio + labelPadding, so the
					// highest value maps to the top of the graph and larger values are drawn
					// higher.
					canvas.drawLine(leftX,
							(float) (topPadding + (highest - kValues.get(dataIndex)) * heightRatio + labelPadding), rightX,
							(float) (topPadding + (highest - kValues.get(nextIndex)) * heightRatio + labelPadding), kPaint);

					canvas.drawLine(leftX,
							(float) (topPadding + (highest - dValues.get(dataIndex)) * heightRatio + labelPadding), rightX,
							(float) (topPadding + (highest - dValues.get(nextIndex)) * heightRatio + labelPadding), dPaint);

					canvas.drawLine(leftX,
							(float) (topPadding + (highest - jValues.get(dataIndex)) * heightRatio + labelPadding), rightX,
							(float) (topPadding + (highest - jValues.get(nextIndex)) * heightRatio + labelPadding), jPaint);
				}
			}

			if (i == drawFrom + drawLength - 1) {
				// These defaults appear when the view ends before the first computed value or past
				// the end of the series.
				String K = "0.000";
				String D = "0.000";
				String J = "0.000";
				if (drawFrom + drawLength >= n) {
					int valueIndex=i-(n - 1);
					if(valueIndex < kValues.size() && valueIndex < dValues.size() && valueIndex < jValues.size())
					{
						K =formatter.formatValue(kValues.get(valueIndex));
						D=formatter.formatValue(dValues.get(valueIndex));
						J=formatter.formatValue(jValues.get(valueIndex));
					}
				}
				String item = "KDJ(" + n +" , "+ n1 +" , "+ n2 + ")";
				canvas.drawText(item, underlyingXPoint, topPadding + labelHeight + 5, text);

				// Each label starts 15 pixels after the measured width of the previous one, so the
				// header reads left to right on one line.
				underlyingXPoint += formatter.measureWidth(item, text) + 15;
				item = "K:" + K;
				text.setColor(ThemeConfig.kdjKColor);
				canvas.drawText(item, underlyingXPoint, topPadding + labelHeight + 5, text);

				underlyingXPoint += formatter.measureWidth(item, text) + 15;
				item = "D:" + D;
				text.setColor(ThemeConfig.kdjDColor);
				canvas.drawText(item, underlyingXPoint, topPadding + labelHeight + 5, text);

				underlyingXPoint += formatter.measureWidth(item, text) + 15;
				item = "J:" + J;
				text.setColor(ThemeConfig.kdjJColor);
				canvas.drawText(item, underlyingXPoint, topPadding + labelHeight + 5, text);
				formatter.measureWidth(item, text);
			}
		}

	}

	public Double getHighest() {
		return highest;
	}

	public Double getLowest() {
		return lowest;
	}

	/**
	 * Callers override the stroke width and style where they need to.
	 */
	public Paint createPaint(int color) {
		Paint painter = new Paint();
		painter.setColor(color);
		painter.setStyle(Paint.Style.FILL);
		painter.setAntiAlias(true);
		painter.setStrokeWidth(2.0f);
		return painter;
	}

	/**
	 * Clears all three series first, so a null or empty list leaves them empty.
	 */
	public void calculate(List<OHLCEntity> quoteList, int lookBackPeriod,int smoothening,int n,int m) {
		kValues.clear();
		dValues.clear();
		jValues.clear();
		if (quoteList == null || quoteList.size() == 0)
		{
			return;
		}
		// RSV = (C - lowest low) / (highest high - lowest low) x 100,
		// K and D smooth RSV and K over n and m periods, J = 3K - 2D
		  
        if (n <= 1)
        {
            // Values of n below 2 are raised to 2.
            n = 2;
        }
        // Initial "previous" value
        double k = 50;
        double d = 50;
        
        for (int i = lookBackPeriod - 1; i < quoteList.size(); i++)
        {
            double highestHigh = calculator.highestHigh(quoteList, lookBackPeriod, i);
            double lowestLow = calculator.lowestLow(quoteList, lookBackPeriod, i);
            // A window whose high equals its low gives an RSV of 0.
            double fastStochastic = (highestHigh - lowestLow != 0)? ((quoteList.get(i).getClose() - lowestLow)/(highestHigh - lowestLow) * 100): 0;
            // Each step keeps (n - 1)/n of the previous value; with n = m = 3, RSV = 80 and
            // previous K = D = 50: K = 26.67 + 33.33 = 60, D = 20 + 33.33 = 53.33, J = 180 -
            // 106.67 = 73.33.
            k = ((double)fastStochastic / (double) n) + (((double)(n - 1)/(double)n) * k);
            d = ((double)k / (double) m) + (((double)(m - 1)/(double)m) * d);
           
			double j = 3 * k - 2 * d;
			kValues.add(k);
            dValues.add(d);
            jValues.add(j);
        }
		
	}

}
