/*
 * Overlay view that draws and edits Fibonacci retracement lines on top of a KChartsView, taking
 * all margins, chart sizes, price ranges and candle data from that chart view. Each line is a
 * SignalInfo record in the shared static list ThemeConfig.alertRecords. The code stores the start
 * and end candles as "date time" strings in code and unit, their prices in average and value, the
 * chart area in count and the dragged handle in index. onTouchEvent creates a record or picks a
 * handle on press, rewrites the selected records while the finger moves, and clears every
 * selection on release. onDraw renders each selected record with its levels, plus a toggle panel
 * whose hit area isInToggleArea recomputes. getScreenY and getPriceAt invert each other for a
 * given area, as do getDateIndex and getCandleIndex for candle positions.
 */
package com.pellatec.future.chart.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import chart.draw.TextFormatter;
import app.chart.williams.model.SignalInfo;
import trade.ui.ThemeConfig;
import com.pellatec.future.R;
import com.pellatec.future.chart.view.KChartsView;

import java.util.HashMap;

public class GoldenLineView extends View {
	/**
	 * Supplies margins, chart sizes, the upper and lower price ranges, the visible window (start
	 * index and candle count) and the OHLC list; only the three-argument constructor sets it.
	 */
	private KChartsView chartView;// 主窗口
	private Paint linePaint, textPaint, panelPaint, measurePaint, gridPaint;
	private TextFormatter priceFormatter;// 坐标数据格式化类
	/**
	 * downX/downY hold the last press and touchX/touchY the last move position, with y already
	 * passed through clampY.
	 */
	private float downX, downY, touchX, touchY;
	private String productCode;

	/** 是否正在画新线 */
	private boolean drawing = false;

	/** 下图区域编号是否取2 */
	private boolean reversed = false;

	/** handler用来更新状态 */
	private Handler handler;

	public GoldenLineView(Context context) {
		super(context);
		init();
	}

	/**
	 * Ties the overlay to its chart: onTouchEvent sends message 21 to this handler, and drawing
	 * chooses whether a press creates a new line or selects a handle of an existing one.
	 */
	public GoldenLineView(KChartsView mainChartView, Handler handler, boolean drawing) {
		super(mainChartView.getContext());
		this.chartView = mainChartView;
		this.handler = handler;
		this.priceFormatter = chartView.getPriceFormatter();
		this.drawing = drawing;// 手工模式设置
		init();
	}

	public GoldenLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 判断该价位是否在行情图表显示
	 * 
	 * @param price
	 *            价位
	 * @return 是否可显示(ture可显示，false不可显示)
	 */
	private boolean isPriceVisible(double price) {
		// Bounds are inclusive and always taken from the upper chart's range, whatever area the
		// record belongs to; drawFibonacci skips any level for which this returns false.
		return (price <= chartView.getMaxPrice() && price >= chartView.getMinPrice());
	}

	/**
	 * onDraw re-reads themeColor for the line and text paints on every frame, but the grid paint
	 * keeps the colour read here.
	 */
	private void init() {
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Style.FILL);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(ThemeConfig.themeColor);

		textPaint = new Paint();
		textPaint.setColor(ThemeConfig.themeColor);
		textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.digit_text_size));

		panelPaint = new Paint();
		panelPaint.setAntiAlias(true);
		panelPaint.setStyle(Style.FILL);
		panelPaint.setStrokeWidth(2);
		panelPaint.setColor(ThemeConfig.backgroundColor);

		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setStyle(Style.FILL);
		gridPaint.setStrokeWidth(2);
		gridPaint.setColor(ThemeConfig.themeColor);

		measurePaint = new Paint();
		measurePaint.setColor(ThemeConfig.themeColor);
		measurePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.digit_text_size));
	}

	/**
	 * 判断位置是否在菲波开关区域内
	 * 
	 * @param event
	 *            触摸事件
	 * @return 是否点击在切换开关上（ture点击，false未点击）
	 */
	private boolean isInToggleArea(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		float panelHeight;
		// Hit test for the panel drawn at the end of onDraw, using the same geometry, so the two
		// must change together. numberLine is the strip right of the chart: view width 800, chart
		// width 700 and left margin 40 give 60.
		float numberLine = getWidth() - chartView.getChartWidth() - chartView.getMarginLeft(); // 图表右侧刻度区域宽度
		float panelWidth = measurePaint.measureText("00000000");
		// Orientation 1 gives a square of side numberLine at the chart's right edge, starting at
		// the top margin; any other value gives a square as wide as "00000000" in measurePaint
		// against the view's right edge. Edges count as hits.
		if (ThemeConfig.screenOrientation == 1) {
			panelHeight = numberLine;
			float panelWidthLeft = chartView.getChartWidth() + chartView.getMarginLeft();// 面板左边位置
			float panelHeightTop = chartView.getMarginTop();// 面板上方位置
			float panelWidthRight = chartView.getChartWidth() + panelHeight + chartView.getMarginLeft();// 面板右边位置
			float panelHeightBottom = chartView.getMarginTop() + panelHeight;// 面板下方位置
			if (x >= panelWidthLeft && x <= panelWidthRight && y >= panelHeightTop && y <= panelHeightBottom) {
				return true;
			} else {
				return false;
			}
		} else {
			panelHeight = panelWidth;
			float panelWidthLeft = getWidth() - panelWidth;// 右上描绘区域左边位置
			float panelHeightTop = chartView.getMarginTop();// 右上描绘区域上方位置
			float panelWidthRight = getWidth();// 右上描绘区域右边位置
			float panelHeightBottom = chartView.getMarginTop() + panelHeight;// 右上描绘区域下方位置
			if (x >= panelWidthLeft && x <= panelWidthRight && y >= panelHeightTop && y <= panelHeightBottom) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 限制Y轴画线范围，主要防止画线位置不按正常区域划分
	 */
	private float clampY(float y) {
		// The bottom limit is applied first and the top second, so if the margins overlap the
		// result is the top margin. With height 600, bottom margin 40 and top margin 10, y 700
		// becomes 560 and y 3 becomes 10.
		if (y > getHeight() - chartView.getMarginBottom()) {
			y = getHeight() - chartView.getMarginBottom();
		}
		if (y < chartView.getMarginTop()) {
			y = chartView.getMarginTop();
		}

		return y;
	}

	/**
	 * 绘制斐波拉契线
	 * 
	 * @param canvas
	 *            画布
	 * @param lineFromTo
	 *            线信息bean
	 */
	private void drawFibonacci(Canvas canvas, SignalInfo lineFromTo) {
		// Horizontal positions come from getDateIndex, so a stored time outside the visible window
		// is drawn at candle position 1.
		float startY = getScreenY(lineFromTo, lineFromTo.getAverage());
		float endY = getScreenY(lineFromTo, lineFromTo.getValue());
		float startX = (float) (getDateIndex(lineFromTo.getCode()) * chartView.getCandleWidth() + chartView.getMarginLeft());
		float endX = (float) (getDateIndex(lineFromTo.getUnit()) * chartView.getCandleWidth() + chartView.getMarginLeft());
		double startPrice = lineFromTo.getAverage(); // 100%
		double endPrice = lineFromTo.getValue(); // 0%
		// Room from startX to the left chart edge and to the right edge of the candle area; level
		// lines are cut to these.
		float leftWidth = startX - chartView.getMarginLeft();
		float rightWidth = chartView.getMarginLeft() + chartView.getKChartWidth() - startX;
		float width = 0;
		// Each handle case ends with width equal to three times (endX - startX); case 0 negates
		// (startX - endX) whatever its sign. With startX 100, endX 140, margin 20 and candle area
		// 400 this gives 120 (room 320), while endX 60 gives -120, cut to -80. Any other index
		// leaves width 0.
		switch (lineFromTo.getIndex()) {
		case 0:
			width = (startX - endX) * 3;
			if (width <= 0) {
				width = Math.abs(width);
			} else {
				width = -width;
			}
			if (width <= 0) {
				if (Math.abs(width) > leftWidth) {
					width = -leftWidth;
				}
			} else {
				if (width > rightWidth) {
					width = rightWidth;
				}
			}
			break;
		case 1:
			width = (endX - startX) * 3;
			if (width <= 0) {
				if (Math.abs(width) > leftWidth) {
					width = -leftWidth;
				}
			} else {
				if (width > rightWidth) {
					width = rightWidth;
				}
			}
			break;
		case 2:
			width = (endX - startX) * 3;
			if (width <= 0) {
				if (Math.abs(width) > leftWidth) {
					width = -leftWidth;
				}
			} else {
				if (width > rightWidth) {
					width = rightWidth;
				}
			}
			break;
		}

		double lineY1;// 0.236
		double lineY2;// 0.382
		double lineY3;// 0.5
		double lineY4;// 0.618
		double lineY6;// 1.618
		double lineY7;// 2.618
		double lineY8;// 4.236
		// start is the 100% price and end the 0% price. Retracements sit at 23.6, 38.2, 50 and
		// 61.8% of the span from end; extensions sit 1.618, 2.618 and 4.236 spans from end, i.e.
		// start plus 0.618, 1.618 and 3.236 spans. End 10 and start 20 give 12.36, 13.82, 15,
		// 16.18, 26.18, 36.18 and 52.36.
		if (endPrice < startPrice) {
			double middle = startPrice - endPrice;
			lineY1 = endPrice + middle * 0.236;
			lineY2 = endPrice + middle * 0.382;
			lineY3 = endPrice + middle * 0.500 - 0;
			lineY4 = endPrice + middle * 0.618;
			lineY6 = startPrice + middle * 0.618;
			lineY7 = startPrice + middle * 1.618;
			lineY8 = startPrice + middle * 3.236;
		} else {
			double middle = endPrice - startPrice;
			lineY1 = endPrice - middle * 0.236;
			lineY2 = endPrice - middle * 0.382;
			lineY3 = endPrice - middle * 0.500;
			lineY4 = endPrice - middle * 0.618;
			lineY6 = startPrice - middle * 0.618;
			lineY7 = startPrice - middle * 1.618;
			lineY8 = startPrice - middle * 3.236;
		}
		/* 画100% */
		if (isPriceVisible(startPrice)) {
			// Each level is a horizontal segment from startX, running right when width is positive
			// and left when it is negative.
			canvas.drawLine(startX, startY, startX + width, startY, linePaint);
			String str = "100(" + priceFormatter.format(startPrice) + ")";
			int height = measureTextHeight(str, textPaint);
			int stringWidth = measureTextWidth(str, textPaint);
			// The label sits one text height below the line, starting at startX for rightward
			// lines and ending at startX for leftward ones; every level below repeats this
			// placement.
			if (width >= 0) {
				canvas.drawText(str, startX, startY + height, textPaint);
			} else {
				canvas.drawText(str, startX - stringWidth, startY + height, textPaint);
			}
		}
		/* 画0% */
		if (isPriceVisible(endPrice)) {
			canvas.drawLine(startX, endY, startX + width, endY, linePaint);
			String str = "0.0(" + priceFormatter.format(endPrice) + ")";
			int height = measureTextHeight(str, textPaint);
			int stringWidth = measureTextWidth(str, textPaint);
			if (width >= 0) {
				canvas.drawText(str, startX, endY + height, textPaint);
			} else {
				canvas.drawText(str, startX - stringWidth, endY + height, textPaint);
			}
		}
		/* 画23.6 */
		if (isPriceVisible(lineY1)) {
			float value1 = (float) getScreenY(lineFromTo, lineY1);
			canvas.drawLine(startX, value1, startX + width, value1, linePaint);
			String str = "23.6(" + priceFormatter.format(lineY1) + ")";
			int height = measureTextHeight(str, textPaint);
			int stringWidth = measureTextWidth(str, textPaint);
			if (width >= 0) {
				canvas.drawText(str, startX, value1 + height, textPaint);
			} else {
				canvas.drawText(str, startX - stringWidth, value1 + height, textPaint);
			}
		}
		/* 画38.2 */
		if (isPriceVisible(lineY2)) {
			float value2 = (float) getScreenY(lineFromTo, lineY2);
			canvas.drawLine(startX, value2, startX + width, value2, linePaint);
			String str = "38.2(" + priceFormatter.format(lineY2) + ")";
			int height = measureTextHeight(str, textPaint);
			int stringWidth = measureTextWidth(str, textPaint);
			if (width >= 0) {
				canvas.drawText(str, startX, value2 + height, textPaint);
			} else {
				canvas.drawText(str, startX - stringWidth, value2 + height, textPaint);
			}
		}
		/* 画50 */
		if (isPriceVisible(lineY3)) {
			float value3 = (float) getScreenY(lineFromTo, lineY3);
			canvas.drawLine(startX, value3, startX + width, value3, linePaint);
			String str = "50.0(" + priceFormatter.format(lineY3) + ")";
			int height = measureTextHeight(str, textPaint);
			int stringWidth = measureTextWidth(str, textPaint);
			if (width >= 0) {
				canvas.drawText(str, startX, value3 + height, textPaint);
			} else {
				canvas.drawText(str, startX - stringWidth, value3 + height, textPaint);
			}
		}
		/* 画61.8 */
		if (isPriceVisible(lineY4)) {
			float value4 = (float) getScreenY(lineFromTo, lineY4);
			canvas.drawLine(startX, value4, startX + width, value4, linePaint);
			String str = "61.8(" + priceFormatter.format(lineY4) + ")";
			int height = measureTextHeight(str, textPaint);
			int stringWidth = measureTextWidth(str, textPaint);
			if (width >= 0) {
				canvas.drawText(str, startX, value4 + height, textPaint);
			} else {
				canvas.drawText(str, startX - stringWidth, value4 + height, textPaint);
			}
		}
		/* 画161.8 */
		if (isPriceVisible(lineY6)) {
			float value6 = (float) getScreenY(lineFromTo, lineY6);
			canvas.drawLine(startX, value6, startX + width, value6, linePaint);
			String str = "161.8(" + priceFormatter.format(lineY6) + ")";
			int height = measureTextHeight(str, textPaint);
			int stringWidth = measureTextWidth(str, textPaint);
			if (width >= 0) {
				canvas.drawText(str, startX, value6 + height, textPaint);
			} else {
				canvas.drawText(str, startX - stringWidth, value6 + height, textPaint);
			}
		}
		/* 画261.8 */
		if (isPriceVisible(lineY7)) {
			float value7 = (float) getScreenY(lineFromTo, lineY7);
			canvas.drawLine(startX, value7, startX + width, value7, linePaint);
			String str = "261.8(" + priceFormatter.format(lineY7) + ")";
			int height = measureTextHeight(str, textPaint);
			int stringWidth = measureTextWidth(str, textPaint);
			if (width >= 0) {
				canvas.drawText(str, startX, value7 + height, textPaint);
			} else {
				canvas.drawText(str, startX - stringWidth, value7 + height, textPaint);
			}
		}
		/* 画423.6 */
		if (isPriceVisible(lineY8)) {
			float value8 = (float) getScreenY(lineFromTo, lineY8);
			canvas.drawLine(startX, value8, startX + width, value8, linePaint);
			String str = "423.6(" + priceFormatter.format(lineY8) + ")";
			int height = measureTextHeight(str, textPaint);
			int stringWidth = measureTextWidth(str, textPaint);
			if (width >= 0) {
				canvas.drawText(str, startX, value8 + height, textPaint);
			} else {
				canvas.drawText(str, startX - stringWidth, value8 + height, textPaint);
			}
		}
	}

	/**
	 * 获取窗口位置
	 * 
	 * @param y
	 *            纵坐标(屏幕坐标)
	 * @return 区域(0上图，1或2下图，-1中间)
	 */
	private int getRegion(float y) {
		/* 计算位置 */
		float region1StartY = chartView.getMarginTop();
		// The lower area starts a further top margin plus the gap below the upper chart's bottom.
		// With top 10, upper height 300 and gap 20, y up to 310 gives 0, y from 340 gives the
		// lower area, and anything between gives -1.
		float region1EndY = chartView.getMarginTop() + chartView.getUPChartHeight();
		float region2StartY = region1EndY + chartView.getMarginTop() + chartView.getUPToLow();
		float region2EndY = getHeight() - chartView.getMarginBottom();
		/* 逻辑判断区域 */
		if (y <= region1EndY) {
			return 0; // 上图
		} else if (y >= region2StartY) {
			// reversed only selects which lower-area code is returned.
			return reversed ? 2 : 1; // 下图
		} else if (y > region1EndY && y < region2StartY) {
			return -1; // 中线
		}
		// Reached only when y fails every comparison, as with NaN.
		return 0;
	}

	/**
	 * 计算价格范围
	 * 
	 * @param lineFromTo
	 *            线信息
	 * @return 价格范围
	 */
	private HashMap<String, Double> computePriceRange(SignalInfo lineFromTo, float currentY) {
		// Serves middle-handle drags. Both prices shift by the same amount so their midpoint moves
		// to the price under currentY, after currentY is clamped to the record's area, and each
		// end is then clamped to that area's range separately. Prices 10 and 20 (midpoint 15) with
		// 18 under the finger become 13 and 23; with a maximum of 22 the end becomes 22 and the
		// span shrinks. A count other than 0, 1 or 2 returns the prices unchanged.
		HashMap<String, Double> map = new HashMap<String, Double>();
		double average = lineFromTo.getAverage();// 原始点价格
		double value = lineFromTo.getValue();// 原始终点价格
		double averageY = average;// 原始点价格
		double valueY = value;// 原始终点价格
		double middle;
		// Midpoint of the two prices; both branches give the same value.
		if (value > average) {
			middle = (value - average) / 2 + average;
		} else {
			middle = (average - value) / 2 + value;
		}
		float startY = chartView.getMarginTop();
		float endY = chartView.getMarginTop() + chartView.getUPChartHeight();
		// The lower area is taken to start at the upper chart's bottom plus the gap, with no extra
		// top margin.
		float low1 = chartView.getMarginTop() + chartView.getUPChartHeight() + chartView.getUPToLow();
		float low2 = getHeight() - chartView.getMarginBottom();
		if (lineFromTo.getCount() == 0) {
			if (currentY < startY) {
				currentY = startY;
			}
			if (currentY > endY) {
				currentY = endY;
			}
			double maxPrice = chartView.getMaxPrice();
			double minPrice = chartView.getMinPrice();
			double allHeight = chartView.getUPChartHeight();
			double priceOfCurrentY = getPriceAt(currentY, lineFromTo);
			double differValue = priceOfCurrentY - middle;
			averageY = average + differValue;
			valueY = value + differValue;
			if (averageY > maxPrice) {
				averageY = maxPrice;
			}
			if (averageY < minPrice) {
				averageY = minPrice;
			}
			if (valueY > maxPrice) {
				valueY = maxPrice;
			}
			if (valueY < minPrice) {
				valueY = minPrice;
			}
		}
		if (lineFromTo.getCount() == 1 || lineFromTo.getCount() == 2) {
			if (currentY < low1) {
				currentY = low1;
			}
			if (currentY > low2) {
				currentY = low2;
			}
			double maxPrice = chartView.getLowMaxPrice();
			double minPrice = chartView.getLowMinPrice();
			double allHeight = chartView.getDownChartHeight();
			double priceOfCurrentY = getPriceAt(currentY, lineFromTo);
			double differValue = priceOfCurrentY - middle;
			averageY = average + differValue;
			valueY = value + differValue;
			if (averageY > maxPrice) {
				averageY = maxPrice;
			}
			if (averageY < minPrice) {
				averageY = minPrice;
			}
			if (valueY > maxPrice) {
				valueY = maxPrice;
			}
			if (valueY < minPrice) {
				valueY = minPrice;
			}
		}
		map.put("start", averageY);
		map.put("end", valueY);
		return map;
	}

	/**
	 * 计算时间范围(startIndex和endIndex)
	 * 
	 * @param lineFromTo
	 *            线信息
	 * @param differVector
	 *            偏移向量（正表示右移，负表示左移,1表示一个单位）
	 */
	private HashMap<String, String> computeDateRange(SignalInfo lineFromTo, int differVector) {
		// Shifts both stored times by differVector candles within the visible window and returns
		// the new date-time strings under "start" and "end". A time not found in the window keeps
		// index 0, skips the shift and is then clamped to the first visible candle.
		HashMap<String, String> map = new HashMap<String, String>();
		String start = lineFromTo.getCode();// 原始点时间
		String end = lineFromTo.getUnit();// 原始终点时间
		int startString = chartView.getmDataStartIndext();// K线图左下标
		int endString = chartView.getmDataStartIndext() + chartView.getmShowDataNum();// K线图右下标
		int startIndex = 0;
		int endIndex = 0;
		/* 计算上下限 */
		for (int i = startString; i < endString && i < chartView.getOHLCData().size(); i++) {
			String timeString = "";
			timeString = chartView.getOHLCData().get(i).getDate() + " " + chartView.getOHLCData().get(i).getTime();
			if (start.equals(timeString)) {
				startIndex = i + differVector;
			}
			if (end.equals(timeString)) {
				endIndex = i + differVector;
			}
		}
		/* 计算边缘附近情况 */
		if (startIndex >= endString) {
			// Each end is clamped separately, so a shift past an edge shortens the line. Window 5
			// to 24 with indices 10 and 14 and a shift of 12 gives 22 and 24 instead of 22 and 26.
			startIndex = endString - 1;
		}
		if (startIndex < startString) {
			startIndex = startString;
		}
		if (endIndex >= endString) {
			endIndex = endString - 1;
		}
		if (endIndex < startString) {
			endIndex = startString;
		}
		/* 根据范围生成时间 */
		String startTime = "";
		String endTime = "";
		startTime = chartView.getOHLCData().get(startIndex).getDate() + " "
				+ chartView.getOHLCData().get(startIndex).getTime();
		endTime = chartView.getOHLCData().get(endIndex).getDate() + " "
				+ chartView.getOHLCData().get(endIndex).getTime();
		map.put("start", startTime);
		map.put("end", endTime);
		return map;
	}

	/**
	 * 某一个位置对应的K线下标
	 * 
	 * @param x
	 *            屏幕坐标
	 * @return K线下标（1表示第一根，依次类推）
	 */
	private int getCandleIndex(int x) {
		// Returns the 1-based visible candle under x, counting candle k as the span ((k-1)w, kw]
		// right of the left margin, clamped to 1 through the visible count. With margin 20 and
		// width 10, x 45 gives 3 and x 40 gives 2.
		int candleIndex = 0;
		// The remainder is cast to int before the test, so with a fractional width any remainder
		// under 1 counts as exact. With width 7.5, offset 8 gives 1 and offset 16 gives 3.
		if (((int) ((x - chartView.getMarginLeft()) % chartView.getCandleWidth())) == 0) {
			candleIndex = (int) ((float) (x - chartView.getMarginLeft()) / chartView.getCandleWidth());// 鼠标点落在哪个candle上
		} else {
			candleIndex = (int) ((float) (x - chartView.getMarginLeft()) / chartView.getCandleWidth() + 1);
		}
		// An x left of the margin yields 0 or less, raised to 1 here.
		if (candleIndex < 1) {
			candleIndex = 1;
		}
		if (candleIndex > chartView.getmShowDataNum()) {
			candleIndex = chartView.getmShowDataNum();
		}
		return candleIndex;
	}

	/**
	 * 根据蜡烛起始日期获取线本身的Index第几根
	 * 
	 * @param originDate
	 *            起始位置日期
	 * @return 该日期在窗口内的位置（1表示第一根）
	 */
	private int getDateIndex(String originDate) {
		/* 窗口可显示的起止时间 */
		int startString = chartView.getmDataStartIndext();// K线图左下标
		// Maps a date-time string to its 1-based position in the visible window; callers multiply
		// it by candle width and add the left margin, which getCandleIndex maps back to the same
		// position. Slots past the end of the list compare against an empty string, the last match
		// wins, and no match gives 0, raised to 1.
		int endString = chartView.getmDataStartIndext() + chartView.getmShowDataNum();// K线图右下标
		if (endString > chartView.getOHLCData().size()) {
			String msg = "start:" + startString + "  count" + endString;
			msg = "越界时K线数组大小:" + chartView.getOHLCData().size();
		}
		String currentString = "";
		int index = 0;
		/* 依据原生时间判断位置 */
		for (int i = startString; i < endString; i++) {
			/* 遍历list获取time判断 */
			if (i < chartView.getOHLCData().size()) {
				currentString = chartView.getOHLCData().get(i).getDate() + " "
						+ chartView.getOHLCData().get(i).getTime();
			} else {
				currentString = "";
			}
			if (originDate.equals(currentString)) {
				index = i - startString + 1;
			}
		}
		if (index >= chartView.getmShowDataNum()) {
			index = chartView.getmShowDataNum();
		}
		if (index < 1) {
			index = 1;
		}
		return index;
	}

	/**
	 * 计算该点的价格y
	 * 
	 * @param y
	 *            当前位置点y坐标
	 * @return 坐标点对应的值
	 */
	private double getPriceAt(float y, SignalInfo lineFromTo) {
		// Converts y to a price on the record's own area, linear from the area's bottom (minimum)
		// to its top (maximum). With top margin 10, upper height 200 and range 100 to 120, y 60 is
		// 150 px above the bottom, giving 100 + 150 × 0.1 = 115. A zero range or a count other
		// than 0, 1 or 2 returns 0.
		float region1StartY = chartView.getMarginTop();
		float region1EndY = chartView.getMarginTop() + chartView.getUPChartHeight();
		float region2StartY = region1EndY + chartView.getUPToLow();
		float region2EndY = getHeight() - chartView.getMarginBottom();
		if (lineFromTo.getCount() == 0) {// 上图
			double maxPrice = chartView.getMaxPrice();
			double minPrice = chartView.getMinPrice();
			double perPriceAllHeight = (maxPrice - minPrice) / chartView.getUPChartHeight();
			float offsetY = chartView.getMarginTop() + chartView.getUPChartHeight() - y;
			float state = 0;
			if (y < region1StartY) {
				state = -1;
			}
			if (y == region1StartY) {
				state = 0;
			}
			if (y > region1StartY) {
				state = 1;
			}
			if (maxPrice - minPrice != 0) {
				// y below the upper chart gives the minimum, but y above its top is not limited
				// and extrapolates past the maximum, so the touch paths clamp y first.
				if (y > region1EndY) {
					return perPriceAllHeight * 0 + minPrice; // 超出上图范围时直接给了下限
				} else {
					// 上图
					return perPriceAllHeight * offsetY + minPrice;
				}
			}
		}
		if (lineFromTo.getCount() == 1 || lineFromTo.getCount() == 2) {// 下图
			double maxPrice = chartView.getLowMaxPrice();
			double minPrice = chartView.getLowMinPrice();
			double perPriceAllHeight = (maxPrice - minPrice) / chartView.getDownChartHeight();
			float offsetY = getHeight() - chartView.getMarginBottom() - y;
			float state = 0;
			if (y > region2EndY) {
				state = 1;
			}
			if (y == region2EndY) {
				state = 0;
			}
			if (y < region2EndY) {
				state = -1;
			}
			if (maxPrice - minPrice != 0) {
				// The lower area starts at the upper chart's bottom plus the gap; y above that
				// gives the lower maximum, while y below the bottom margin extrapolates under the
				// minimum.
				if (y < region2StartY) {
					return (maxPrice - minPrice) + minPrice; // 超出下图范围时直接给了上限
				} else {
					// 下图
					return perPriceAllHeight * offsetY + minPrice;
				}
			}
		}

		return 0d;
	}

	/**
	 * 计算文字高度
	 */
	private int measureTextHeight(String text, Paint paint) {
		// getTextBounds measures the tight glyph box, so the height depends on which characters
		// the label contains.
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect.height();
	}

	/**
	 * 计算文字宽度
	 */
	private int measureTextWidth(String text, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect.width();
	}

	/**
	 * 计算移动刻度
	 * 
	 * @param lineFromTo
	 *            线信息
	 * @param startX
	 *            当前拖动位置坐标
	 * @return 返回移动值
	 */
	private int getCandleOffset(SignalInfo lineFromTo, float startX) {
		// The offset is the distance from startX, less the left margin, to the line's midpoint in
		// whole candles, truncated toward zero. With positions 2 and 6 and candle width 10 the
		// midpoint is 40, and startX 75 with no margin gives (75 - 40) / 10 = 3.
		String start = lineFromTo.getCode();// 原始点时间
		// A time not found in the visible window keeps position 0. onTouchEvent writes the shifted
		// times back after each move, so the next offset is measured from the moved midpoint and
		// the line follows the finger step by step.
		String end = lineFromTo.getUnit();// 原始终点时间
		int startString = chartView.getmDataStartIndext();// K线图左下标
		int endString = chartView.getmDataStartIndext() + chartView.getmShowDataNum();// K线图右下标
		int startIndex = 0;
		int endIndex = 0;
		/* 计算上下限 */
		for (int i = startString; i < endString && i < chartView.getOHLCData().size(); i++) {
			String timeString = "";
			timeString = chartView.getOHLCData().get(i).getDate() + " " + chartView.getOHLCData().get(i).getTime();
			if (start.equals(timeString)) {
				startIndex = i - startString + 1;
			}
			if (end.equals(timeString)) {
				endIndex = i - startString + 1;
			}
		}
		/* 计算线中点位置 */
		float centerX = startX;
		// All three branches give (startIndex + endIndex) / 2 candle widths, so the starting value
		// of centerX is always replaced.
		if (startIndex < endIndex) {
			centerX = (float) (startIndex * chartView.getCandleWidth() + (endIndex * chartView.getCandleWidth() - startIndex
					* chartView.getCandleWidth()) / 2.0);
		}
		if (startIndex > endIndex) {
			centerX = (float) (endIndex * chartView.getCandleWidth() + (startIndex * chartView.getCandleWidth() - endIndex
					* chartView.getCandleWidth()) / 2.0);
		}
		if (startIndex == endIndex) {
			centerX = (float) (endIndex * chartView.getCandleWidth() + (startIndex * chartView.getCandleWidth() - endIndex
					* chartView.getCandleWidth()) / 2.0);
		}
		return (int) ((startX - chartView.getMarginLeft() - centerX) / chartView.getCandleWidth());
	}

	/**
	 * 计算该点的y坐标
	 * 
	 * @param value
	 *            值
	 * @return 坐标
	 */
	private float getScreenY(SignalInfo lineFromTo, double value) {
		// Inverse of getPriceAt for the same area: value 115 with top 10, height 200 and range 100
		// to 120 gives 210 - 15 / 0.1 = 60. With equal maximum and minimum the divisor is zero and
		// floating-point rules decide the result; a count other than 0, 1 or 2 returns 0.
		if (lineFromTo.getCount() == 0) {// 上图
			double maxPrice = chartView.getMaxPrice();
			double minPrice = chartView.getMinPrice();
			double perPriceAllHeight = (maxPrice - minPrice) / chartView.getUPChartHeight();
			double y = chartView.getMarginTop() + chartView.getUPChartHeight() - (value - minPrice)
					/ perPriceAllHeight;
			return (float) y;
		}
		if (lineFromTo.getCount() == 1 || lineFromTo.getCount() == 2) {// 下图
			double maxPrice = chartView.getLowMaxPrice();
			double minPrice = chartView.getLowMinPrice();
			double perPriceAllHeight = (maxPrice - minPrice) / chartView.getDownChartHeight();
			// The lower area is measured up from the view height minus the bottom margin.
			double y = getHeight() - chartView.getMarginBottom() - (value - minPrice) / perPriceAllHeight;
			return (float) y;
		}
		return 0f;
	}

	/**
	 * 选择附近的点
	 */
	private void selectNearbyPoint(float x, float y) {
		// For each selected record, stores which handle a press at (x, y) is nearest: 0 for the
		// start, 1 for the midpoint, 2 for the end, which are the points onDraw circles.
		// Comparisons are strict, so on a tie the index stays as it was.
		for (int i = 0; i < ThemeConfig.alertRecords.size(); i++) {
			if (ThemeConfig.alertRecords.get(i).isSelected()) {// 被选定
				/* 对应线的各个参数 */
				String start = ThemeConfig.alertRecords.get(i).getCode();// 起始点时间
				double price1 = ThemeConfig.alertRecords.get(i).getAverage();// 起始点价位
				String end = ThemeConfig.alertRecords.get(i).getUnit();// 终点时间
				double price2 = ThemeConfig.alertRecords.get(i).getValue();// 终点价位
				int startString = chartView.getmDataStartIndext();// K线图左下标
				int endString = chartView.getmDataStartIndext() + chartView.getmShowDataNum();// K线图右下标
				int startIndex = 0;
				int endIndex = 0;
				/* 计算上下限 */
				for (int j = startString; j < endString && j < chartView.getOHLCData().size(); j++) {
					String timeString = "";
					timeString = chartView.getOHLCData().get(j).getDate() + " "
							+ chartView.getOHLCData().get(j).getTime();
					if (start.equals(timeString)) {
						startIndex = j - startString + 1;
					}
					if (end.equals(timeString)) {
						endIndex = j - startString + 1;
					}
				}
				/* 取出3个点的坐标 */
				float x1 = (float) (startIndex * chartView.getCandleWidth() + chartView.getMarginLeft());
				float x2 = (float) (endIndex * chartView.getCandleWidth() + chartView.getMarginLeft());
				float y1 = getScreenY(ThemeConfig.alertRecords.get(i), price1);// 起点y坐标
				float y2 = getScreenY(ThemeConfig.alertRecords.get(i), price2);// 终点y坐标
				float x3;
				float y3;
				if (x2 > x1) {
					x3 = x1 + (x2 - x1) / 2;
				} else {
					x3 = x2 + (x1 - x2) / 2;
				}
				if (y2 > y1) {
					y3 = y1 + (y2 - y1) / 2;
				} else {
					y3 = y2 + (y1 - y2) / 2;
				}
				/* 计算到3个点的距离 */
				double dist1 = Math.sqrt(Math.pow((x - x1), 2) + Math.pow((y - y1), 2));
				double dist3 = Math.sqrt(Math.pow((x - x3), 2) + Math.pow((y - y3), 2));
				double dist2 = Math.sqrt(Math.pow((x - x2), 2) + Math.pow((y - y2), 2));
				if (dist1 < dist3 && dist1 < dist2) {
					ThemeConfig.alertRecords.get(i).setIndex(0);
				}
				if (dist3 < dist1 && dist3 < dist2) {
					ThemeConfig.alertRecords.get(i).setIndex(1);
				}
				if (dist2 < dist1 && dist2 < dist3) {
					ThemeConfig.alertRecords.get(i).setIndex(2);
				}
			}
		}
	}

	/**
	 * 绘制选定的斐波拉契线及右上角开关面板
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Only selected records are drawn here, and onTouchEvent deselects all of them on release.
		super.onDraw(canvas);
		// Colours are re-read on each frame, so theme changes show on the next redraw.
		linePaint.setColor(ThemeConfig.themeColor);
		textPaint.setColor(ThemeConfig.themeColor);
		for (int i = 0; i < ThemeConfig.alertRecords.size(); i++) {
			if (ThemeConfig.alertRecords.get(i).isSelected()) {// 被选定
				float startY = getScreenY(ThemeConfig.alertRecords.get(i), ThemeConfig.alertRecords.get(i).getAverage());
				float endY = getScreenY(ThemeConfig.alertRecords.get(i), ThemeConfig.alertRecords.get(i).getValue());
				float startX = (float) (getDateIndex(ThemeConfig.alertRecords.get(i).getCode()) * chartView.getCandleWidth()
						+ chartView.getMarginLeft());
				float endX = (float) (getDateIndex(ThemeConfig.alertRecords.get(i).getUnit()) * chartView.getCandleWidth()
						+ chartView.getMarginLeft());
				// Midpoint of the segment, where the middle handle circle goes; selectNearbyPoint
				// measures to the same point.
				float centerX = startX < endX ? startX + (endX - startX) / 2 : endX + (startX - endX) / 2;
				float centerY = startY < endY ? startY + (endY - startY) / 2 : endY + (startY - endY) / 2;
				canvas.drawLine(startX, startY, endX, endY, linePaint);
				canvas.drawCircle(startX, startY, 8f, textPaint);
				canvas.drawCircle(centerX, centerY, 8f, textPaint);
				canvas.drawCircle(endX, endY, 8f, textPaint);
				drawFibonacci(canvas, ThemeConfig.alertRecords.get(i));
			}
		}
		// Panel geometry repeats isInToggleArea's so the drawn box matches the tap target; centerX
		// below is the panel's side length.
		float numberLine = getWidth() - chartView.getChartWidth() - chartView.getMarginLeft(); // 图表右侧刻度区域宽度
		float panelWidth = measurePaint.measureText("00000000");
		float panelHeight;
		float panelWidthLeft;
		float panelHeightTop;
		float panelWidthRight;
		float panelHeightBottom;
		if (ThemeConfig.screenOrientation == 1) {// 面板位于右侧刻度区域
			panelHeight = numberLine;
			panelWidthLeft = chartView.getChartWidth() + chartView.getMarginLeft();// 面板左边位置
			panelHeightTop = chartView.getMarginTop();// 面板上方位置
			panelWidthRight = chartView.getChartWidth() + panelHeight + chartView.getMarginLeft();// 面板右边位置
			panelHeightBottom = chartView.getMarginTop() + panelHeight;// 面板下方位置
		} else {
			panelHeight = panelWidth;
			panelWidthLeft = getWidth() - panelWidth;// 右上描绘区域左边位置
			panelHeightTop = chartView.getMarginTop();// 右上描绘区域上方位置
			panelWidthRight = getWidth();// 右上描绘区域右边位置
			panelHeightBottom = chartView.getMarginTop() + panelHeight;// 右上描绘区域下方位置
		}
		canvas.drawRect(panelWidthLeft, panelHeightTop, panelWidthRight, panelHeightBottom, panelPaint);
		float centerX = ThemeConfig.screenOrientation == 1 ? numberLine : panelWidth;
		float startX = panelWidthLeft + 10;// 离面板边缘的水平偏移
		float startY = panelHeightTop + 10;
		float endX = panelWidthRight - 10;// 离面板边缘的水平偏移
		float endY = panelHeightTop + 30;
		float startY1 = panelHeightTop + 50;
		float endY1 = panelHeightBottom - 10;
		// The guide lines are inset 10 px from the sides, at 10, 30 and 50 px below the top and 10
		// px above the bottom. The diagonal then runs from the top-left inset corner to the 50 px
		// line, ending half a side in from the right edge; a 100 px panel from x 500 to 600 ends
		// it at x 550.
		canvas.drawLine(startX, startY, endX, startY, gridPaint);
		canvas.drawLine(startX, endY, endX, endY, gridPaint);
		canvas.drawLine(startX, startY1, endX, startY1, gridPaint);
		canvas.drawLine(startX, endY1, endX, endY1, gridPaint);
		// 画斜线
		canvas.drawLine(startX, startY, panelWidthRight - centerX / 2, startY1, gridPaint);
	}

	/**
	 * Returns true for every action except a press below the upper chart. After that false,
	 * Android delivers no further events of the gesture to this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		/* 动作类型 */
		switch (event.getAction()) {
		/* 1.鼠标按下 */
		case MotionEvent.ACTION_DOWN:
			/* 是否点击右上角开关 */
			if (isInToggleArea(event)) {
				// A press on the panel deselects every record, sends message 21 and consumes the
				// event without starting a drag.
				for (int i = 0; i < ThemeConfig.alertRecords.size(); i++) {
					if (ThemeConfig.alertRecords.get(i).isSelected()) {// 被选定
						ThemeConfig.alertRecords.get(i).setSelected(false);
					}
				}
				/* 更新视图 */
				handler.sendEmptyMessage(21);
				return true;
			}
			downX = event.getX();
			downY = clampY(event.getY());
			/* 屏幕位置上的点对应的candle */
			int candleIndex = getCandleIndex((int) downX);
			// Presses below the upper chart's bottom are refused, so getRegion always returns 0
			// for the new line created below.
			float lineEndY = chartView.getMarginTop() + chartView.getUPChartHeight();
			if (downY > lineEndY) {
				handler.sendEmptyMessage(21);
				return false;
			}
			/* 画线状态(新建或选择) */
			if (drawing) {
				SignalInfo lineFromTo = new SignalInfo();
				// Absolute index of the tapped candle in the OHLC list; a slot past the end of the
				// data creates no line.
				int indext = chartView.getmDataStartIndext() + candleIndex - 1;
				if (indext >= chartView.getOHLCData().size()) {
					return true;
				}
				String time = chartView.getOHLCData().get(indext).getDate() + " "
						+ chartView.getOHLCData().get(indext).getTime();
				lineFromTo.setName(productCode);
				// count must be set before the prices, because getPriceAt reads it to pick the
				// area and range.
				lineFromTo.setCount(getRegion(downY));
				lineFromTo.setCode(time);
				lineFromTo.setAverage(getPriceAt(downY, lineFromTo));
				lineFromTo.setUnit(time);
				lineFromTo.setValue(getPriceAt(downY, lineFromTo));
				// Both ends start at the tapped candle and price, and handle 2 makes the following
				// moves drag the end point away from the start.
				lineFromTo.setIndex(2);
				lineFromTo.setSelected(true);
				ThemeConfig.alertRecords.add(lineFromTo);
			} else {
				// Outside drawing mode, a press only chooses which handle of each selected record
				// later moves will drag.
				selectNearbyPoint(downX, downY);
			}

			break;
		/* 2.鼠标移动 */
		case MotionEvent.ACTION_MOVE:
			touchX = event.getX();
			touchY = clampY(event.getY());
			/* 屏幕位置上的点对应的candle */
			int touchCandleIndex = getCandleIndex((int) touchX);
			for (int i = 0; i < ThemeConfig.alertRecords.size(); i++) {
				/* 选定的线 */
				if (ThemeConfig.alertRecords.get(i).isSelected()) {
					// If the candle under the finger lies past the data, the event is consumed at
					// once, skipping the remaining records and the redraw.
					int indext = chartView.getmDataStartIndext() + touchCandleIndex - 1;
					if (indext >= chartView.getOHLCData().size()) {
						return true;
					}
					String time = chartView.getOHLCData().get(indext).getDate() + " "
							+ chartView.getOHLCData().get(indext).getTime();
					// Handle 0 moves the start to the finger's candle and price; handle 2 below
					// does the same for the end.
					if (ThemeConfig.alertRecords.get(i).getIndex() == 0) {// 起始点
						ThemeConfig.alertRecords.get(i).setCode(time);
						ThemeConfig.alertRecords.get(i).setAverage(
								getPriceAt(touchY, ThemeConfig.alertRecords.get(i)));
					}
					if (ThemeConfig.alertRecords.get(i).getIndex() == 1) {// 中间点(平移)
						// The offset and both ranges are computed from the record before any
						// setter runs, because each helper reads the stored times and prices.
						int offsetCount = getCandleOffset(ThemeConfig.alertRecords.get(i), touchX);
						HashMap<String, Double> prices = computePriceRange(ThemeConfig.alertRecords.get(i), touchY);
						HashMap<String, String> times = computeDateRange(ThemeConfig.alertRecords.get(i), offsetCount);
						String startString = times.get("start");
						String unitString = times.get("end");
						double startValue = prices.get("start");
						double endValue = prices.get("end");
						ThemeConfig.alertRecords.get(i).setCode(startString);
						ThemeConfig.alertRecords.get(i).setAverage(startValue);
						ThemeConfig.alertRecords.get(i).setUnit(unitString);
						ThemeConfig.alertRecords.get(i).setValue(endValue);
					}
					if (ThemeConfig.alertRecords.get(i).getIndex() == 2) {// 结束点
						ThemeConfig.alertRecords.get(i).setUnit(time);
						ThemeConfig.alertRecords.get(i)
								.setValue(getPriceAt(touchY, ThemeConfig.alertRecords.get(i)));
					}
				}
			}
			// Redraws only this overlay; the handler gets no message during moves.
			invalidate();
			break;
		/* 3.鼠标放开 */
		case MotionEvent.ACTION_UP:
			/* 更新视图 */
			for (int i = 0; i < ThemeConfig.alertRecords.size(); i++) {
				if (ThemeConfig.alertRecords.get(i).isSelected()) {// 被选定
					ThemeConfig.alertRecords.get(i).setSelected(false);
				}
			}
			// Every record has just been deselected, so the next onDraw draws no lines.
			handler.sendEmptyMessage(21);
			break;
		}
		return true;
	}
}
