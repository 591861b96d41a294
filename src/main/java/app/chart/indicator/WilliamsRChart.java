/*
 * Computes two Williams %R series, one per period, from OHLC entries and draws them on an Android
 * Canvas on a fixed 0 to 100 scale. The drawing adds dashed grid lines, Y-axis labels and a header
 * with the latest values. calculateValues must fill both lists first: appendValues returns at once
 * while either list is empty, and drawChart draws lines only for filled slots.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import chart.draw.TechnicalIndicators;
import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;
import com.pellatec.future.chart.bean.kline.OHLCEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WilliamsRChart{
	
	/**
	 * Reassigned from ThemeConfig.indicatorTextSize on every draw, so later calls and the gap below use the
	 * theme size.
	 */
	public static int labelHeight = 22;
	
	/**
	 * Dashes 2 px long with 3 px gaps, phase 1.
	 */
	private static final PathEffect dashEffect = new DashPathEffect(new float[]{2, 3,2,3}, 1);
	
	private Double maxValue = 0d,minValue = 0d;
	
	private TechnicalIndicators wrCalculator = new TechnicalIndicators();
	
	private TextFormatter formatter = new TextFormatter();
	
	/**
	 * Slot k holds the value for bar k+period1-1 (k+period2-1 for wr2Values), since calculation
	 * starts at the first full window.
	 */
	private ArrayList<Double> wr1Values = new ArrayList<Double>();
	private ArrayList<Double> wr2Values = new ArrayList<Double>();
	
	/**
	 * Drops the last value, then recomputes bars size-beginIndex through size-1. With beginIndex 2
	 * the former last bar is replaced and one new bar is appended. The first williamsR call only
	 * guards against null.
	 */
	public void appendValues(List<OHLCEntity> values,int period1,int period2,int index,int beginIndex){
		if(wr1Values.size()==0 || wr2Values.size()==0){
			return;
		}
		
		HashMap<String, Double> wrs = wrCalculator.williamsR(values,period1,period2,values.size()-1);
		if(wrs == null){
			return;
		}
		
		// remove the last item
		wr1Values.remove(wr1Values.size()-1);
		wr2Values.remove(wr2Values.size()-1);
		
		for(int i=beginIndex;i>0;i--){
			wrs = wrCalculator.williamsR(values,period1,period2,values.size()-i);
			double wr1Value = wrs.get("WR1");
			double wr2Value = wrs.get("WR2");
			this.wr1Values.add(wr1Value);
			this.wr2Values.add(wr2Value);
		}
	}
	
	public void drawChart(Canvas canvas,int canvasHeight,int canvasWidth,int index,int pixelsInterval,
			double columnWidth,int screatWidth,int marginLeft,int marginBottom,float offsetHight,float marginRight,int period1,int period2){
		
		// Drawable height after margins and the header row. It is split into six bands, so the
		// five grid lines sit at 1/6 to 5/6.
		float mod = canvasHeight - offsetHight - marginBottom - ThemeConfig.indicatorTextSize - 10;
		float topMargin = mod/6;
		
		Paint wr1Paint = createPaint(ThemeConfig.lineColor1);
		Paint wr2Paint = createPaint(ThemeConfig.lineColor2);
		Paint paint = createPaint(ThemeConfig.indicatorTextColor);
		Paint linePaint = createPaint(ThemeConfig.gridColor);
		
		linePaint.setPathEffect(dashEffect);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(1); 
		wr2Paint.setStrokeWidth(ThemeConfig.lineWidths[0]);
		wr1Paint.setStrokeWidth(ThemeConfig.lineWidths[1]);
		
		
		paint.setTextSize(labelHeight=ThemeConfig.indicatorTextSize);
		
		maxValue = 100d;
		minValue = 0d;
		
		// Pixels per %R unit. Example: mod 300 gives topMargin 50 and py 3, so a value of 75 is
		// drawn at offsetHight + (100-75)*3 + gap.
		double py = mod/(maxValue - minValue);
		
		int gap = labelHeight+10;
		
		// 画横线
		for(int i=1;i<=5;i++){
			Path path = new Path();
			float y= i*topMargin+offsetHight+gap;
			path.moveTo(marginLeft, y);
			path.lineTo(canvasWidth - marginLeft - marginRight, y);
			canvas.drawPath(path,linePaint);
		}
		
		// 画Y轴刻度
		double maxOccHeigh = (maxValue - minValue)/6;
		for(int i=1;i<=5;i++){
			// Orientation 1 puts the labels at the right edge, shifted down half a label height;
			// other values put them at marginLeft.
			if(ThemeConfig.screenOrientation == 1){
				canvas.drawText(formatter.formatValue(minValue + i*maxOccHeigh), (canvasWidth - marginLeft - marginRight), canvasHeight - marginBottom - i*topMargin+labelHeight/2, paint);
			}else{
				canvas.drawText(formatter.formatValue(minValue + i*maxOccHeigh), marginLeft, canvasHeight - marginBottom - i*topMargin, paint);
			}
		}
		
		int chartIndex=0;
		int endIndex = index+pixelsInterval;
		float posX = marginLeft;
		for(int cursor=index;cursor<endIndex;cursor++,chartIndex++){
			// The last column reuses its own index, so its segment has zero length.
			int nextIndex = chartIndex+1>=pixelsInterval?chartIndex:chartIndex+1;
			float startX,stopX;
			startX = (float) (marginLeft+chartIndex*columnWidth+columnWidth);
			stopX = (float) (marginLeft+nextIndex*columnWidth+columnWidth);
			
			// cursor>=period1-1 keeps the slot non-negative. The next slot is never lower than the
			// current one, so checking it keeps both reads in range.
			if(cursor>=period1-1 && index+nextIndex-period1+1<wr1Values.size()){
				float sy= (float) (offsetHight+(maxValue-wr1Values.get(cursor-period1+1))*py+gap);
				float ey = (float) (offsetHight+(maxValue-wr1Values.get(index+nextIndex-period1+1))*py+gap);
				canvas.drawLine(startX, sy, stopX, ey, wr1Paint);
			}
			
			if(cursor>=period2-1 && index+nextIndex-period2+1<wr2Values.size()){
				float sy= (float) (offsetHight+(maxValue-wr2Values.get(cursor-period2+1))*py+gap);
				float ey = (float) (offsetHight+(maxValue-wr2Values.get(index+nextIndex-period2+1))*py+gap);
				canvas.drawLine(startX, sy, stopX, ey, wr2Paint);
			}
			
			// draw current values
			if(cursor==endIndex-1){
				String currentKDJ1 = "0.000",currentKDJ2="0.000";
				if(endIndex>=period1 && cursor-period1+1<wr1Values.size()){
					currentKDJ1 = formatter.formatValue(wr1Values.get(cursor-period1+1));
				}
				if(endIndex>=period2 && cursor-period2+1<wr2Values.size()){
					currentKDJ2 = formatter.formatValue(wr2Values.get(cursor-period2+1));
				}
				String text = "WR" +"(" + period1 + " , "+ period2 + ")";
				 canvas.drawText(text, posX, labelHeight+offsetHight+5, paint);
				 posX+=formatter.measureTextWidth(text, paint) + 15;
				 
				paint.setColor(ThemeConfig.lineColor1);
				canvas.drawText("WR1: " + currentKDJ1, posX, labelHeight+offsetHight+5, paint);
				posX+=formatter.measureTextWidth("WR1: " + currentKDJ1, paint)+15;
				
				paint.setColor(ThemeConfig.lineColor2);
				canvas.drawText("WR2: " + currentKDJ2, posX, labelHeight+offsetHight+5, paint);
				posX+=formatter.measureTextWidth("WR2: " + currentKDJ2, paint)+15;
			}
			
		}
	}
	
	/**
	 * Antialiased fill paint with stroke width 2; drawChart overrides the style and width where it
	 * needs to.
	 */
	public Paint createPaint(int color){
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2);
		return paint;
	}
	
	public void calculateValues(List<OHLCEntity> values,int period1,int period2,int showItems){
		wr1Values.clear();
		wr2Values.clear();
		if(values==null || values.size()==0){
			return;
		}
		double currentHighest,currentLowest,Ct,priceRange;
		for(int i=period1-1;i<values.size();i++){
			currentHighest = wrCalculator.highestHigh(values,period1, i);
			currentLowest = wrCalculator.lowestLow(values, period1, i);
			priceRange = currentHighest - currentLowest;
			
			// Example: high 110, low 90, close 95 gives (110-95)*100/20 = 75. A flat window gives
			// 0 rather than dividing by zero.
			Ct = priceRange == 0?0:(currentHighest-values.get(i).getClose())*100/priceRange;
			wr1Values.add(Ct);
		}
		
		for(int i=period2-1;i<values.size();i++){
			currentHighest = wrCalculator.highestHigh(values,period2, i);
			currentLowest = wrCalculator.lowestLow(values, period2, i);
			priceRange = currentHighest - currentLowest;

			Ct = priceRange == 0?0:(currentHighest-values.get(i).getClose())*100/priceRange;
			wr2Values.add(Ct);
		}
	}
}
