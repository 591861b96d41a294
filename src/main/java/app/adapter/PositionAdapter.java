/*
 * Lists HoldOrder entries in a RecyclerView. Each entry is drawn either as a compact summary row
 * or, when its expand flag is set, as a larger row with quote figures, an FSLineView chart and
 * four action buttons. getItemViewType maps the expand flag to view type 0 or 1, and
 * onCreateViewHolder and onBindViewHolder pick ItemHolder or ExpandHolder from that type. Row taps
 * go to an ItemClickListener, while the expanded row's buttons and chart tap go to a
 * HoldOrderListener. calcFloatProfit updates profit figures in place as per-position updates
 * arrive, and setData replaces the whole list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.HoldOrder;
import com.pellatec.future.bean.ResFloatProfit;
import com.pellatec.future.bean.ResHoldOrder;
import com.pellatec.future.chart.view.FSLineView;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.kline.DecimalUtils;
import app.kline.StringUtils;
import app.listener.HoldOrderListener;
import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓
 */

public class PositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Payload tag that calcFloatProfit passes with notifyItemChanged.
     */
    private static final String PAYLOAD_PROFIT = "123456";

    private List<HoldOrder> orders = new ArrayList<>();
    private Context context;

    /**
     * Copies the entries into the adapter-owned list; the caller's list is not watched afterwards,
     * so later changes need setData.
     */
    public PositionAdapter(Context context, List<HoldOrder> orders) {
        this.context = context;
        this.orders.clear();
        this.orders.addAll(orders);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        TextView name, bsText, count, stopProfit, openPrice, floatProfit, stopLoss;
        AutoLinearLayout layout;

        public ItemHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.item_position_list_name);
            bsText = (TextView) itemView.findViewById(R.id.item_position_list_bs);
            count = (TextView) itemView.findViewById(R.id.item_position_list_count);
            stopProfit = (TextView) itemView.findViewById(R.id.item_position_list_stop_profit);
            openPrice = (TextView) itemView.findViewById(R.id.item_position_list_open);
            floatProfit = (TextView) itemView.findViewById(R.id.item_position_list_float);
            stopLoss = (TextView) itemView.findViewById(R.id.item_position_list_stop_loss);
            layout = (AutoLinearLayout)itemView. findViewById(R.id.item_position_list_layout);
        }
    }

    /**
     * Expanded row. Its constructor wires the four buttons and the chart to this holder once, so
     * the handlers below find their order from the holder's current layout position rather than
     * from a value captured at bind.
     */
    public class ExpandHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FSLineView.FSViewListener{

        FSLineView   chart;
        TextView closeButton, chartButton, backhandButton, stopButton;
        AutoLinearLayout expandLayout;
        // 合约行情
        TextView lastPrice, change, changePer, buyPrice, buyNum;
        TextView salePrice, saleNum, highPrice, lowPrice, volume;

        public ExpandHolder(View itemView) {
            super(itemView);

            chart = (FSLineView)itemView.findViewById(R.id.position_content_fschart);
            closeButton = (TextView)itemView.findViewById(R.id.position_content_close);
            chartButton = (TextView)itemView.findViewById(R.id.position_content_chart);
            backhandButton = (TextView)itemView.findViewById(R.id.position_content_backhand);
            stopButton = (TextView)itemView.findViewById(R.id.position_content_stop);
            expandLayout = (AutoLinearLayout) itemView.findViewById(R.id.position_layout_expand);

            lastPrice = (TextView) itemView.findViewById(R.id.position_content_last_price);
            change = (TextView) itemView.findViewById(R.id.position_content_change);
            changePer = (TextView) itemView.findViewById(R.id.position_content_change_per);
            buyPrice = (TextView) itemView.findViewById(R.id.position_content_buy_price);
            buyNum = (TextView) itemView.findViewById(R.id.position_content_buy_num);
            salePrice = (TextView) itemView.findViewById(R.id.position_content_sale_price);
            saleNum = (TextView) itemView.findViewById(R.id.position_content_sale_num);
            highPrice = (TextView) itemView.findViewById(R.id.position_content_high_price);
            lowPrice = (TextView) itemView.findViewById(R.id.position_content_low_price);
            volume = (TextView) itemView.findViewById(R.id.position_content_volume);

            closeButton.setOnClickListener(this);
            chartButton.setOnClickListener(this);
            backhandButton.setOnClickListener(this);
            stopButton.setOnClickListener(this);
            chart.setFSViewListener(this);
        }

        /**
         * Each button id maps to one listener method, and that method receives the result of
         * clone() on a list entry chosen from the layout position. Ids without a case are ignored,
         * and nothing happens while no action listener is set.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.position_content_close:
                    if(actionListener != null){
                        HoldOrder order = (HoldOrder) orders.get(getLayoutPosition() - 1).clone();
                        actionListener.close(order);
                    }
                    break;
                case R.id.position_content_chart:
                    if(actionListener != null){
                        HoldOrder order = (HoldOrder) orders.get(getLayoutPosition() - 1).clone();
                        actionListener.trade(order);
                    }
                    break;
                case R.id.position_content_backhand:
                    if(actionListener != null){
                        HoldOrder order = (HoldOrder)orders.get(getLayoutPosition() - 1).clone();
                        actionListener.backHand(order);
                    }
                    break;
                case R.id.position_content_stop:
                    if(actionListener != null){
                        HoldOrder order = (HoldOrder)orders.get(getLayoutPosition() - 1).clone();
                        actionListener.stop(order);
                    }
                    break;

                default:break;
            }
        }

        /**
         * A chart tap passes the list entry itself to showChart, not a clone.
         */
        @Override
        public void OnFsClick() {
            if(actionListener != null){
                actionListener.showChart(orders.get(getLayoutPosition() - 1));
            }
        }

        @Override
        public void OnFsLongClick() {

        }
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Returns type 0 for a collapsed entry and 1 for an expanded one; onCreateViewHolder relies on
     * the same two numbers, so the two methods must stay in step.
     */
    @Override
    public int getItemViewType(int position) {
        HoldOrder order = orders.get(position);
        if(!order.isExpand()){
            return 0;
        }
        else{
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        HoldOrder order = orders.get(position);

        if(viewHolder instanceof ItemHolder){
            ItemHolder holder = (ItemHolder) viewHolder;
            holder.name.setText(order.getName());
            // Side value 83 shows 卖 (sell) and any other value 买 (buy). Open/close value 0 appends
            // 开 (open) and any other value 平 (close), so side 83 with openClose 0 gives 卖开.
            String bs = order.getOrderSide() == 83 ? "卖" : "买";
            bs += order.getOpenClose() == 0 ? "开" : "平";
            holder.bsText.setText(bs);
            holder.count.setText("" + order.getQuantity());
            // The stopProfit view shows the currency type and the stopLoss view shows the margin
            // rounded to 2 decimals. Float profit is also rounded to 2 decimals, while the open
            // price is rounded by the contract tick size.
            holder.stopProfit.setText(order.getCurrencyType() + "");
            holder.stopLoss.setText(DecimalUtils.roundScale(order.getMargin(), 2) + "");
            holder.floatProfit.setText(DecimalUtils.roundScale(order.getFloatProfit(), 2) + "");
            holder.openPrice.setText(DecimalUtils.roundByTick(order.getOpen(), order.getFutureTickSize()) + "");
            holder.layout.setBackground(order.getBgDrawable());

            // Click handlers are reattached at every bind and read the position at tap time, so a
            // recycled row reports its current position.
            viewHolder.itemView.setOnClickListener(new   View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    if (itemListener != null) {
                        itemListener.onItemClick(viewHolder.itemView, position);
                    }
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    if (itemListener != null) {
                        itemListener.onItemLongClick(viewHolder.itemView, position);
                    }
                    return false;
                }
            });
        }
        else if(viewHolder instanceof ExpandHolder){
            final ExpandHolder holder = (ExpandHolder) viewHolder;
            // Both row types take their background from the order's own drawable.
            holder.expandLayout.setBackground(order.getBgDrawable());

            // Quote fields are always rebound. The chart below is only updated when there is data,
            // and hidden otherwise.
            bindQuote(order, holder);
            // 数据不为空，则设置数据
            if(order.getFsList() != null && order.getFsList().size() != 0){
                holder.chart.setVisibility(View.VISIBLE);
                holder.chart.setTimeData(order.getFsList());
            }
            else{
                // INVISIBLE rather than GONE keeps the chart's space, so the row's height does not
                // change when chart data is missing.
                holder.chart.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * set quote data
     * @param holder
     */
    private void  bindQuote(HoldOrder ho, ExpandHolder holder){
        // Volume above 100,000,000 is shown in units of 亿 (10^8), and volume above 10,000 in units
        // of 万 (10^4), rounded to 2 decimals. The limits are strict, so exactly 100,000,000 shows
        // as 10000 with 万 and exactly 10,000 shows the raw number. For example, 300,000,000
        // becomes 3 with 亿.
        String volume;// 成交量
        if(ho.getQuote_volume() > 100000000){
            volume = DecimalUtils.roundScale(ho.getQuote_volume() / 100000000, 2) + "亿";
        }
        else if(ho.getQuote_volume() > 10000){
            volume = DecimalUtils.roundScale(ho.getQuote_volume() / 10000, 2) + "万";
        }
        else{
            volume = ho.getQuote_volume() + "";
        }

        // Prices are formatted by the contract's tick size. The minus sign before the change
        // percentage comes from the sign of change, not from the percentage value.
        double tick = ho.getFutureTickSize();
        // 当前价格
        holder.lastPrice.setText(DecimalUtils.formatByTick(ho.getQuote_lastPrice(), tick));
        // 涨跌额
        holder.change.setText(StringUtils.trimTrailingZeros(DecimalUtils.roundByTick(ho.getQuote_change(), tick)));// 涨跌额
        // 涨跌幅度
        holder.changePer.setText((ho.getQuote_change() < 0 ? "-" : "") + StringUtils.trimTrailingZeros(DecimalUtils.roundScale(ho.getQuote_changePer(), 2)) + "%");// 涨跌幅度
        //买入价
        holder.buyPrice.setText(DecimalUtils.formatByTick(ho.getQuote_buyPrice(), tick));
        //卖出价
        holder.salePrice.setText(DecimalUtils.formatByTick(ho.getQuote_salePrice(), tick));
        // 买入量
        holder.buyNum.setText(ho.getQuote_buyNum() + "");
        // 卖出量
        holder.saleNum.setText(ho.getQuote_saleNum() + "");
        // 最高价
        holder.highPrice.setText(DecimalUtils.formatByTick(ho.getQuote_highPrice(), tick));
        // 最低价
        holder.lowPrice.setText(DecimalUtils.formatByTick(ho.getQuote_lowPrice(), tick));

        // 交易量
        holder.volume.setText(volume);

        // 设置涨跌颜色
        if(ho.getQuote_change() > 0) holder.lastPrice.setTextColor(ContextCompat.getColor(context, R.color.quote_red_color));
        else if(ho.getQuote_change() < 0) holder.lastPrice.setTextColor(ContextCompat.getColor(context, R.color.quote_green_color));
        else holder.lastPrice.setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white));

        // The other six quote fields share one color chosen by the same rule as the last price:
        // red for a positive change, green for a negative one and white for zero. For example, a
        // change of -0.5 makes them all green.
        int lastColor;
        if(ho.getQuote_change() > 0) lastColor = ContextCompat.getColor(context, R.color.quote_red_color);
        else if(ho.getQuote_change() < 0) lastColor = ContextCompat.getColor(context, R.color.quote_green_color);
        else lastColor = ContextCompat.getColor(context, com.just.agentweb.R.color.white);
        holder.change.setTextColor(lastColor);
        holder.buyPrice.setTextColor(lastColor);
        holder.salePrice.setTextColor(lastColor);
        holder.changePer.setTextColor(lastColor);
        holder.highPrice.setTextColor(lastColor);
        holder.lowPrice.setTextColor(lastColor);
    }

    /**
     * viewType 0 inflates the summary layout; any other value inflates the expanded layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_position_list, parent, false)) :
                new ExpandHolder(LayoutInflater.from(context).inflate(R.layout.item_position_list_expand, parent, false));
    }

    /**
     * 计算本地浮动盈亏
     * @param rfp
     */
    public void calcFloatProfit(ResFloatProfit rfp){
        // Every order whose position-number map holds the update's key is recomputed, not just the
        // first, and each gets its own change notice. The matching detail takes the new value,
        // then the order's float profit is rebuilt as the sum over all its details. For example,
        // details at 10 and -4, with the update setting the second to 6, give 16.
        for(int i = 0; i < orders.size(); i++){
            HoldOrder order = orders.get(i);
            if(order.getNoMap().containsKey(rfp.getPositionNo())){
                double f = 0d;
                for(ResHoldOrder r : order.getDetailList()){
                    // equals is called on the detail's number, so a detail with a null position
                    // number throws here.
                    if(r.getPositionNo().equals(rfp.getPositionNo())){
                        r.setPositionProfit(rfp.getPositionProfit());
                    }
                    f += r.getPositionProfit();
                }
                order.setFloatProfit(f);
                // Only the changed row is notified, with PAYLOAD_PROFIT attached, instead of
                // refreshing the whole list.
                notifyItemChanged(i, PAYLOAD_PROFIT);
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy. Changing it skips notification, so call setData
     * or a notify method afterwards.
     */
    public List<HoldOrder> getData() {
        return orders;
    }

    /**
     * 刷新数据
     *
     * @param orders
     */
    public void setData(List<HoldOrder> orders){
        // Clears and refills the adapter-owned list, then redraws every row, including expanded
        // ones.
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    // ItemClick
    private ItemClickListener itemListener;

    public void setOnItemClickLitener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Receives the close, trade, backhand, stop and chart-tap actions from expanded rows; while it
     * is null, those taps do nothing.
     */
    public void setActionListener(HoldOrderListener actionListener) {
        this.actionListener = actionListener;
    }

    private HoldOrderListener actionListener;
}
