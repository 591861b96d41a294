/*
 * Draws draggable horizontal price lines over a KChartsView and lets the user place and drag them
 * by touch. Each line is a ParamItem record in the shared ThemeConfig.orderRecords list. A
 * record's count picks the sub-chart (0 upper, 1 or 2 lower) and its value holds a price. Touch
 * handling turns the finger's y into a chart index and a price with getChartIndexAt and
 * getPriceAt, and onDraw turns each record back into a y with getLineY. Only enabled records are
 * moved and drawn, and lifting the finger disables them all and posts message 18 to the handler.
 */
package com.pellatec.future.chart.line;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.pellatec.future.chart.view.KChartsView;

import chart.draw.TextFormatter;
import app.chart.williams.model.ParamItem;
import trade.ui.ThemeConfig;

/**
 * 自定义图表
 *
 */
public class TransverseLineView extends View {

	/**
	 * linePaint and handlePaint take ThemeConfig.transverseLineColor on every draw; boxPaint is
	 * transparent, so the axis-label box it fills cannot be seen.
	 */
	private Paint linePaint, textPaint, measurePaint, boxPaint, 
		axisLinePaint, handlePaint;
    
	/**
	 * Supplies the margins, sizes and price ranges used by every coordinate conversion in this
	 * view.
	 */
	private KChartsView chartView;
	private TextFormatter priceFormatter;
	/**
	 * Read once at construction; decides whether a touch in the lower area is tagged 2 or 1.
	 */
	private boolean showLowChart;

	private Handler handler;
	
	/**
	 * Last touch y after clampY, kept between touch events.
	 */
	private float touchY;
	
	/**
	 * When true, an ACTION_DOWN outside the axis label appends a new line at the touch point.
	 */
	private boolean addEnabled;

	public boolean isAddEnabled() {
		return addEnabled;
	}

	public void setAddEnabled(boolean addEnabled) {
		this.addEnabled = addEnabled;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	private String lineName;

	public TransverseLineView(Handler handler, KChartsView chartView) {
		super(chartView.getContext());
		this.handler = handler;
		this.chartView = chartView;
		this.priceFormatter = chartView.getPriceFormatter();
		this.showLowChart = chartView.isHasLowChart();

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.RED);
		linePaint.setStyle(Paint.Style.STROKE);
		
		handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handlePaint.setAntiAlias(true);
		handlePaint.setColor(Color.RED);
		handlePaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(ThemeConfig.indicatorTextColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(30);

		measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		measurePaint.setColor(ThemeConfig.indicatorTextColor);
		measurePaint.setStyle(Paint.Style.FILL);
		measurePaint.setTextSize(30);

		boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		boxPaint.setColor(Color.TRANSPARENT);
		boxPaint.setStyle(Paint.Style.FILL);

		axisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisLinePaint.setAntiAlias(true);
		axisLinePaint.setColor(ThemeConfig.gridColor);
		axisLinePaint.setStyle(Paint.Style.STROKE);

	}
	
	/**
	 * Hit test for the square label area in the top right corner, the same box onDraw paints. In
	 * orientation 1 the square's side is the strip right of the chart (view width minus chart
	 * width minus left margin), since textRight reduces to getWidth(); otherwise its side is the
	 * width of "00000000" in measurePaint.
	 */
	private boolean isTouchOnAxisLabel(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		float chartLeft = getWidth() - measurePaint.measureText("00000000");
		float chartRight = getWidth();
		float chartTop = chartView.getMarginTop();
		float chartBottom = chartView.getMarginTop()
				+ measurePaint.measureText("00000000");
		float textLeft = chartView.getChartWidth() + chartView.getMarginLeft();
		float textRight = chartView.getChartWidth()
				+ (getWidth() - chartView.getChartWidth() - chartView.getMarginLeft())
				+ chartView.getMarginLeft();
		float textTop = chartView.getMarginTop();
		float textBottom = getWidth()
				- chartView.getChartWidth() - chartView.getMarginLeft()
				+ chartView.getMarginTop();
		if (ThemeConfig.screenOrientation == 1) {
			return x >= textLeft && x <= textRight && y >= textTop
					&& y <= textBottom;
		} else {
			return x >= chartLeft && x <= chartRight && y >= chartTop
					&& y <= chartBottom;
		}
	}
	
    /**
     * Keeps y between the top margin and the bottom margin line, so prices are only taken inside
     * the plotting band; the bottom bound is applied first, so if the margins overlap the top
     * margin wins.
     */
    private float clampY(float y) {
        if (y > getHeight() - chartView.getMarginBottom()) {
            y = getHeight() - chartView.getMarginBottom();
        }
        if (y < chartView.getMarginTop()) {
            y = chartView.getMarginTop();
        }
        return y;
    }
    
    /**
     * Maps y to a sub-chart tag. At or above the upper chart's bottom it gives 0; at or below the
     * lower chart's top it gives 2 when the lower chart exists, else 1; the gap between them gives
     * -1, which isInRange never accepts, so such a line is not drawn. The lower top is two top
     * margins plus the upper height plus getUPToLow.
     */
    private int getChartIndexAt(float touchY) {
		float upClientTop = chartView.getMarginTop();
		float upClientBottom = chartView.getMarginTop()
				+ chartView.getUPChartHeight();
		float downClientTop = chartView.getMarginTop()
				+ chartView.getUPChartHeight() + chartView.getMarginTop()
				+ chartView.getUPToLow();
		float downClientBottom = getHeight() - chartView.getMarginBottom();
		int chart = 0;
		if(!(touchY <= upClientBottom)) {
			if(touchY >= downClientTop) {
				if(showLowChart){
					chart = 2;
				}else{
					chart = 1;
				}
			} else if(touchY > upClientBottom && touchY < downClientTop) {
				chart = -1;
			}
		}
		return chart;
    }
    
    /**
     * Linear inverse of getLineY. Example: top margin 20, upper height 200 and range 100 to 110
     * give 0.05 per pixel; y 120 is 100 px above the upper bottom at 220, so the price is 100 + 5
     * = 105. A zero range, or a y in the gap, returns 0.
     */
    private double getPriceAt(float touchY) {
		float upClientTop = chartView.getMarginTop();
		float upClientBottom = chartView.getMarginTop()
				+ chartView.getUPChartHeight();
		float downClientTop = chartView.getMarginTop()
				+ chartView.getUPChartHeight() + chartView.getMarginTop()
				+ chartView.getUPToLow();
		float downClientBottom = getHeight() - chartView.getMarginBottom();
		double price = 0;
		if(touchY <= upClientBottom) {
			double maxHt = chartView.getMaxPrice();
			double minBt = chartView.getMinPrice();
			double diff = maxHt - minBt;
			double ratio = diff / chartView.getUPChartHeight();
			float upY = chartView.getMarginTop() + chartView.getUPChartHeight() - touchY;
			// Above the plot the offset saturates at the full range, which gives the maximum
			// price.
			double upPrice = touchY < upClientTop ? diff : upY * ratio;
			if(diff != 0) price = upPrice + minBt;
		} else if(touchY >= downClientTop){
			double maxHt = chartView.getLowMaxPrice();
			double minBt = chartView.getLowMinPrice();
			double diff = maxHt - minBt;
			double ratio = diff / chartView.getDownChartHeight();
			float downY = getHeight() - chartView.getMarginBottom() - touchY;
			// Below the lower plot the offset is 0, which gives the lower minimum.
			double downPrice = touchY > downClientBottom ? 0 : downY * ratio;
			if(diff != 0) price = downPrice + minBt;
		} else if(touchY > upClientBottom){
			if(touchY < downClientTop) {
				
			} else if(touchY == downClientTop) {
				
			} else {
				
			}
		}
		return price;
    }
    
	/**
	 * Height of the text's tight bounding box, not the font's line height.
	 */
	private int getTextHeight(String text, Paint paint) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.height();
	}

	private int getTextWidth(String text, Paint paint) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}
	
	/**
	 * Converts a record's value to a y on its sub-chart: y = bottom - (value - min) /
	 * pricePerPixel. Example: upper range 100 to 110 over 200 px gives 0.05; value 105 lands 100
	 * px above the bottom at marginTop + 200. Counts other than 0, 1 and 2 return 0.
	 */
	private float getLineY(ParamItem item) {
		double y1 = 0;
		double min = 0;
		double dpp = 0;
		double val = 0;
		double pad = 0;
		if(item.getCount() == 0) {
			double high = chartView.getMaxPrice(), low = chartView.getMinPrice();
			min = low;
			dpp = (high - low) / chartView.getUPChartHeight();
			val = item.getValue();
			pad = chartView.getMarginTop() + chartView.getUPChartHeight();
		} else if(item.getCount() == 1 || item.getCount() == 2) {
			double high = chartView.getLowMaxPrice(), low = chartView.getLowMinPrice();
			min = low;
			dpp = (high - low) / chartView.getDownChartHeight();
			val = item.getValue();
			pad = getHeight() - chartView.getMarginBottom();
		} else {
			return 0;
		}
		y1 = pad - (val - min) / dpp;
		return (float)y1;
	}
	
	/**
	 * Only records whose value lies within their sub-chart's current range are drawn; both bounds
	 * are inclusive, and any other count is out of range.
	 */
	private boolean isInRange(ParamItem item) {
		boolean inRange = false;
		if(item.getCount() == 0) {
			double high = chartView.getMaxPrice();
			double low = chartView.getMinPrice();
			double val = item.getValue();
			if(val >= low && val <= high) inRange = true;
		} else if(item.getCount() == 1) {
			double high = chartView.getLowMaxPrice();
			double low = chartView.getLowMinPrice();
			double val = item.getValue();
			if(val >= low && val <= high) inRange = true;
		} else if(item.getCount() == 2) {
			double high = chartView.getLowMaxPrice();
			double low = chartView.getLowMinPrice();
			double val = item.getValue();
			if(val >= low && val <= high) inRange = true;
		}
		return inRange;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Colors are read again on each frame, so a theme change shows on the next redraw.
		linePaint.setColor(ThemeConfig.transverseLineColor);
		handlePaint.setColor(ThemeConfig.transverseLineColor);
		for(int i = 0; i < ThemeConfig.orderRecords.size(); i++) {
			boolean inRange = isInRange(ThemeConfig.orderRecords.get(i));
			// The enabled flag marks lines being placed or dragged, so only those are drawn.
			if(!ThemeConfig.orderRecords.get(i).isEnabled() || !inRange) continue;
			float ly = getLineY(ThemeConfig.orderRecords.get(i));
			String text = priceFormatter.format(ThemeConfig.orderRecords.get(i).getValue());
			// The line spans the candle area, from the left margin across getKChartWidth.
			canvas.drawLine(chartView.getMarginLeft(), ly,
					chartView.getMarginLeft() + chartView.getKChartWidth(), ly, linePaint);
			float tx = 0, ty = 0, cx = 0, cy = 0, hx = 0, textX = 0;
			// In orientation 1 the price tag sits right of the candle area, outside it. Otherwise
			// it is pulled inside, so its box ends exactly at the candle area's right edge (hx +
			// text width + 15).
			if (ThemeConfig.screenOrientation == 1) {
				tx = chartView.getMarginLeft() + 5;
				ty = ly + getTextHeight(text, textPaint) / 2;
				cx = chartView.getMarginLeft() + chartView.getKChartWidth()
						- 5;
				cy = ly;
				textX = chartView.getMarginLeft() + chartView.getKChartWidth() + 5;
				hx = chartView.getMarginLeft() + chartView.getKChartWidth();
			} else {
				tx = chartView.getMarginLeft() + 5;
				ty = ly + getTextHeight(text, textPaint) / 2;
				cx = chartView.getMarginLeft() + chartView.getKChartWidth()
						- getTextWidth(text, textPaint) - 20;
				cy = ly;
				textX = chartView.getMarginLeft() + chartView.getKChartWidth()
						- getTextWidth(text, textPaint) - 15;
				hx = chartView.getMarginLeft() + chartView.getKChartWidth()
						- getTextWidth(text, textPaint) - 15;
			}
			// Filled handle box, padded 5 px above and below the text and drawn before the text so
			// the text stays on top.
			canvas.drawRect(
					hx,
					ly - getTextHeight(text, textPaint) / 2 - 5,
					hx + getTextWidth(text, textPaint) + 15,
					ly + getTextHeight(text, textPaint) / 2 + 5, handlePaint);
			// Grab circles of radius 8 at both ends of the line.
			canvas.drawCircle(tx, ly, 8, handlePaint);
			canvas.drawCircle(cx, cy, 8, handlePaint);
			canvas.drawText(text, textX, ty, textPaint);
		}
		// The same rectangles as isTouchOnAxisLabel, so the drawn icon and the hit area coincide.
		float chartLeft = getWidth() - measurePaint.measureText("00000000");
		float chartRight = getWidth();
		float chartTop = chartView.getMarginTop();
		float chartBottom = chartView.getMarginTop()
				+ measurePaint.measureText("00000000");
		float textLeft = chartView.getChartWidth() + chartView.getMarginLeft();
		float textRight = chartView.getChartWidth()
				+ (getWidth() - chartView.getChartWidth() - chartView.getMarginLeft())
				+ chartView.getMarginLeft();
		float textTop = chartView.getMarginTop();
		float textBottom = getWidth()
				- chartView.getChartWidth() - chartView.getMarginLeft()
				+ chartView.getMarginTop();
		if (ThemeConfig.screenOrientation == 1) {
			canvas.drawRect(textLeft, textTop, textRight, textBottom, boxPaint);
			float left = textLeft;
			left += 10;
			float right = textRight;
			right -= 10;
			float top = textTop;
			top += (textBottom - textTop) / 2;
			float bottom = top;
			// A horizontal line through the middle of the box, inset 10 px at each end.
			canvas.drawLine(left, top, right, bottom, axisLinePaint);
		} else {
			canvas.drawRect(chartLeft, chartTop, chartRight, chartBottom,
					boxPaint);
			float left = chartLeft;
			left += 10;
			float right = chartRight;
			right -= 10;
			float top = chartTop;
			top += (chartBottom - chartTop) / 2;
			float bottom = top;
			canvas.drawLine(left, top, right, bottom, axisLinePaint);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The events form one gesture: DOWN may add a record, MOVE moves every enabled record, and
		// UP or CANCEL ends the gesture.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A tap on the label area ends any placement: every record is disabled and message 18
			// is posted, with no redraw here.
			if(isTouchOnAxisLabel(event)) {
				for(int i = 0; i < ThemeConfig.orderRecords.size(); i++) {
					if(ThemeConfig.orderRecords.get(i).isEnabled()){
						ThemeConfig.orderRecords.get(i).setEnabled(false);
					}
				}
				handler.sendEmptyMessage(18);
				return true;
			}
			touchY = event.getY();
			// Clamping first keeps the new line inside the plotting band.
			touchY = clampY(touchY);
			if(addEnabled) {
				ParamItem item = new ParamItem();
				item.setName(lineName);
				item.setCount(this.getChartIndexAt(touchY));
				item.setValue(getPriceAt(touchY));
				item.setEnabled(true);
				// The new record starts enabled, so the MOVE events that follow drag it.
				ThemeConfig.orderRecords.add(item);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			touchY = event.getY();
			touchY = clampY(touchY);
			for(int i = 0; i < ThemeConfig.orderRecords.size(); i++) {
				if(ThemeConfig.orderRecords.get(i).isEnabled()) {
					// Every enabled record follows the finger, with its price and sub-chart tag
					// worked out from the same clamped y.
					ThemeConfig.orderRecords.get(i).setValue(getPriceAt(touchY));
					ThemeConfig.orderRecords.get(i).setCount(getChartIndexAt(touchY));
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for(int i = 0; i < ThemeConfig.orderRecords.size(); i++) {
				if(ThemeConfig.orderRecords.get(i).isEnabled()){
					ThemeConfig.orderRecords.get(i).setEnabled(false);
				}
			}
			// Disabling all records hides them in onDraw; this path returns before invalidate.
			handler.sendEmptyMessage(18);
			return true;
		default:
			return true;
		}
		// Redraws only after DOWN and MOVE, the two cases that break out of the switch.
		invalidate();
		return true;
	}
}
