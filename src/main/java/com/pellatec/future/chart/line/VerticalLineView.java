/*
 * Draws draggable vertical lines pinned to candles of a KChartsView and lets the user place and
 * drag them by touch. Each line is a ViewItem record in the shared ThemeConfig.fillRecords list,
 * identified by a label made of the candle's date, a space and its time. A touch x becomes a
 * 1-based column through getCandleIndex and then a label, and onDraw finds each visible record's
 * candle in the shown window with hasDataAt and getLineX. Only visible records are moved and
 * drawn, and lifting the finger hides them all and posts message 19 to the handler.
 */
package com.pellatec.future.chart.line;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.chart.view.KChartsView;

import app.chart.williams.model.ViewItem;
import trade.ui.ThemeConfig;

public class VerticalLineView extends View {

	/**
	 * boxPaint takes ThemeConfig.verticalLineColor on each draw and fills the label box and the
	 * handles; labelPaint stays transparent.
	 */
	private Paint linePaint, textPaint, measurePaint, boxPaint, labelPaint, 
		axisLinePaint;
    
	private KChartsView chartView;
	private Handler handler;

	/**
	 * Last touch x, kept between touch events.
	 */
	private float touchX;
	
	/**
	 * When true, an ACTION_DOWN outside the axis label adds a line at the touched candle.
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

	public VerticalLineView(Handler handler, KChartsView chartView) {
		super(chartView.getContext());
		this.handler = handler;
		this.chartView = chartView;

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.RED);
		linePaint.setStyle(Paint.Style.STROKE);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setAntiAlias(true);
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

		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(Color.TRANSPARENT);
		labelPaint.setStyle(Paint.Style.FILL);
		
		axisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisLinePaint.setAntiAlias(true);
		axisLinePaint.setColor(ThemeConfig.gridColor);
		axisLinePaint.setStyle(Paint.Style.STROKE);

	}
	
	/**
	 * The same square label area as the horizontal-line view: in orientation 1 the strip right of
	 * the chart with an equal height, otherwise a square as wide as "00000000" in measurePaint at
	 * the top right corner.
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
     * Turns a touch x into a 1-based column counted from the left margin, rounding up unless the
     * integer part of x modulo the candle width is 0. Example: width 10 and x 25 give 2.5 + 1,
     * truncated to 3, while x 20 gives 2. The result is clamped to the range 1 through the shown
     * candle count.
     */
    private int getCandleIndex(int xx) {
        double x = xx - chartView.getMarginLeft();
        double wid = chartView.getCandleWidth();
        int col = (int) ((int) (x % wid) == 0 ? x / wid : x / wid + 1.0);
        if (col < 1) {
            col = 1;
        }
        if(col > chartView.getmShowDataNum()) {
        	col = chartView.getmShowDataNum();
        }
        return col;
    }
    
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
	 * Scans the shown window for the candle whose date and time equal the label and returns that
	 * column's right edge: candle width times the 1-based column, plus the left margin. With
	 * several matches the last one wins; with none the result is 0.
	 */
	private float getLineX(ViewItem item) {
		String date = item.getLabel();
		int cnt = chartView.getmDataStartIndext();
		int pas = chartView.getmShowDataNum();
		float x1 = 0;
		for (int i = cnt; i < cnt + pas; i++) {
			String curr = "";
			// Indexes past the end of the loaded data are not read.
			if(i < chartView.getOHLCData().size()) curr = ((OHLCEntity) chartView.getOHLCData().get(i)).getDate() + " " + ((OHLCEntity) chartView.getOHLCData().get(i)).getTime();
			if (date.equals(curr)) {
				x1 = (float) (chartView.getCandleWidth() * (i - cnt + 1))
						+ chartView.getMarginLeft();
			}
		}
		return x1;
	}
	
	/**
	 * Same scan as getLineX; onDraw uses it to skip records whose candle has scrolled out of the
	 * window.
	 */
	private boolean hasDataAt(ViewItem item) {
		String date = item.getLabel();
		int cnt = chartView.getmDataStartIndext();
		int pas = chartView.getmShowDataNum();
		boolean hasData = false;
		for (int i = cnt; i < cnt + pas; i++) {
			String curr = "";
			if(i < chartView.getOHLCData().size()) curr = ((OHLCEntity) chartView.getOHLCData().get(i)).getDate() + " " + ((OHLCEntity) chartView.getOHLCData().get(i)).getTime();
			if (date.equals(curr)) {
				hasData = true;
			}
		}
		return hasData;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		linePaint.setColor(ThemeConfig.verticalLineColor);
		boxPaint.setColor(ThemeConfig.verticalLineColor);
		// Each visible record whose candle is shown gets a full-height line, a handle circle at
		// each end and its label in a box below the plot.
		for(int i = 0; i < ThemeConfig.fillRecords.size(); i++) {
			boolean hasData = hasDataAt(ThemeConfig.fillRecords.get(i));
			if(!ThemeConfig.fillRecords.get(i).isVisible() || !hasData) continue;
			float lx = getLineX(ThemeConfig.fillRecords.get(i));
			String text = ThemeConfig.fillRecords.get(i).getLabel();
			canvas.drawLine(lx, chartView.getMarginTop(),
					lx, getHeight() - chartView.getMarginBottom(), linePaint);
			// The label is centred on the line, with its baseline one text height plus 5 px below
			// the plot bottom.
			float tx = lx - getTextWidth(text, textPaint) / 2;
			float ty = getHeight() - chartView.getMarginBottom()
					+ getTextHeight(text, textPaint) + 5;
			float cx = lx;
			float cy = chartView.getMarginTop() + 8;
			float hx = lx - getTextWidth(text, textPaint) / 2 - 10;
			float hy = getHeight() - chartView.getMarginBottom();
			// The box reaches 10 px past the text on each side and starts at the plot bottom.
			canvas.drawRect(hx, hy, lx + getTextWidth(text, textPaint) / 2 + 10, hy + getTextHeight(text, textPaint) + 10, boxPaint);
			canvas.drawCircle(cx, cy, 8, boxPaint);
			cy = getHeight() - chartView.getMarginBottom() - 8;
			canvas.drawCircle(cx, cy, 8, boxPaint);
			canvas.drawText(text, tx, ty, textPaint);
		}
		// The same rectangles as isTouchOnAxisLabel; the icon drawn in them is a vertical line
		// through the middle, inset 10 px at top and bottom.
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
			canvas.drawRect(textLeft, textTop, textRight, textBottom,
					labelPaint);
			float x = textLeft + (getWidth() - chartView.getChartWidth()
					- chartView.getMarginLeft()) / 2;
			float top = textTop;
			top += 10;
			float bottom = textBottom;
			bottom -= 10;
			canvas.drawLine(x, top, x, bottom, axisLinePaint);
		} else {
			canvas.drawRect(chartLeft, chartTop, chartRight, chartBottom,
					labelPaint);
			float x = chartLeft + measurePaint.measureText("00000000") / 2;
			float top = chartTop;
			top += 10;
			float bottom = chartBottom;
			bottom -= 10;
			canvas.drawLine(x, top, x, bottom, axisLinePaint);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// DOWN may add a record, MOVE relabels every visible record and UP hides them; any other
		// action, CANCEL included, returns with no change.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A tap on the label area hides every record and posts message 19, with no redraw
			// here.
			if(isTouchOnAxisLabel(event)) {
				for(int i = 0; i < ThemeConfig.fillRecords.size(); i++) {
					if(ThemeConfig.fillRecords.get(i).isVisible()){
						ThemeConfig.fillRecords.get(i).setVisible(false);
					}
				}
				handler.sendEmptyMessage(19);
				return true;
			}
			touchX = event.getX();
			int col = getCandleIndex((int) touchX);

			// Without add mode a DOWN does nothing beyond storing touchX.
			if(!addEnabled) {
				return true;
			}
			ViewItem item = new ViewItem();
			// Column 1 is the first shown candle, at getmDataStartIndext.
			int colIndex = chartView.getmDataStartIndext() + col - 1;
			// A column beyond the loaded data adds nothing.
			if(colIndex >= chartView.getOHLCData().size()) return true;
			String date = ((OHLCEntity) chartView.getOHLCData().get(colIndex)).getDate() + " " + ((OHLCEntity) chartView.getOHLCData().get(colIndex)).getTime();
			item.setName(lineName);
			item.setLabel(date);
			item.setVisible(true);
			ThemeConfig.fillRecords.add(item);
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = event.getX();
			col = getCandleIndex((int) touchX);
			// Each visible record jumps to the candle under the finger; if that column is past the
			// data, the event ends early with no redraw.
			for(int i = 0; i < ThemeConfig.fillRecords.size(); i++) {
				if(ThemeConfig.fillRecords.get(i).isVisible()){
					int moveIndex = chartView.getmDataStartIndext() + col - 1;
					if(moveIndex >= chartView.getOHLCData().size()) return true; 
					String moveDate = ((OHLCEntity) chartView.getOHLCData().get(moveIndex)).getDate() + " " + ((OHLCEntity) chartView.getOHLCData().get(moveIndex)).getTime();
					ThemeConfig.fillRecords.get(i).setLabel(moveDate);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			for(int i = 0; i < ThemeConfig.fillRecords.size(); i++) {
				if(ThemeConfig.fillRecords.get(i).isVisible()){
					ThemeConfig.fillRecords.get(i).setVisible(false);
				}
			}
			// Hiding all records removes them from onDraw; this path returns before invalidate.
			handler.sendEmptyMessage(19);
			return true;
		default:
			return true;
		}
		// Reached only from a DOWN that added a record, or from a MOVE.
		invalidate();
		return true;
	}
}
