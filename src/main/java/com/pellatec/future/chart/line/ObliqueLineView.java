/*
 * Lets the user draw and drag straight line segments over a candlestick chart supplied by a
 * KChartsView, reading its margins, pane heights, price ranges, visible window and candle data.
 * Segments live in the static list ThemeConfig.positionRecords; for each SignalDetail the code and
 * unit fields hold the start and end candle as "date time" strings, average and value hold the
 * start and end prices, count picks the pane and index records which control point a drag moves.
 * onTouchEvent creates or edits selected records and onDraw renders each selected one, using
 * priceToY and getDateIndex to turn stored prices and dates back into pixels. A close box at the
 * top right, whose geometry is repeated in isHitCloseArea and onDraw, deselects every record.
 * setChartView and setHandler must be called before the view draws or receives touches.
 */
package com.pellatec.future.chart.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.pellatec.future.chart.view.KChartsView;

import app.chart.williams.model.SignalDetail;
import trade.ui.ThemeConfig;

import java.util.HashMap;

public class ObliqueLineView extends View {

    /**
     * Supplies all geometry, price ranges and the OHLC list; it is dereferenced without a null
     * check in both drawing and touch handling.
     */
    private KChartsView chartView;

    private Paint linePaint;
    private Paint pointPaint;
    private Paint boxPaint;
    private Paint diagonalPaint;
    /**
     * Only used to measure the width of an eight-digit string with default text settings, which
     * sizes the close box when screenOrientation is not 1.
     */
    private Paint textPaint;

    /**
     * When true, touches in the lower pane create records with count 2 instead of 1; both counts
     * are mapped through the lower pane's price range.
     */
    private boolean flipped;

    /**
     * downX and downY hold the clamped ACTION_DOWN position, touchX and touchY the latest clamped
     * ACTION_MOVE position.
     */
    private float downX, downY, touchX, touchY;

    /**
     * In drawing mode a touch-down creates a new record; otherwise it picks a control point on the
     * existing selected records.
     */
    private boolean isDrawing;
    /**
     * Copied into the name of each record created in drawing mode.
     */
    private String lineName;

    /**
     * Receives empty message 20 when the close box is tapped and on every ACTION_UP.
     */
    private Handler handler;

    public void setChartView(KChartsView chartView){
        this.chartView = chartView;
    }


    /**
     * Tests the touch against the same rectangle onDraw strokes as the close box; the two blocks
     * must stay identical or the visible box and the hit area drift apart.
     */
    private boolean isHitCloseArea(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Width left to the right of the chart area; in orientation 1 it is both the width and the
        // height of the square box.
        float sideWidth = getWidth() - chartView.getChartWidth() - chartView.getMarginLeft();
        float boxStartX;
        float boxStartY;
        float boxEndX;
        float boxEndY;
        float boxSize = textPaint.measureText("00000000");

        // Orientation 1 fills the right-hand strip from the chart edge to the view edge; any other
        // value uses a square of boxSize against the view's right edge, both starting at the top
        // margin.
        if(ThemeConfig.screenOrientation == 1){
            boxStartX = chartView.getChartWidth() + chartView.getMarginLeft();
            boxStartY = chartView.getMarginTop();
            boxEndX =  chartView.getChartWidth() + sideWidth + chartView.getMarginLeft();
            boxEndY =  chartView.getMarginTop() + sideWidth ;
        }else {
            boxStartX = getWidth() - boxSize;
            boxStartY = chartView.getMarginTop();
            boxEndX =  getWidth();
            boxEndY =  chartView.getMarginTop() + boxSize;
        }



        // 判断触摸点是否在框内
        return (x >= boxStartX && x <= boxEndX && y >= boxStartY && y <= boxEndY);
    }

    /**
     * Keeps y inside the band from the top margin to the bottom margin so later price mapping
     * starts from an on-chart position; if the two limits cross, the top margin wins because it is
     * checked last.
     */
    private float clampY(float value){
        if(value > getHeight() - chartView.getMarginBottom()){
            value = getHeight() - chartView.getMarginBottom();
        }
        if(value < chartView.getMarginTop()){
            value = chartView.getMarginTop();
        }
        return value;
    }

    /**
     * Classifies y into the pane code stored as SignalDetail count: 0 for the upper pane and
     * anything above it, 1 or 2 for the lower pane depending on flipped, and -1 for the gap
     * between them. A record with count -1 maps to price 0 in yToPrice and to y 0 in priceToY.
     */
    private int getPointPosition(float y){
        float marginTop = chartView.getMarginTop();
        float upEndY = chartView.getMarginTop()+chartView.getUPChartHeight();
        float lowStartY = chartView.getMarginTop()+chartView.getUPChartHeight() +chartView.getMarginTop()+chartView.getUPToLow();
        float lowEndY = getHeight() - chartView.getMarginBottom();

        int position = 0;
        if(y <= upEndY){
            position = 0;
        }else if(y >= lowStartY){
            if(flipped){
                position = 2;
            }else{
                position = 1;
            }
        }else if(y>upEndY && y<lowStartY){
            position = -1;
        }
        return position;
    }


    /**
     * Moves a whole segment vertically for a middle-point drag: the touch y, clamped into the
     * record's pane, becomes a price, and its difference from the midpoint of the two stored
     * prices is added to both ends. Each end is then clamped on its own to the pane's price range,
     * so a line pushed past the range flattens instead of keeping its slope. Example: average 10,
     * value 14, midpoint 12; a touch mapping to 15 shifts both by 3 to 13 and 17, and a max of 16
     * turns that into 13 and 16.
     */
    private HashMap<String,Double> computeEndpointPrices(SignalDetail bean, float originY){

        HashMap<String,Double> map = new HashMap<>();

        double centerPrice = bean.getAverage();
        double centerPrice2 = bean.getValue();

        // Midpoint is computed from the lower of the two prices, so the order of start and end
        // does not matter.
        double midPrice;
        if(centerPrice2 > centerPrice){
            midPrice = centerPrice + (centerPrice2 - centerPrice) /2;
        }else{
            midPrice = centerPrice2 + (centerPrice - centerPrice2) /2;
        }

        float upPriceStartY = chartView.getMarginTop();
        float upPriceEndY = chartView.getMarginTop()+chartView.getUPChartHeight();
        float lowPriceStartY = chartView.getMarginTop()+chartView.getUPChartHeight()+chartView.getUPToLow();
        float lowPriceEndY = getHeight() - chartView.getMarginBottom();

        if(bean.getCount()==0){

            // Clamping to the upper pane keeps yToPrice inside the band it maps linearly.
            if( originY < upPriceStartY){
                originY = upPriceStartY;
            }
            if(originY > upPriceEndY){
                originY = upPriceEndY;
            }

            double maxPrice = chartView.getMaxPrice();
            double minPrice = chartView.getMinPrice();

            double caleHeight = chartView.getUPChartHeight();
            double yPrice = yToPrice(originY,bean);

            double goentPrice = yPrice - midPrice;

            centerPrice = centerPrice + goentPrice;
            centerPrice2 = centerPrice2 + goentPrice;

            if(centerPrice > maxPrice){
                centerPrice = maxPrice;
            }
            if(centerPrice < minPrice){
                centerPrice = minPrice;
            }

            if(centerPrice2 > maxPrice){
                centerPrice2 = maxPrice;
            }
            if(centerPrice2 < minPrice){
                centerPrice2 = minPrice;
            }
        }

        // A count of -1 matches neither branch, so the stored prices come back unchanged.
        if(bean.getCount()==1 || bean.getCount()==2){

            // Lower-pane records are clamped to the lower pane's band before conversion.
            if( originY < lowPriceStartY){
                originY = lowPriceStartY;
            }
            if(originY > lowPriceEndY){
                originY = lowPriceEndY;
            }

            double maxPrice = chartView.getLowMaxPrice();
            double minPrice = chartView.getLowMinPrice();


            double caleHeight = chartView.getDownChartHeight();
            double yPrice = yToPrice(originY,bean);

            double goentPrice = yPrice - midPrice;


            centerPrice = centerPrice + goentPrice;
            centerPrice2 = centerPrice2 + goentPrice;


            if(centerPrice > maxPrice){
                centerPrice = maxPrice;
            }
            if(centerPrice < minPrice){
                centerPrice = minPrice;
            }

            if(centerPrice2 > maxPrice){
                centerPrice2 = maxPrice;
            }
            if(centerPrice2 < minPrice){
                centerPrice2 = minPrice;
            }

        }

        // Keys "start" and "end" carry the new average and value; onTouchEvent reads them back by
        // these exact keys.
        map.put("start",centerPrice);
        map.put("end",centerPrice2);
        return map;
    }

    /**
     * Shifts both dates by originX candles. Each date is first located as an absolute data index
     * inside the visible window, and the result is clamped to [startIndex, startIndex +
     * showDataNum - 1] and to the last loaded candle. A date that is not found starts from index 0
     * and so ends up at the window start.
     */
    private HashMap<String,String> computeEndpointDates(SignalDetail bean, int originX){
        HashMap<String,String> map = new HashMap<>();

        String startDate = bean.getCode();
        String endDate = bean.getUnit();

        int startIndex = 0;
        int endIndex = 0;

        int startX = chartView.getmDataStartIndext();
        int endX = Math.min(chartView.getmDataStartIndext() + chartView.getmShowDataNum(), chartView.getOHLCData().size());
        // Scans only the visible loaded candles; if a date string occurs more than once the last
        // match wins.
        for (int i = startX; i < endX; i++) {
            String _d = chartView.getOHLCData().get(i).getDate()+" "+chartView.getOHLCData().get(i).getTime();
            if (startDate.equals(_d)) {
                startIndex = i+originX;
            }
            if(endDate.equals(_d)){
                endIndex = i+originX;
            }
        }

        // Example: window start 100, 50 candles shown but only 120 loaded gives endX 120; a start
        // found at 110 with originX 15 becomes 125 and is clamped to 119. The ends are clamped
        // independently, so a segment dragged against an edge shortens.
        if(startIndex >= endX){
            startIndex = endX - 1;
        }
        if(startIndex < startX){
            startIndex = startX;
        }


        if(endIndex >= endX){
            endIndex = endX - 1;
        }
        if(endIndex < startX){
            endIndex = startX;
        }

        // The clamped indices are turned back into the same "date time" format used for matching.
        String _d = chartView.getOHLCData().get(startIndex).getDate()+" "+chartView.getOHLCData().get(startIndex).getTime();
        String _d2 = chartView.getOHLCData().get(endIndex).getDate()+" "+chartView.getOHLCData().get(endIndex).getTime();

        map.put("start",_d);
        map.put("end",_d2);
        return map;
    }

    /**
     * Converts a pixel x into a 1-based candle slot by ceiling division of its distance from the
     * left margin by the candle width. Example: margin 20, width 10: x 40 divides exactly to 2,
     * while x 45 leaves a remainder, so the quotient is bumped by one and truncated to 3. A
     * remainder under one pixel counts as exact because it is cast to int first. The result is
     * clamped to 1..showDataNum.
     */
    private int getCandleIndex(int x){
        int index = (int)
                ( (int) ((x-chartView.getMarginLeft()) % (chartView.getCandleWidth())) ==0
                        ? (x-chartView.getMarginLeft()) / (chartView.getCandleWidth()) :
                        (x-chartView.getMarginLeft()) / (chartView.getCandleWidth())  + 1);
        if(index < 1){
            index = 1;
        }
        if(index > chartView.getmShowDataNum()){
            index = chartView.getmShowDataNum();
        }
        return index;
    }

    /**
     * Returns the 1-based slot in the visible window of the candle whose "date time" equals point,
     * the same slot numbering used when records are created. A date not in the window yields 1,
     * and onDraw multiplies the result by the candle width to get x.
     */
    private int getDateIndex(String point){
        int startX = chartView.getmDataStartIndext();
        int endX = chartView.getmDataStartIndext() + chartView.getmShowDataNum();

        if(endX > chartView.getOHLCData().size()){
            String startStr = "start:"+startX+"  count"+endX ;
            String errorStr = "越界时K线数组大小:"+chartView.getOHLCData().size();
        }

        int dateIndex = 0;
        for (int i = startX; i < endX; i++) {
            String _d = "";
            // Window positions past the end of the loaded list are not read from it.
            if(i < chartView.getOHLCData().size()){
                _d = chartView.getOHLCData().get(i).getDate()+" "+chartView.getOHLCData().get(i).getTime();
            }

            if (point.equals(_d)) {
                // If a date repeats, the last match wins.
                dateIndex = i - startX + 1;
            }
        }

        // Here only equality can trigger the cap, since i - startX + 1 never exceeds showDataNum.
        if(dateIndex >= chartView.getmShowDataNum()){
            dateIndex = chartView.getmShowDataNum();
        }
        if(dateIndex < 1){
            dateIndex = 1;
        }

        return dateIndex;
    }


    /**
     * Paints are built once here; line and point colours are overwritten from ThemeConfig on every
     * draw.
     */
    public ObliqueLineView(Context context) {
        super(context);
        init();
    }

    /**
     * Must be set before the first ACTION_UP or close-box tap, which post message 20 without a
     * null check.
     */
    public void setHandler(Handler handler){
        this.handler = handler;
    }
    public void setLineName(String lineName){
        this.lineName = lineName;
    }
    /**
     * Switches what ACTION_DOWN does; a change applies from the next gesture onward.
     */
    public void setDrawing(boolean isDrawing){
        this.isDrawing = isDrawing;
    }

    /**
     * The green and yellow set here are replaced by ThemeConfig.lineColor at the start of each
     * onDraw, so only the red box paints keep their colours.
     */
    private void init() {
        linePaint = new Paint();
        linePaint.setColor(Color.GREEN);
        linePaint.setStrokeWidth(5.0f);
        linePaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setColor(Color.YELLOW);
        pointPaint.setAntiAlias(true);

        boxPaint = new Paint();
        boxPaint.setColor(Color.RED);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(5);


        diagonalPaint = new Paint();
        diagonalPaint.setColor(Color.RED);
        diagonalPaint.setStyle(Paint.Style.STROKE);
        diagonalPaint.setAntiAlias(true);
        diagonalPaint.setStrokeWidth(5.0f);

        textPaint = new Paint();

    }

    /**
     * Maps a pixel y to a price linearly within the pane chosen by the record's count, so count
     * must be set first. Upper pane: price = min + (pane bottom - y) * (max - min) / pane height.
     * Example: top margin 10, pane height 100, prices 100..140: y 60 lies 50 px above the bottom
     * at 0.4 per px, giving 120. In the upper pane a y above its top is not clamped and gives a
     * price above max.
     */
    private double yToPrice(float y,SignalDetail bean){

        float upPriceStartY = chartView.getMarginTop();
        float upPriceEndY = chartView.getMarginTop()+chartView.getUPChartHeight();
        float lowPriceStartY = chartView.getMarginTop()+chartView.getUPChartHeight()+chartView.getUPToLow();
        float lowPriceEndY = getHeight() - chartView.getMarginBottom();


        if(bean.getCount() ==0){
            double maxPrice = chartView.getMaxPrice();
            double minPrice =  chartView.getMinPrice();
            double caleHeight =  maxPrice - minPrice;

            double ratio = caleHeight / chartView.getUPChartHeight();

            float caleY = (chartView.getMarginTop()+chartView.getUPChartHeight()) -y;

            if(caleHeight != 0){
                // 低于上图区域底部时取最低价
                return (y > upPriceEndY ? 0 : caleY *ratio) + minPrice;
            }
            // An empty price range returns 0, as does any count other than 0, 1 or 2.
            return 0f;
        }
        if(bean.getCount() ==1 || bean.getCount() ==2){
            double maxPrice = chartView.getLowMaxPrice();
            double minPrice =  chartView.getLowMinPrice();

            double caleHeight =  maxPrice - minPrice;
            double ratio = caleHeight /  chartView.getDownChartHeight();

            // Lower-pane distances are measured up from the view height minus the bottom margin,
            // the same baseline priceToY uses.
            float caleY = getHeight() - chartView.getMarginBottom() -y;

            if(caleHeight != 0) {
                // 高于下图区域顶部时取最高价
                return (y < lowPriceStartY ? caleHeight : caleY * ratio) + minPrice;
            }
            return 0f;
        }

        return 0f;
    }

    /**
     * Gives the number of whole candles between the touch x and the segment's current midpoint,
     * used to shift both dates in a middle-point drag. Both dates are found as 1-based window
     * slots (0 when absent) and the midpoint is their average times the candle width. Example:
     * slots 3 and 7, width 10, midpoint 50; a touch at 78 gives 2.8, truncated to 2. The midpoint
     * is recomputed from the updated dates on each move, so offsets accumulate as the finger
     * travels.
     */
    private int getCandleOffset(SignalDetail bean,float currentTouchX){
        String startDate = bean.getCode();
        String endDate = bean.getUnit();

        int startIndex = 0;
        int endIndex = 0;

        int startX = chartView.getmDataStartIndext();
        int endX = Math.min(chartView.getmDataStartIndext() + chartView.getmShowDataNum(), chartView.getOHLCData().size());
        for (int i = startX; i < endX; i++) {
            String _d = chartView.getOHLCData().get(i).getDate()+" "+chartView.getOHLCData().get(i).getTime();
            if (startDate.equals(_d)) {
                startIndex = i-startX + 1;
            }
            if(endDate.equals(_d)){
                endIndex = i-startX + 1;
            }
        }

        // The three branches produce the same midpoint whatever the order of the slots, so the
        // initial touch value is always replaced.
        float currentStartX = currentTouchX;
        if(startIndex < endIndex){
            currentStartX =   (float) (startIndex * chartView.getCandleWidth() + (endIndex * chartView.getCandleWidth() - startIndex * chartView.getCandleWidth())/2);
        }
        if(startIndex > endIndex){
            currentStartX =   (float) (endIndex * chartView.getCandleWidth() + (startIndex * chartView.getCandleWidth() - endIndex * chartView.getCandleWidth())/2);
        }
        if(startIndex == endIndex){
            currentStartX =   (float) (endIndex * chartView.getCandleWidth() + (startIndex * chartView.getCandleWidth() - endIndex * chartView.getCandleWidth())/2);
        }
        // The cast truncates toward zero, so a touch less than one candle from the midpoint on
        // either side yields 0 and leaves the dates unchanged.
        int candleOffset = (int) ((currentTouchX - currentStartX)/chartView.getCandleWidth());

        return candleOffset;
    }

    /**
     * Inverse of yToPrice: divides the price's distance above the pane minimum by the price per
     * pixel and subtracts that from the pane's bottom edge. A count other than 0, 1 or 2 returns y
     * 0.
     */
    private float priceToY(SignalDetail bean,double price){
        float setY = 0f;

        double minPrice = 0f;
        if(bean.getCount() == 0){
            double upperPrie = chartView.getMaxPrice();
            minPrice = chartView.getMinPrice();
            double oneLinPrie = (upperPrie - minPrice) / (double) chartView.getUPChartHeight();
            // Example: prices 100..140 over a 100 px pane give 0.4 per px; price 120 lands 50 px
            // above the pane bottom at marginTop + 100.
            setY = (float) ((chartView.getUPChartHeight() + chartView.getMarginTop()) - (price - minPrice) / oneLinPrie);
        }else if(bean.getCount() ==1||bean.getCount() ==2){
            double upperPrie = chartView.getLowMaxPrice();
            minPrice = chartView.getLowMinPrice();
            double oneLinPrie = (upperPrie - minPrice) / (double) chartView.getDownChartHeight();
            setY = (float) ((getHeight()-chartView.getMarginBottom()) - (price -minPrice) / oneLinPrie);
        }
        return setY;
    }

    /**
     * 选择离点击坐标最近的控制点（起点、中点或终点）
     */
    private void selectNearestPoint(float x,float y) {

        // Only selected records take part, and each gets its own index, so several selected
        // records can be grabbed at different points.
        for (int i = 0; i < ThemeConfig.positionRecords.size(); i++) {
            if(!ThemeConfig.positionRecords.get(i).isSelected()){
                continue;
            }
            String startDate = ThemeConfig.positionRecords.get(i).getCode();
            double averagePrice = ThemeConfig.positionRecords.get(i).getAverage();
            String endDate = ThemeConfig.positionRecords.get(i).getUnit();
            double centerPrice = ThemeConfig.positionRecords.get(i).getValue();


            // Defaulting to slot 1 matches the fallback in getDateIndex, so the points tested here
            // sit where onDraw drew them.
            int startIndex = 1;
            int endIndex = 1;

            int startX = chartView.getmDataStartIndext();
            int endX = Math.min(chartView.getmDataStartIndext() + chartView.getmShowDataNum(), chartView.getOHLCData().size());
            for (int j = startX; j < endX; j++) {
                String _d = chartView.getOHLCData().get(j).getDate()+" "+chartView.getOHLCData().get(j).getTime();
                if (startDate.equals(_d)) {
                    startIndex = j-startX + 1;
                }
                if(endDate.equals(_d)){
                    endIndex = j-startX + 1;
                }
            }

            // As in onDraw, x positions are slot times candle width, without the left margin.
            float startXPoint = (float) (startIndex * chartView.getCandleWidth());
            float endXPoint = (float) (endIndex * chartView.getCandleWidth());

            float startYPoint = priceToY(ThemeConfig.positionRecords.get(i), averagePrice) ;
            float endYPoint = priceToY(ThemeConfig.positionRecords.get(i), centerPrice);

            float boxX = startXPoint<endXPoint ? startXPoint + (endXPoint - startXPoint)/2 : endXPoint + (startXPoint-endXPoint)/2;
            float boxY = startYPoint<endYPoint ? startYPoint + (endYPoint-startYPoint)/2 : endYPoint + (startYPoint-endYPoint)/2;


            double startDistance =  Math.sqrt(Math.pow(x - startXPoint, 2) + Math.pow(y - startYPoint, 2));
            double boxDistance =  Math.sqrt(Math.pow(x - boxX, 2) + Math.pow(y - boxY, 2));
            double endDistance =  Math.sqrt(Math.pow(x - endXPoint, 2) + Math.pow(y - endYPoint, 2));

            // Strict comparisons mean an exact tie between two points matches no branch and the
            // record keeps its previous index.
            if(startDistance <boxDistance && startDistance <endDistance){
               ThemeConfig.positionRecords.get(i).setIndex(0);

            }
            if(boxDistance <startDistance && boxDistance <endDistance){
               ThemeConfig.positionRecords.get(i).setIndex(1);

            }
            if(endDistance <startDistance && endDistance <boxDistance){
               ThemeConfig.positionRecords.get(i).setIndex(2);

            }

        }
    }



    /**
     * Draws each selected record as a line with dots at both ends and at the midpoint, then the
     * close box with one diagonal; unselected records are not drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reading the colour on every pass lets a theme change apply on the next invalidate.
        linePaint.setColor(ThemeConfig.lineColor);
        pointPaint.setColor(ThemeConfig.lineColor);

        for (int i = 0; i < ThemeConfig.positionRecords.size(); i++) {
            if(!ThemeConfig.positionRecords.get(i).isSelected()){
                continue;
            }
            double startXValue = ThemeConfig.positionRecords.get(i).getAverage();
            double startYValue = ThemeConfig.positionRecords.get(i).getValue();

            float startYPoint = priceToY(ThemeConfig.positionRecords.get(i), startXValue) ;
            float endYPoint = priceToY(ThemeConfig.positionRecords.get(i), startYValue) ;

            // Dates become x through 1-based window slots, so a slot-1 point sits one candle width
            // from the view's left edge.
            float startX =  (float) (getDateIndex(ThemeConfig.positionRecords.get(i).getCode()) * chartView.getCandleWidth());
            float endX =  (float) (getDateIndex(ThemeConfig.positionRecords.get(i).getUnit()) * chartView.getCandleWidth());

            // This midpoint dot is the point selectNearestPoint compares against for a
            // whole-segment drag.
            float boxX = startX<endX ? startX + (endX - startX)/2 : endX + (startX-endX)/2;
            float boxY = startYPoint<endYPoint ? startYPoint + (endYPoint-startYPoint)/2 : endYPoint + (startYPoint-endYPoint)/2;

            canvas.drawLine(startX, startYPoint, endX, endYPoint, linePaint);
            canvas.drawCircle(startX, startYPoint, 8f, pointPaint);
            canvas.drawCircle(boxX, boxY, 8f, pointPaint);
            canvas.drawCircle(endX, endYPoint, 8f, pointPaint);
        }

        // This rectangle must match isHitCloseArea so the tap target lines up with what is drawn.
        float sideWidth = getWidth() - chartView.getChartWidth() - chartView.getMarginLeft();
        float startX;
        float startY;
        float endX;
        float endY;
        float boxSize = textPaint.measureText("00000000");

        if(ThemeConfig.screenOrientation == 1){
            startX = chartView.getChartWidth() + chartView.getMarginLeft();
            startY = chartView.getMarginTop();
            endX =  chartView.getChartWidth() + sideWidth + chartView.getMarginLeft();
            endY =  chartView.getMarginTop() + sideWidth ;
        }else {
            startX = getWidth() - boxSize;
            startY = chartView.getMarginTop();
            endX =  getWidth();
            endY =  chartView.getMarginTop() + boxSize;
        }

        canvas.drawRect(startX, startY, endX, endY, boxPaint);

        // The diagonal runs from bottom-left to top-right, inset 10 px from each corner.
        canvas.drawLine(startX+10, endY-10, endX-10, startY+10, diagonalPaint);

    }



    /**
     * Always returns true, so the view keeps receiving the MOVE and UP events of every gesture
     * that starts on it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The close box takes priority over drawing and selection: it deselects every
                // record, which hides them from the next onDraw, and notifies the handler.
                if(isHitCloseArea(event)){
                    for (int i = 0; i < ThemeConfig.positionRecords.size(); i++) {
                        if(ThemeConfig.positionRecords.get(i).isSelected()){
                           ThemeConfig.positionRecords.get(i).setSelected(false);
                        }
                    }
                    handler.sendEmptyMessage(20);
                    return true;
                }
                downX = event.getX();
                downY = event.getY();
                // Clamping before getPointPosition and yToPrice keeps the new record's pane and
                // prices based on an on-chart y.
                downY = clampY(downY);

                int startCandleIndex = getCandleIndex((int) downX);

                if(isDrawing) {


                    SignalDetail bean = new SignalDetail();
                    // Turns the 1-based slot into an absolute index into the OHLC list; a slot
                    // past the loaded data ends the event without creating a record.
                    int _sTag = chartView.getmDataStartIndext() + startCandleIndex - 1;
                    if (_sTag >= chartView.getOHLCData().size()) {
                        return true;
                    }
                    String startDateStr = chartView.getOHLCData().get(_sTag).getDate() + " " + chartView.getOHLCData().get(_sTag).getTime();
                    bean.setName(lineName);
                    // count must be assigned before the two yToPrice calls, since they choose the
                    // pane from it.
                    bean.setCount(getPointPosition(downY));
                    bean.setCode(startDateStr);
                    bean.setAverage(yToPrice(downY, bean));
                    // Start and end begin at the same candle and price, a zero-length segment that
                    // the following moves stretch.
                    bean.setUnit(startDateStr);
                    bean.setValue(yToPrice(downY, bean));
                    // Index 2 makes the end point follow the finger for the rest of the gesture.
                    bean.setIndex(2);
                    bean.setSelected(true);

                    ThemeConfig.positionRecords.add(bean);
                }else{
                    // Outside drawing mode the touch only decides which point of each selected
                    // record the moves will drag.
                    selectNearestPoint(downX,downY);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                touchY = clampY(touchY);

                int currentCandleIndex = getCandleIndex((int) touchX);

                for (int i = 0; i < ThemeConfig.positionRecords.size(); i++) {
                    if(ThemeConfig.positionRecords.get(i).isSelected()){


                        // When the candle under the finger lies past the loaded data, the event
                        // ends here and invalidate is not reached.
                        int _cTag = chartView.getmDataStartIndext() + currentCandleIndex -1;
                        if (_cTag >= chartView.getOHLCData().size()) {
                            return true;
                        }
                        String currentDateStr = chartView.getOHLCData().get(_cTag).getDate()+" "+chartView.getOHLCData().get(_cTag).getTime();
                        // Index 0 moves the start point to the finger's candle and price.
                        if(ThemeConfig.positionRecords.get(i).getIndex()==0){
                            ThemeConfig.positionRecords.get(i).setCode(currentDateStr);
                            ThemeConfig.positionRecords.get(i).setAverage( yToPrice(touchY, ThemeConfig.positionRecords.get(i)));
                        }
                        if(ThemeConfig.positionRecords.get(i).getIndex()==1){
                            // The candle offset must be taken before the dates are rewritten,
                            // because it is measured from the segment's current midpoint.
                            int candleOffset = getCandleOffset(ThemeConfig.positionRecords.get(i),touchX);
                            HashMap<String,Double> priceMap = computeEndpointPrices(ThemeConfig.positionRecords.get(i),touchY);
                            HashMap<String,String> dateMap = computeEndpointDates(ThemeConfig.positionRecords.get(i),candleOffset);

                            String offsetStartDate = dateMap.get("start");
                            String offsetEndDate = dateMap.get("end");
                            double centerPrice = priceMap.get("start");
                            double centerPrice2 = priceMap.get("end");
                            ThemeConfig.positionRecords.get(i).setCode(offsetStartDate);
                            ThemeConfig.positionRecords.get(i).setAverage(centerPrice);
                            ThemeConfig.positionRecords.get(i).setUnit(offsetEndDate);
                            ThemeConfig.positionRecords.get(i).setValue(centerPrice2);
                        }
                        // Index 2 moves the end point, the default for freshly drawn lines.
                        if(ThemeConfig.positionRecords.get(i).getIndex()==2){
                            ThemeConfig.positionRecords.get(i).setUnit(currentDateStr);
                            ThemeConfig.positionRecords.get(i).setValue(yToPrice(touchY, ThemeConfig.positionRecords.get(i)));
                        }
                    }
                }
                // Redraws once after all selected records are updated.
                invalidate();

                break;
            // Lifting the finger deselects every record, so onDraw stops showing them, and posts
            // message 20 to the handler.
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < ThemeConfig.positionRecords.size(); i++) {
                    if(ThemeConfig.positionRecords.get(i).isSelected()){
                       ThemeConfig.positionRecords.get(i).setSelected(false);
                    }
                }
                handler.sendEmptyMessage(20);
                break;
        }

        return true;
    }

}
