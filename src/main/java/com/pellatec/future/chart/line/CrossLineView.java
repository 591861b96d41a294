/*
 * Draws a movable crosshair over a KChartsView, with a time label under the chart and a price
 * label at the right end of the horizontal line. Touch events feed crossX and crossY: a press
 * records the start point, and each move shifts the cross by the drag distance and redraws. onDraw
 * snaps crossX to a candle slot, clamps crossY into the chart and converts it to a price through
 * priceAt. drawInfoPanel is a separate entry point that takes all geometry as arguments and draws
 * a quote panel on one side of the chart. A short, nearly still tap is reported to the
 * CrossLineListener.
 */
package com.pellatec.future.chart.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.chart.view.KChartsView;

import chart.draw.TextFormatter;
import trade.ui.ThemeConfig;
import app.kline.DecimalUtils;
import app.kline.KLineUtil;

import java.util.List;

public class CrossLineView extends View {

	/**
	 * Cross position in view pixels; touch moves write it raw, and onDraw overwrites it with the
	 * snapped and clamped values.
	 */
	private float crossX;
	private float crossY;

    /**
     * Price under the horizontal line, recomputed from crossY on each draw.
     */
    private double crossPrice = 0;

    private Paint crossPaint;
	private Paint infoTextPaint;
	private Paint infoBgPaint;
	private Paint infoBorderPaint;
	private Paint labelTextPaint;
	private Paint labelBgPaint;

	private KChartsView chartView;

    private TextFormatter priceFormatter = new TextFormatter();

	/**
	 * Press point and cross position at press time; a move adds the finger's offset from
	 * downX/downY to startCrossX/startCrossY, so the cross follows the drag rather than jumping to
	 * the finger.
	 */
	private float downX;
	private float downY;
	private float startCrossX;
	private float startCrossY;
	private long downTime;

	private CrossLineListener listener;
	public static final int WHITE = Color.rgb(255, 255, 255);
	public static final int ORANGE = Color.rgb(255, 126, 0);
	private static final int RED = Color.rgb(255, 32, 74);
	private static final int GREEN = Color.rgb(58, 255, 32);

	/**
	 * The chart view supplies every margin, height, price range and data list used when drawing.
	 * Label text is 22 px, and the info text size set here is replaced in drawInfoPanel.
	 */
	public CrossLineView(Context context, KChartsView v) {
		super(context);
		chartView = v;
		this.setBackgroundColor(Color.TRANSPARENT);
		crossPaint = new Paint(Paint.DITHER_FLAG);
		crossPaint.setColor(0xFFFF0000);
		labelTextPaint = createPaint(Color.BLACK);
		infoTextPaint = createPaint(ThemeConfig.indicatorTextColor);
		infoBgPaint = createPaint(Color.rgb(29, 32, 44));
		infoBorderPaint = createPaint(Color.rgb(38, 41, 55));
		labelBgPaint = createPaint(Color.rgb(255, 255, 255));
		labelTextPaint.setTextSize(22);
		labelBgPaint.setTextSize(22);
		infoTextPaint.setTextSize(KLineUtil.dpToPx(context,15));
		crossPaint.setStyle(Paint.Style.STROKE);
		infoBorderPaint.setStyle(Paint.Style.STROKE);
		infoBorderPaint.setStrokeWidth(KLineUtil.dpToPx(context,2));
		crossPaint.setStrokeWidth(2);
		crossPaint.setAntiAlias(true);
		crossPaint.setDither(true);
		crossX = 0;
		crossY = 0;
	}

	/**
	 * The bottom bound is applied first, then the top, so if the margins overlap, marginTop wins.
	 * Example: height 500, marginBottom 40 and y 480 give 460.
	 */
	private float clampY(float y, int height, float marginBottom, float marginTop) {
		float maxY = height - marginBottom;
		if (y > maxY) {
			y = maxY;
		}
		if (y < marginTop) {
			y = marginTop;
		}
		return y;
	}

	/**
	 * Red when price is above lastClose, green when below, theme text color when equal. Each call
	 * builds a new Paint.
	 */
	private Paint createPriceTextPaint(double price, double lastClose, float textsize) {
		Paint textPaint = new Paint();
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		if (price > lastClose) {
			textPaint.setColor(RED);
		} else if (price < lastClose) {
			textPaint.setColor(Color.rgb(50, 255, 32));
		} else {
			textPaint.setColor(ThemeConfig.indicatorTextColor);
		}
		textPaint.setTextSize(textsize);
		return textPaint;
	}

	/**
	 * Same color rule as createPriceTextPaint, keyed on the sign of the change alone.
	 */
	private Paint createChangeTextPaint(double change, float textsize) {
		Paint textPaint = new Paint();
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		if (change > 0) {
			textPaint.setColor(RED);
		} else if (change < 0) {
			textPaint.setColor(Color.rgb(50, 255, 32));
		} else {
			textPaint.setColor(ThemeConfig.indicatorTextColor);
		}
		textPaint.setTextSize(textsize);
		return textPaint;
	}


	/**
	 * Turns an x pixel into a 1-based slot count that rounds up to the end of the slot. Example:
	 * marginLeft 10, candleWidth 12, crossX 125 gives diff 115, dex 9.58 and a remainder of 7, so
	 * the result is 10; crossX 130 gives exactly 10. The remainder is cast to int, so a fractional
	 * remainder below 1 counts as zero and the result rounds down. Line charts allow slot 0,
	 * candle charts at least 1, and both are capped at showDataNum.
	 */
	private int calcVisibleIndex(int crossX, int marginLeft, double candleWidth, int showDataNum, boolean isLineChart) {
		double diff = crossX - marginLeft;
		double dex = diff / candleWidth;
		int ret;
		if (((int) (diff % candleWidth)) != 0) {
			ret = (int) (dex + 1);
		} else {
			ret = (int) dex;
		}
		if (isLineChart) {
			if (ret < 0) ret = 0;
		} else {
			if (ret < 1) ret = 1;
		}
		if (ret > showDataNum) ret = showDataNum;
		return ret;
	}

	/**
	 * Maps a y pixel to a value in the upper or lower chart, linearly between that chart's min and
	 * max price.
	 */
	private double priceAt(float y) {
		float mTop = chartView.getMarginTop();
		float upBottom = chartView.getMarginTop() + chartView.getUPChartHeight();
		float lowTop = chartView.getMarginTop() + chartView.getUPChartHeight() + chartView.getMarginTop() + chartView.getUPToLow();
		float mBottom = getHeight() - chartView.getMarginBottom();
		double ret = 0;
		// Upper chart: value = min + (bottom of upper chart - y) * span / upper height. Example:
		// marginTop 20, height 200, min 100, max 110, y 70 gives 150 * 0.05 + 100 = 107.5. Above
		// marginTop it returns the max; a zero span returns 0.
		if (y <= upBottom) {
			double maxChartAreaPrice = chartView.getMaxPrice();
			double minChartAreaPrice = chartView.getMinPrice();
			double valueSpan = maxChartAreaPrice - minChartAreaPrice;
			double unitHeightValue = valueSpan / chartView.getUPChartHeight();
			float delta = (chartView.getMarginTop() + chartView.getUPChartHeight() - y);
			double preciseValue = y < mTop ? valueSpan : (delta * unitHeightValue);
			if (valueSpan != 0) {
				ret = preciseValue + minChartAreaPrice;
				return ret;
			} else {
				return ret;
			}
		} else if (y >= lowTop) {
			double maxChartAreaPrice = chartView.getLowMaxPrice();
			double minChartAreaPrice = chartView.getLowMinPrice();
			double valueSpan = maxChartAreaPrice - minChartAreaPrice;
			double unitHeightValue = valueSpan / chartView.getDownChartHeight();
			float delta = getHeight() - chartView.getMarginBottom() - y;
			double preciseValue = y > mBottom ? 0 : (delta * unitHeightValue);
			if (valueSpan != 0) {
				ret = preciseValue + minChartAreaPrice;
				return ret;
			} else {
				return ret;
			}
		}
		// between the upper and the lower chart there is no value
		return ret;
	}

	/**
	 * Both helpers measure the tight ink bounds of the glyphs, which can be narrower than the
	 * advance width drawText uses.
	 */
	private int textHeight(String text, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect.height();
	}

	private int textWidth(String text, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect.width();
	}

	/**
	 * Draws cross lines with labelBgPaint and a panel of label and value rows for the entity under
	 * touchX, without reading the crossX/crossY fields.
	 */
	public void drawInfoPanel(Canvas canvas, int height, int width, float kTop, float touchX, float touchY, double candleWidth, float marginTop, float marginBottom, float marginLeft, float rightMargin, int showDataNumber, int startIndext, List<OHLCEntity> data, boolean isLineChart, double lastClose, KPeriod period) {


		// touchX is snapped to the slot end in the same way as in onDraw.
		int crossBarIndext = calcVisibleIndex((int) touchX, (int) marginLeft, candleWidth, showDataNumber, isLineChart);
		float crossBarX = (float) (marginLeft + crossBarIndext * candleWidth);
		float clampedCrossY = clampY(touchY, height, marginBottom, marginTop);
        // In a line chart the vertical line runs from the full height; in a candle chart it stops
        // at the bottom margin.
        canvas.drawLine(crossBarX, isLineChart ? height : height - marginBottom, crossBarX, marginTop, labelBgPaint);
		float boxLeft = marginLeft;
		float boxRight = width - rightMargin;
        canvas.drawLine(marginLeft, clampedCrossY, boxRight, clampedCrossY, labelBgPaint);

		String position = "---";

		// Candle slots are 1-based, hence the decrement. Only the upper bound is checked: past the
		// end, entity stays null and every value shows as dashes.
		int clickEntitiesIndext = startIndext + crossBarIndext;
		if (!isLineChart) {
			clickEntitiesIndext--;
		}
		OHLCEntity entity = null;
		OHLCEntity preEntity = null;

		int numData = data.size();
		if (clickEntitiesIndext < numData) {
			entity = data.get(clickEntitiesIndext);
		}
		// The first entity uses itself as the previous one, so its change is 0.
		if (entity != null) {
			if (clickEntitiesIndext == 0) {
				preEntity = data.get(0);
			} else {
				preEntity = data.get(clickEntitiesIndext - 1);
			}
		}

		float textsize;
		// height is an int, so height / 18 and height / 28 are integer divisions; for example, 600
		// / 28 gives 21. In landscape-other orientations the line chart subtracts kTop first,
		// which makes that division a float one.
		if (isLineChart) {
			if (ThemeConfig.screenOrientation != 1) {
				textsize = (height - kTop) / 18;
			} else {
				textsize = height / 18;
			}
		} else {
			textsize = height / 28;
		}
		infoTextPaint.setTextSize(textsize);
		// Rows are spaced by half a text height. Row n's baseline sits at marginTop + n * (textH +
		// spcaeH).
		float spcaeH = textHeight("价格", infoTextPaint) / 2;
		float textH = textHeight("价格", infoTextPaint);
		// panel width is sized for a full date and time
		float boxWidth = textWidth("2018-08-25 12:12",infoTextPaint);

		if (isLineChart) {
			// With no entity, the reference price falls back to lastClose, so the value colors use
			// the theme color.
			double price = entity == null ? lastClose : entity.getClose();
			String time;
			if (entity == null) {
				time = "---";
			} else {
				// Drops the first five characters of the date and keeps the first five of the
				// time.
				time = entity.getDate().substring(5, entity.getDate().length()) + " " + entity.getTime().substring(0, 5);
			}
			String close;
			if (entity == null) {
				close = "---";
			} else {
				close = "" + entity.getClose();
			}
			String average;
			if (entity == null) {
				average = "---";
			} else {
				average = "" + entity.getAverage();
			}
			String chgPercent;
			if (entity == null) {
				chgPercent = "---";
			} else {
				// Percent change against the lastClose argument, rounded to two decimals.
				chgPercent = DecimalUtils.roundScale(((entity.getClose() - lastClose) / lastClose) * 100, 2) + "%";
			}
			String volume;
			if (entity == null) {
				volume = "---";
			} else {
				volume = "" + entity.getVolume();
			}
			if (entity != null) {
				position = "" + (int) entity.getAmount();
			}
			float textX;
			float boxBottom;
			// the panel sits on the side opposite to the cross line
			if (crossBarX > width / 2) {
				// Twelve rows take 12 text heights plus 12 gaps; the 13th gap adds padding under
				// the last row.
				boxBottom = marginTop + textH * 12 + spcaeH * 13;
				textX = boxLeft + 5;
				boxRight = boxWidth + boxLeft;
			} else {
				boxLeft = boxRight - boxWidth;
				boxBottom = marginTop + textH * 12 + spcaeH * 13;
				textX = boxLeft + 5;
			}
            // The fill is drawn first, then the stroked border, so the border stays visible.
            canvas.drawRect(boxLeft, marginTop, boxRight, boxBottom, infoBgPaint);
            canvas.drawRect(boxLeft, marginTop, boxRight, boxBottom, infoBorderPaint);
			// infoTextPaint is shared; its color is switched to orange for the time value and back
			// to white for the other labels.
			infoTextPaint.setColor(WHITE);
			canvas.drawText("时间", textX, marginTop + textH * 1 + spcaeH * 1, infoTextPaint);
			infoTextPaint.setColor(ORANGE);
			canvas.drawText(time, textX, marginTop + textH * 2 + spcaeH * 2, infoTextPaint);
			infoTextPaint.setColor(WHITE);
			canvas.drawText("价格", textX, marginTop + textH * 3 + spcaeH * 3, infoTextPaint);
            // The close, average and percent rows are colored by the close against lastClose, not
            // by each row's own value.
            canvas.drawText(close, textX, marginTop + textH * 4 + spcaeH * 4, createPriceTextPaint(price, lastClose, textsize));
			canvas.drawText("均价", textX, marginTop + textH * 5 + spcaeH * 5, infoTextPaint);
            canvas.drawText(average, textX, marginTop + textH * 6 + spcaeH * 6, createPriceTextPaint(price, lastClose, textsize));
			canvas.drawText("涨跌幅", textX, marginTop + textH * 7 + spcaeH * 7, infoTextPaint);
			canvas.drawText(chgPercent, textX, marginTop + textH * 8 + spcaeH * 8, createPriceTextPaint(price, lastClose, textsize));
			canvas.drawText("成交量", textX, marginTop + textH * 9 + spcaeH * 9, infoTextPaint);
			canvas.drawText(volume, textX, marginTop + textH * 10 + spcaeH * 10, infoTextPaint);
			canvas.drawText("持仓量", textX, marginTop + textH * 11 + spcaeH * 11, infoTextPaint);
			canvas.drawText(position, textX, marginTop + textH * 12 + spcaeH * 12, infoTextPaint);

		} else {
			String time;
			// Period flags 1 and 2 show a shortened date with the time; all other periods show the
			// full date only.
			if ((period.getKpFlag() == 1) || (period.getKpFlag() == 2)) {
				if (entity == null) {
					time = "---";
				} else {
					time = entity.getDate().substring(5, entity.getDate().length()) + " " + entity.getTime().substring(0, 5);
				}
			} else {
					if (entity == null) {
						time = "---";
					} else {
						time = entity.getDate();
					}
			}
			String open;
			if (entity == null) {
				open = "---";
			} else {
				open = "" + entity.getOpen();
			}
			String high;
			if (entity == null) {
				high = "---";
			} else {
				high = "" + entity.getHigh();
			}
			String close;
			if (entity == null) {
				close = "---";
			} else {
				close = "" + entity.getClose();
			}
			String low;
			if (entity == null) {
				low = "---";
			} else {
				low = "" + entity.getLow();
			}
			// from here on lastClose holds the change against the previous entity
			if (entity == null) {
				lastClose = 0;
			} else {
				// The change is the close minus the previous entity's close. Example: a close of
				// 102 after 100 gives 2, then a percent of 2 / 100 * 100 = 2.0.
				lastClose = entity.getClose() - preEntity.getClose();
			}
			double percent;
			if (preEntity == null) {
				percent = 0;
			} else {
				percent = DecimalUtils.roundScale(((lastClose / preEntity.getClose() * 100)), 2);
			}
			String chg = "" + DecimalUtils.roundScale(lastClose, 2);
			String chgPercent = percent + "%";
			String volume;
			if (entity == null) {
				volume = "---";
			} else {
				volume = "" + entity.getVolume();
			}
			if (entity != null) {
				position = "" + (int) entity.getAmount();
			}
			float textX;
			float boxBottom;
			// the panel sits on the side opposite to the cross line
			if (crossBarX > width / 2) {
				boxRight = boxWidth + boxLeft;
				textX = boxLeft + 5;
				// Eighteen rows plus a trailing half-height gap, following the same layout as the
				// line-chart panel.
				boxBottom = marginTop + textH * 18 + spcaeH * 19;
			} else {
				boxLeft = boxRight - boxWidth;
				boxBottom = marginTop + textH * 18 + spcaeH * 19;
				textX = boxLeft + 5;
			}
            canvas.drawRect(boxLeft, marginTop, boxRight, boxBottom, infoBgPaint);
            canvas.drawRect(boxLeft, marginTop, boxRight, boxBottom, infoBorderPaint);
			infoTextPaint.setColor(WHITE);
			canvas.drawText("时间", textX, marginTop + textH * 1 + spcaeH * 1, infoTextPaint);
			infoTextPaint.setColor(ORANGE);
            canvas.drawText(time, textX, marginTop + textH * 2 + spcaeH * 2, infoTextPaint);
			infoTextPaint.setColor(WHITE);
			canvas.drawText("开盘", textX, marginTop + textH * 3 + spcaeH * 3, infoTextPaint);
			// Every price row and both change rows take their color from the sign of the change,
			// not from their own values.
			canvas.drawText(open, textX, marginTop + textH * 4 + spcaeH * 4, createChangeTextPaint(lastClose,textsize));
			canvas.drawText("最高", textX, marginTop + textH * 5 + spcaeH * 5, infoTextPaint);
			canvas.drawText(high, textX, marginTop + textH * 6 + spcaeH * 6, createChangeTextPaint(lastClose,textsize));
			canvas.drawText("最低", textX, marginTop + textH * 7 + spcaeH * 7, infoTextPaint);
			canvas.drawText(low, textX, marginTop + textH * 8 + spcaeH * 8, createChangeTextPaint(lastClose,textsize));
			canvas.drawText("收盘", textX, marginTop + textH * 9 + spcaeH * 9, infoTextPaint);
			canvas.drawText(close, textX, marginTop + textH * 10 + spcaeH * 10, createChangeTextPaint(lastClose,textsize));
			canvas.drawText("涨跌", textX, marginTop + textH * 11 + spcaeH * 11, infoTextPaint);
            canvas.drawText(chg, textX, marginTop + textH * 12 + spcaeH * 12, createChangeTextPaint(lastClose,textsize));
			canvas.drawText("涨跌幅", textX, marginTop + textH * 13 + spcaeH * 13, infoTextPaint);
			canvas.drawText(chgPercent, textX, marginTop + textH * 14 + spcaeH * 14, createChangeTextPaint(lastClose,textsize));
			canvas.drawText("成交量", textX, marginTop + textH * 15 + spcaeH * 15, infoTextPaint);
			canvas.drawText(volume, textX, marginTop + textH * 16 + spcaeH * 16, infoTextPaint);
			canvas.drawText("持仓量", textX, marginTop + textH * 17 + spcaeH * 17, infoTextPaint);
			canvas.drawText(position, textX, marginTop + textH * 18 + spcaeH * 18, infoTextPaint);
		}
	}

	public Paint createPaint(int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		return paint;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Snaps the stored crossX onto the slot end, so the next drag starts from the snapped
		// position.
		int crossBarIndext = calcVisibleIndex((int) crossX, chartView.getMarginLeft(), chartView.getCandleWidth(), chartView.getmShowDataNum(), chartView.isLineChart());
		crossX = (float) (chartView.getMarginLeft() + crossBarIndext * chartView.getCandleWidth());
		crossY = clampY(crossY, chartView.getHeight(), chartView.getMarginBottom(), chartView.getMarginTop());
		crossPrice = priceAt(crossY);
		// A NaN price, for example from a zero chart height, is replaced by 0 before formatting.
		if (Double.isNaN(crossPrice)) crossPrice = 0;
		String priceString = priceFormatter.format(crossPrice);
		// Candle slots are 1-based, so one is subtracted. Line chart slots are used as they are.
		int clickEntitiesIndext = chartView.getmDataStartIndext() + crossBarIndext - (chartView.isLineChart() ? 0 : 1);
		String timelabel = "00:00:00";
		// The label keeps its default text when the data is empty or the index runs past the end.
		if (chartView.getOHLCData().size() != 0 && clickEntitiesIndext < chartView.getOHLCData().size()) {
			timelabel = chartView.getOHLCData().get(clickEntitiesIndext).getDate() + " " + chartView.getOHLCData().get(clickEntitiesIndext).getTime();
		}

		canvas.drawLine(crossX, chartView.getMarginTop(), crossX, getHeight() - chartView.getMarginBottom(), crossPaint);
		// The time text is centered on crossX, one text height plus 5 px below the chart's bottom
		// margin.
		float timeTextWidth = crossX - ((textWidth(timelabel, labelTextPaint)) / 2);
		float timeTextHeight = getHeight() - chartView.getMarginBottom() + (textHeight(timelabel, labelTextPaint)) + 5;
		float halfTimeTextWidth = (crossX - (textWidth(timelabel, labelTextPaint)) / 2) - 10;
		float halfTimeTextHeight = (getHeight() - chartView.getMarginBottom());
		// The label background extends 10 px past the text on each side and sits against the
		// bottom margin.
		canvas.drawRect(halfTimeTextWidth, getHeight() - chartView.getMarginBottom(), crossX + (textWidth(timelabel, labelTextPaint)) / 2 + 10, halfTimeTextHeight + (textHeight(timelabel, labelTextPaint) + 10), labelBgPaint);
		canvas.drawText(timelabel, timeTextWidth, timeTextHeight, labelTextPaint);
		canvas.drawLine(chartView.getMarginLeft(), crossY, chartView.getMarginLeft() + chartView.getKChartWidth(), crossY, crossPaint);

		// price label at the right end of the horizontal line, outside or inside the chart
		float priceTextwidth;
		float priceTextheight;
		float priceHalfTextwidth;
		// Orientation 1 puts the price label just right of the chart area. Otherwise it sits
		// inside the right edge, offset left by the text width plus 15.
		if (ThemeConfig.screenOrientation == 1) {
			priceTextwidth = chartView.getMarginLeft() + chartView.getKChartWidth() + 5;
			priceTextheight = crossY + (textHeight(priceString, labelTextPaint)) / 2;

			priceHalfTextwidth = chartView.getMarginLeft() + chartView.getKChartWidth();
		} else {
			priceTextwidth = (chartView.getMarginLeft() + chartView.getKChartWidth() - (textWidth(priceString, labelTextPaint)) - 15);
			priceTextheight = crossY + (textHeight(priceString, labelTextPaint)) / 2;

			priceHalfTextwidth = chartView.getMarginLeft() + chartView.getKChartWidth() - (textWidth(priceString, labelTextPaint)) - 15;
		}
		// The background is the text width plus 15 wide and the text height plus 10 tall,
		// vertically centered on crossY.
		canvas.drawRect(priceHalfTextwidth, crossY - (textHeight(priceString, labelTextPaint)) / 2 - 5, priceHalfTextwidth + (textWidth(priceString, labelTextPaint)) + 15, crossY + (textHeight(priceString, labelTextPaint)) / 2 + 5, labelBgPaint);
		canvas.drawText(priceString, priceTextwidth, priceTextheight, labelTextPaint);
	}

	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
		super.onSizeChanged(xNew, yNew, xOld, yOld);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_MOVE: {
				float x = event.getX();
				float y = event.getY();
				float deltaX = x - downX;
				float deltaY = y - downY;
				crossX = startCrossX + deltaX;
				crossY = startCrossY + deltaY;
				invalidate();
				break;
			}
			case MotionEvent.ACTION_UP: {
				// Counts as a tap only if the touch is shorter than the system long-press timeout
				// and moved under 20 px on each axis; a drag still moves the cross but fires no
				// tap.
				long current = System.currentTimeMillis();
				long dur = current - downTime;
				float x = event.getX();
				float y = event.getY();
				float deltaX = x - downX;
				float deltaY = y - downY;
				if (listener != null && dur < ViewConfiguration.getLongPressTimeout() && Math.abs(deltaX) < 20 && Math.abs(deltaY) < 20) {
					listener.onCrossLineTap();
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				startCrossX = crossX;
				startCrossY = crossY;
				downTime = System.currentTimeMillis();
				break;
			}
			default:
				break;
		}
		return true;
	}

	public void setCrossLineListener(CrossLineListener l) {
		listener = l;
	}

	/**
	 * Callback for a short tap on the crosshair view.
	 */
	public static interface CrossLineListener {
		public void onCrossLineTap();
	}

}
