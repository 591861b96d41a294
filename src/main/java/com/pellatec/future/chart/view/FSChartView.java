/*
 * Draws an intraday price chart on top of GridChart: setTimeData copies the points and records the
 * lowest and highest close, and onDraw then lays out paddings, row height and per-point width
 * before drawing the price grid and labels, the time grid and labels, and the close-price line
 * with a gradient fill beneath it. The centre price is the value given to setLastClose, or the
 * midpoint of the close range when that is 0. drawPriceAxis and drawPriceLine each derive it the
 * same way, so the labels and the line share one scale. The layout fields written by onDraw
 * (leftPadding, rightPadding, itemWidth, lowerChartHeight2) are read by the drawing helpers, which
 * rely on onDraw having set them first. Single taps are reported to an FsClickListener when time
 * drawing is enabled.
 */
package com.pellatec.future.chart.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.pellatec.future.chart.bean.kline.OHLCEntity;

import trade.ui.ThemeConfig;
import chart.draw.TextFormatter;
import app.kline.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FSChartView extends GridChart{

	private DateUtils timeConverter = new DateUtils();
	/**
	 * Lowest and highest close price of the current data, recomputed by setTimeData from the close
	 * values only.
	 */
	private double maxPrice;
	private double minPrice;
	private LinearGradient fillGradient;
	private Paint upperLinePaint = new Paint(), lowerLinePaint = new Paint(), gridPaint2 = new Paint(), timeLabelPaint = new Paint();
	private boolean drawTime;
	private Paint lowerLabelPaint = new Paint();
	private Paint upperLabelPaint = new Paint();
	private TextFormatter textFormatter = new TextFormatter();
	/**
	 * Reference close set from outside; 0 means unset, and both axis and line then centre on the
	 * midpoint of the close range.
	 */
	private double lastClose;
	/**
	 * Layout values written at the start of each onDraw with data and read by the draw helpers
	 * during that same frame.
	 */
	private float leftPadding, rightPadding, lowerChartHeight2;
	/**
	 * itemWidth is the horizontal pixels per data point: plot width inside both paddings divided
	 * by the point count.
	 */
	private double candleWidth, itemWidth;
	/**
	 * Tap detection state: longPressed is set by LongPressTask once a press outlasts the system
	 * long-press timeout, and downTime and downX are taken at ACTION_DOWN.
	 */
	private boolean longPressed;
	private long downTime;
	private float downX;
	private List<OHLCEntity> ohlcData = new ArrayList<>();
	private FsClickListener fsClickListener;
	private int dataStartIndex, showDataNum;
	private LongPressTask longPressTask = new LongPressTask();

	static {
		Color.rgb(115, 137, 138);
		Color.rgb(255, 0, 0);
		Color.rgb(0, 255, 0);
		Color.rgb(255, 255, 255);
		Color.rgb(1, 143, 231);
	}

	protected FSChartView() {
		super(null, null);
	}


	public void setFSViewListener(FsClickListener listener){
		this.fsClickListener = listener;
	}

	/**
	 * Posted on press and removed on release, so it only runs if the finger stays down for the
	 * whole long-press timeout; it then marks the press as long so the release is not reported as
	 * a tap.
	 */
	class LongPressTask implements Runnable {

		@Override
		public void run() {
			longPressed = true;
		}

	}

	private void scheduleLongPress() {
		postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
	}


	public double getCandleWidth() {
		return candleWidth;
	}

	public float getUPChartHeight() {
		return getUperChartHeight();
	}

	public float getDownChartHeight() {
		return getLowerChartHeight();
	}

	public float getKChartWidth() {
		return getChartWidth();
	}

	public List<OHLCEntity> getOHLCData() {
		return ohlcData;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public double getMaxPrice() {
		return maxPrice;
	}

	public int getUPToLow() {
		return 5;
	}

	/**
	 * Used as both the left and the right padding in onDraw, so the plot is inset 2 px on each
	 * side.
	 */
	public int getMarginLeft() {
		return 2;
	}

	public int getMarginTop() {
		return 4;
	}

	public int getMarginBottom() {
		return BOTTOM_MARGIN;
	}


	/**
	 * Besides forwarding to the grid, this flag gates onTouchEvent: while it is false no tap is
	 * reported.
	 */
	public void setDrawTime(boolean drawTime) {
		this.drawTime = drawTime;
		this.setGridDrawTime(drawTime);
	}


	public void setChartCode(String code) {
		this.setGridCode(code);
	}

	/**
	 * The market number is handed to the grid as its decimal string, e.g. 1 becomes "1".
	 */
	public void setChartMarket(int market) {
		this.setGridMarket(market + "");
	}

	/**
	 * 0 means no close is known; drawPriceAxis and drawPriceLine then fall back to the midpoint of
	 * the close range.
	 */
	public void setLastClose(double lastClose) {
		this.lastClose = lastClose;
	}


	public void setDrawLower(boolean drawLower) {
		this.setIsDrawLower(drawLower);
	}



	/**
	 * A null or empty list is ignored and the previous data stays. Otherwise the points are copied
	 * into ohlcData, the closes are scanned for the extremes and a redraw is requested. Example:
	 * closes 10, 12, 9 give min 9 and max 12.
	 */
	public void setTimeData(List<OHLCEntity> timeData) {
		if (timeData != null && timeData.size() > 0) {
			ohlcData.clear();
			ohlcData.addAll(timeData);
			minPrice = ohlcData.get(0).getClose();
			maxPrice = ohlcData.get(0).getClose();
			for (int i = 1; i < ohlcData.size(); i++) {
				OHLCEntity data = ohlcData.get(i);
				minPrice = minPrice < data.getClose() ? minPrice : data.getClose();
				maxPrice = maxPrice > data.getClose() ? maxPrice : data.getClose();
			}
			invalidate();
		}
	}

	/**
	 * Five time strings starting at the first point and stepping 8 minutes each, e.g. 09:30:00
	 * gives 09:38:00, 09:46:00, 09:54:00 and 10:02:00. The first is the point's own time string,
	 * the rest are reformatted as HH:mm:ss. If the date and time cannot be parsed the placeholders
	 * are returned.
	 */
	private String[] getFSxTime() {
		String[] strTime = new String[]{"00:00:00", "00:00:00", "00:00:00", "00:00:00", "00:00:00"};
		if(ohlcData.size() != 0){
			SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar calendar = Calendar.getInstance();
			try {
				calendar.setTime(sdf.parse(ohlcData.get(0).getDate() + " " + ohlcData.get(0).getTime()));
				String s0 =  ohlcData.get(0).getTime();
				calendar.add(Calendar.MINUTE, 8);
				String s1 = sdf.format(calendar.getTime()).split(" ")[1];
				calendar.add(Calendar.MINUTE, 8);
				String s2 = sdf.format(calendar.getTime()).split(" ")[1];
				calendar.add(Calendar.MINUTE, 8);
				String s3 = sdf.format(calendar.getTime()).split(" ")[1];
				calendar.add(Calendar.MINUTE, 8);
				String s4 = sdf.format(calendar.getTime()).split(" ")[1];
				strTime[0] = s0;
				strTime[1] = s1;
				strTime[2] = s2;
				strTime[3] = s3;
				strTime[4] = s4;
			}
			catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return strTime;
	}

	/**
	 * Start index and visible count are only stored for callers; the drawing code here uses every
	 * point in ohlcData.
	 */
	public int getmDataStartIndext() {
		return dataStartIndex;
	}


	public void setmDataStartIndext(int mDataIndext) {
		this.dataStartIndex = mDataIndext;
	}

	public int getmShowDataNum() {
		return showDataNum;
	}


	public void setmShowDataNum(int mShowDataNum) {
		this.showDataNum = mShowDataNum;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(ohlcData != null && ohlcData.size() > 0){
			leftPadding = getMarginLeft();
			rightPadding = getMarginLeft();
			int DataCount = ohlcData.size();
			int countNum = getWidth() ;
			// All points share the plot width, e.g. 404 px with 2 px paddings and 100 points give
			// 4 px per point.
			itemWidth = (getWidth() - leftPadding - rightPadding)
					/ DataCount;

			// With the lower chart on it takes three row heights of the space between top and
			// bottom margins; what remains is split into GRID_ROW_COUNT + 1 equal rows.
			lowerChartHeight2 = drawLowerGrid ?
					(getHeight() - BOTTOM_MARGIN - getMarginTop()) / (GRID_ROW_COUNT+1) * 3 : 0;
			float upperChartHeight = (getHeight() - BOTTOM_MARGIN - getMarginTop() - lowerChartHeight2)
					/ (GRID_ROW_COUNT+1);
			float columnWidth = (getWidth() - leftPadding - rightPadding)
					/ (COLUMN_EXTRA+1);
			drawPriceAxis(canvas, upperChartHeight);
			drawTimeAxis(canvas, columnWidth);
			drawPriceLine(canvas, columnWidth);
		}else{
			// Without data the whole canvas is filled with a background colour, covering whatever
			// GridChart drew.
			canvas.drawColor(Color.rgb(38, 41, 55));
		}

	}

	private String[] buildTimeLabels() {
	    String[] labels = new String[]{"00:00:00", "00:00:00", "00:00:00", "00:00:00", "00:00:00"};
	    // Five labels: the first and last points plus three steps of a quarter of the span, in whole
	    // seconds. Example: a span of 3600 s gives interval 900 and labels at 0, 900, 1800, 2700
	    // and 3600 s. The gaps are therefore equal, up to rounding. Needs at least one point;
	    // onDraw only calls this when the list is non-empty.
	    long start = Long.parseLong(timeConverter.toUnixSeconds(ohlcData.get(0).getDate() + " " + ohlcData.get(0).getTime()));
	    long end = Long.parseLong(timeConverter.toUnixSeconds(ohlcData.get(ohlcData.size() - 1).getDate() + " " + ohlcData.get(ohlcData.size() - 1).getTime()));
	    long interval = (end - start) / 4;
	    long t1 = start + interval;
	    long t2 = t1 + interval;
	    long t3 = t2 + interval;
	    labels[0] = timeConverter.formatTime(start);
	    labels[1] = timeConverter.formatTime(t1);
	    labels[2] = timeConverter.formatTime(t2);
	    labels[3] = timeConverter.formatTime(t3);
	    labels[4] = timeConverter.formatTime(end);
	    return labels;
	}

	/**
	 * Draws dashed horizontal lines at row boundaries 1 to GRID_ROW_COUNT, then price and percent
	 * labels: three above the midline at rows 3, 2, 1, the midline at row 4 and three below at
	 * rows 5, 6, 7, each a quarter of the price range apart.
	 */
	private void drawPriceAxis(Canvas canvas, float upperChartHeight) {
		Paint priceLinePaint = new Paint();
		gridPaint2.setColor(getForGround());
		timeLabelPaint.setColor(getForGround());
		gridPaint2.setPathEffect(DASH_EFFECT);
		gridPaint2.setStyle(Paint.Style.STROKE);
		gridPaint2.setAntiAlias(true);
		gridPaint2.setStrokeWidth(1);
		upperLabelPaint.setTextSize(TEXT_SIZE);
		lowerLabelPaint.setTextSize(TEXT_SIZE);

		for (int i = 1; i <= GRID_ROW_COUNT; i++) {
			Path path = new Path();
			path.moveTo(leftPadding, (getMarginTop() + upperChartHeight * i));
			path.lineTo((getWidth() - rightPadding), getMarginTop() + upperChartHeight * i);
			canvas.drawPath(path, gridPaint2);
		}
		//画y轴坐标

		double givenClose = lastClose;
		double yGridTemp;
		// The range is the larger distance from the midline to either extreme, so the labels are
		// symmetric. Example: midline 100, min 96, max 108 give range 8 and step 2, so rows 3, 2,
		// 1 show 102, 104, 106 and rows 5, 6, 7 show 98, 96, 94.
		if (lastClose == 0) {
			yGridTemp = minPrice + ((maxPrice - minPrice) / 2);
		} else {
			yGridTemp = lastClose;
		}
		// lastClose holds the midline price while the labels are drawn; the value given to
		// setLastClose is put back at the end.
		lastClose = yGridTemp;
		double priceRange = yGridTemp - minPrice > maxPrice - yGridTemp ? yGridTemp
				- minPrice : maxPrice - yGridTemp;
		double yGrid = priceRange / 4;
		//涨坐标轴
		for (int i = 3; i > 0; i--) {
			String pf = textFormatter.formatPrice(yGridTemp + (4 - i)* yGrid);
			// Percent is measured against lastClose, which here holds the midline, so with no
			// close set it is relative to the midpoint instead of dividing by 0. In the example
			// row 1 gives 6 / 100 * 100 = 6.00%.
			double Percent = (4 - i)* yGrid  /  lastClose * 100;
			String pr = textFormatter.formatDecimal(Percent, 2)+"%";
			float labelX, labelY, labelPR;
			// Orientation 1 puts the price left of the plot, right-aligned at leftPadding, and the
			// percent just inside the right padding, with the baseline lowered by half the text
			// height to centre it on the grid line; otherwise the price starts at leftPadding and
			// the percent ends at the view's right edge, both resting on the line.
			if (ThemeConfig.screenOrientation== 1){
				labelX = leftPadding - textFormatter.measureWidth(pf, upperLabelPaint);
                labelY = getMarginTop() + upperChartHeight * i + textFormatter.measureHeight(pf, upperLabelPaint) / 2;
				labelPR = getWidth() - rightPadding;
			}else {
				labelX = leftPadding;
                labelY = getMarginTop() + upperChartHeight * i;
				labelPR = getWidth() - textFormatter.measureWidth(pf, upperLabelPaint);
			}

			canvas.drawText(pf, labelX, labelY, upperLabelPaint);
			canvas.drawText(pr, labelPR, labelY, upperLabelPaint);
		}
			//跌坐标轴
		for (int i = 7; i > 4; i--) {
			String pf = textFormatter.formatPrice(yGridTemp - (i - 4)* yGrid);
			double Percent = (i - 4)* yGrid;
			double percent = Percent /  lastClose * 100;
			// The step is a positive distance, so the minus sign is added as text.
			String pr = "-"+textFormatter.formatDecimal(percent, 2)+"%";
			float labelX ,labelY,labelPR;
			if (ThemeConfig.screenOrientation== 1){
				labelX = leftPadding - textFormatter.measureWidth(pf, lowerLabelPaint);
                labelY = getMarginTop() + upperChartHeight * i + textFormatter.measureHeight(pf, lowerLabelPaint) / 2;
				labelPR = getWidth() - rightPadding;
			}else {
				labelX = leftPadding;
                labelY = getMarginTop() + upperChartHeight * i ;
				labelPR = getWidth() - textFormatter.measureWidth(pf, lowerLabelPaint);
			}

			canvas.drawText(pf, labelX, labelY, lowerLabelPaint);
			canvas.drawText(pr, labelPR, labelY, lowerLabelPaint);
		}
		float labelX , pr , labelY ;
		if (ThemeConfig.screenOrientation == 1){
			labelX = leftPadding - textFormatter.measureWidth(textFormatter.formatDecimal(lastClose, 2), timeLabelPaint);
            labelY = getMarginTop() + upperChartHeight * 4 + textFormatter.measureHeight(textFormatter.formatDecimal(lastClose, 2), timeLabelPaint) / 2;
            pr = getWidth() - rightPadding;
		}else {
			labelX = leftPadding;
			labelY = getMarginTop() + upperChartHeight * 4;
            pr = getWidth() - textFormatter.measureWidth(textFormatter.formatPrice(lastClose), timeLabelPaint);
		}
		//中线坐标轴
		canvas.drawText(textFormatter.formatPrice(lastClose), labelX, labelY, timeLabelPaint);
		canvas.drawText("0.00%", pr, labelY, timeLabelPaint);
		lastClose = givenClose;


	}


	/**
	 * Draws COLUMN_EXTRA dashed vertical lines that split the plot width into COLUMN_EXTRA + 1
	 * columns, from the top margin down to TIME_BOTTOM_Y, then the five labels from
	 * buildTimeLabels at column boundaries 0 to 4.
	 */
	private void drawTimeAxis(Canvas canvas, float columnWidth) {
		Paint paint = new Paint();
		paint.setColor(getForGround());
		paint.setPathEffect(DASH_EFFECT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		timeLabelPaint.setColor(getForGround());
		timeLabelPaint.setTextSize(TEXT_SIZE+2);

		for (int i = 1; i <= COLUMN_EXTRA; i++) {
			Path path = new Path();
			float x = leftPadding + columnWidth * i;
			float y1 = getMarginTop();
			float y2 = TIME_BOTTOM_Y;
			path.moveTo(x, y1);
			path.lineTo(x, y2);
			canvas.drawPath(path, paint);
		}
		//时间坐标轴
		String[] timeLabel = buildTimeLabels();
		for (int i = 0; i < timeLabel.length; i++) {
			String text = timeLabel[i];
			float labelX, labelY;
			// The first label is left-aligned on its boundary, the last right-aligned and the
			// middle ones centred, so the first never starts left of leftPadding. All share a
			// baseline one text height below the upper plot.
			if(i == 0){
				labelX = leftPadding + columnWidth * i ;
				labelY = getHeight() - BOTTOM_MARGIN - lowerChartHeight2 + textFormatter.measureHeight(timeLabel[i], timeLabelPaint);
			}else if(i == timeLabel.length - 1){
				labelX = leftPadding + columnWidth * i - textFormatter.measureWidth(timeLabel[i], timeLabelPaint);
				labelY = getHeight() - BOTTOM_MARGIN - lowerChartHeight2 + textFormatter.measureHeight(timeLabel[i], timeLabelPaint);
			}else {
				labelX = leftPadding + columnWidth * i - textFormatter.measureWidth(timeLabel[i], timeLabelPaint) / 2;
				labelY = getHeight() - BOTTOM_MARGIN - lowerChartHeight2 + textFormatter.measureHeight(timeLabel[i], timeLabelPaint);
			}
			canvas.drawText(text, labelX, labelY, timeLabelPaint);
		}
	}


	private void drawPriceLine(Canvas canvas, float columnWidth) {
		upperLinePaint.setStrokeWidth(2);
		lowerLinePaint.setStrokeWidth(2);
		timeLabelPaint.setColor(getForGround());
		timeLabelPaint.setTextSize(TEXT_SIZE+2);

		double middlePrice = lastClose == 0 ? minPrice + (maxPrice - minPrice)/2 : lastClose;
		// The line is centred where drawPriceAxis put the midline. With no close given that is the
		// midpoint, heightRangePrice is (max - min) / 2, and the vertical span
		// equals max - min. Example: 400 px of plot height for prices 90-110 gives 20 px per price
		// unit. topPrice maps to getMarginTop().
		double heightRangePrice = middlePrice - minPrice > maxPrice - middlePrice ?
				middlePrice - minPrice : maxPrice - middlePrice;

		// A flat series has no range; any positive range then puts the line on the midline.
		if (heightRangePrice == 0) {
			heightRangePrice = 1;
		}
		// The denominator is twice heightRangePrice, so the whole price span from bottomPrice to
		// topPrice fills the upper plot height.
		double pricePerHeight = (getHeight() - BOTTOM_MARGIN - getMarginTop() - lowerChartHeight2)
				/ ((middlePrice + heightRangePrice) - (middlePrice - heightRangePrice));

		double topPrice = middlePrice + heightRangePrice;
		double bottomPrice = middlePrice - heightRangePrice;

		// Since itemWidth is plot width divided by point count, this comes back to about the point
		// count; rounding can shift it by one, and the break below stops at the end of the data in
		// any case.
		int columnCount = (int)((getWidth() - leftPadding - rightPadding) / itemWidth);

		float previousBottomX = 0 , previousBottomY = 0;
		// Area under the close-price line, filled with a gradient afterwards
		Path fill = new Path();

		for (int i = 0; i < columnCount; i++) {
			float currentleftX = (float)(leftPadding + i * itemWidth);
            float currentRightX = (float)(leftPadding + (i + 1) * itemWidth);
			if (i >= ohlcData.size()) {
				break;
			}
			if(i < ohlcData.size()) {
				// Each step draws one segment from this point's close at its left edge to the next
				// point's close one itemWidth to the right; the last point is paired with itself,
				// so its segment is flat.
				int nextIdx = i + 1;
				if (nextIdx >= ohlcData.size()) {
					nextIdx = ohlcData.size() - 1;
				}

				//按照收盘价格连线
				float currentYUpper = (float)((topPrice - ohlcData.get(i).getClose()) * pricePerHeight+ getMarginTop());
                float avgCurrentYUpper = (float)((topPrice - ohlcData.get(i).getAverage()) * pricePerHeight + getMarginTop());
                float nextYUpper = (float)((topPrice - ohlcData.get(nextIdx).getClose()) * pricePerHeight+ getMarginTop());
                float avgLastYUpper = (float)((topPrice - ohlcData.get(nextIdx).getAverage()) * pricePerHeight + getMarginTop());
                canvas.drawLine(currentleftX, currentYUpper, currentRightX, nextYUpper,
						upperLinePaint);

				// 底部Y坐标
                float currentYLower = getHeight() - BOTTOM_MARGIN;
				// The fill is built as one closed quadrilateral per step: previous top, this top,
				// this bottom, previous bottom, then close back to the previous top set by the
				// prior moveTo. The first step only opens the path, and the last also adds a
				// rectangle one itemWidth wide at its close so the area reaches the end of the
				// line. The bottom is getHeight() - BOTTOM_MARGIN, which includes any lower chart
				// area.
				if (i == 0){
					fill.moveTo(currentleftX, currentYUpper);
					fill.lineTo(currentleftX, currentYLower);
					fill.moveTo(currentleftX, currentYUpper);

				}else if(i == columnCount - 1){
					fill.lineTo(currentleftX, currentYUpper);
					fill.lineTo(currentleftX, currentYLower);
					fill.lineTo(previousBottomX, previousBottomY);
					fill.close();

					fill.moveTo(currentleftX, currentYUpper);
					fill.lineTo(currentRightX, currentYUpper);
					fill.lineTo(currentRightX, currentYLower);
					fill.lineTo(currentleftX, currentYLower);
					fill.close();
				}else {
					fill.lineTo(currentleftX, currentYUpper);
					fill.lineTo(currentleftX, currentYLower);
					fill.lineTo(previousBottomX, previousBottomY);
					fill.close();
					fill.moveTo(currentleftX, currentYUpper);
				}
				previousBottomY = currentYLower;
			}
			// Trails by one step so the next quadrilateral can return to this column's left edge.
			previousBottomX = currentleftX;
			int columnIdx = Math.max(1, (int)(columnWidth / itemWidth));
			int horizontalIdx = i % columnIdx;
		}
		fill.close();
		float top = getMarginTop();
		float buttom = getHeight() - BOTTOM_MARGIN;
		Paint paint = new Paint();
		// The gradient runs vertically from the bottom to the top margin in one colour,
		// translucent at the bottom and opaque at the top; CLAMP keeps the end colours outside
		// that span.
		paint.setShader(fillGradient = new LinearGradient(leftPadding, buttom, leftPadding, top,
				Color.parseColor("#40e61f1c"), Color.parseColor("#e61f1c"), Shader.TileMode.CLAMP));
		canvas.drawPath(fill,paint);
	}

	/**
	 * Single callback for a short tap; onTouchEvent decides when it fires.
	 */
	public interface FsClickListener{
		void OnFsClick();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int width = getWidth();
		int height = getHeight();
		String minWidth = "获取宽度：" + width+ "方法里的宽度：" + w;
		String minHeight = "获取高度：" + height+ "方法里的高度：" + h;
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		int pointSize = motionEvent.getPointerCount();
		// Only single-pointer gestures are handled, and only while drawTime is set; every event is
		// consumed regardless, since true is always returned.
		if(drawTime && pointSize == 1){
			switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// A new press clears the flag and posts LongPressTask; if the task runs before
					// release, the press counts as long.
					longPressed = false;
					scheduleLongPress();
					downTime = System.currentTimeMillis();
					downX = motionEvent.getRawX();
					break;
				case MotionEvent.ACTION_MOVE:
					float moveX = motionEvent.getRawX();
					break;
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
					// The pending task is removed so it cannot mark the press after the finger is
					// lifted.
					removeCallbacks(longPressTask);
					float upX = motionEvent.getRawX();
					float moveDx = upX - downX;
					long pressTime = System.currentTimeMillis() - downTime;
					// A tap needs no long press, under 20 px of horizontal travel, less time than
					// the long-press timeout, orientation 0 and a listener. Example: down at x 100
					// and up at 112 after 150 ms gives dx 12 and fires if the timeout is longer
					// than 150 ms.
					if (!longPressed && Math.abs(moveDx) < 20 && pressTime < ViewConfiguration.getLongPressTimeout() && ThemeConfig.screenOrientation == 0 && fsClickListener != null) {
						fsClickListener.OnFsClick();
					}
					break;
				default:
					break;
			}
		}
		return true;
	}
}
