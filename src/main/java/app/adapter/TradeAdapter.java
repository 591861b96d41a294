/*
 * Renders trade fill records as rows showing time, price, present quantity, warehouse and
 * open/close text. The quantity and open/close texts are coloured by trade direction. Rows come
 * from an adapter-owned list that the constructor fills and setData replaces, with every row fully
 * redrawn. Click handlers look up the listener only when an event happens and forward the row view
 * with its current layout position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.proto.FillData;
import trade.ui.CloseModeText;
import com.pellatec.wf250415.firm.R;

import java.util.ArrayList;
import java.util.List;

public class TradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Copies of the caller's references, so the caller's later list changes appear only through
     * setData.
     */
    private List<FillData> items = new ArrayList<>();
    private ItemClickListener listener;

    public TradeAdapter(Context context, List<FillData> goPacketList) {
        this.context = context;
        items.clear();
        items.addAll(goPacketList);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TradeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pankou_trade, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {

        FillData fillData = items.get(i);
        String time1 = fillData.getTime();
        // The time string must contain a space and a '.' after it: the second space-separated
        // part, e.g. "09:30:15.250", is cut at its first dot to show "09:30:15", and a value
        // without either character throws.
        String time =  time1.split(" ")[1];
        ((TradeViewHolder)holder).timeView.setText(time.substring(0,time.indexOf(".")));
        ((TradeViewHolder)holder).priceView.setText(fillData.getPrice()+"");

        // Casting to int drops the fraction, so a present value of 3.9 shows as 3.
        float dan = fillData.getPresent();
        ((TradeViewHolder)holder).presentView.setText(((int)dan)+"");

        ((TradeViewHolder)holder).warehouseView.setText(fillData.getWarehouse()+"");
        ((TradeViewHolder)holder).ocView.setText(CloseModeText.textOf(fillData.getOc()));
        // Direction 1 is red and 2 is green, and any other value is white; every branch colours
        // both views, so recycled rows never keep an old colour.
        if(fillData.getDirection() == 1){
            ((TradeViewHolder)holder).presentView.setTextColor(ContextCompat.getColor(context,R.color.quote_red_color));
            ((TradeViewHolder)holder).ocView.setTextColor(ContextCompat.getColor(context,R.color.quote_red_color));
        }else if(fillData.getDirection() == 2){
            ((TradeViewHolder)holder).presentView.setTextColor(ContextCompat.getColor(context,R.color.quote_green_color));
            ((TradeViewHolder)holder).ocView.setTextColor(ContextCompat.getColor(context,R.color.quote_green_color));
        }else{
            ((TradeViewHolder)holder).presentView.setTextColor(ContextCompat.getColor(context,com.just.agentweb.R.color.white));
            ((TradeViewHolder)holder).ocView.setTextColor(ContextCompat.getColor(context,com.just.agentweb.R.color.white));
        }
        // Handlers are set on every bind and check the listener at click time, so clicks before a
        // listener exists do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                if(listener != null) {
                    listener.onItemClick(holder.itemView, pos);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getLayoutPosition();
                if(listener != null) {
                    listener.onItemLongClick(holder.itemView, pos);
                }

                // Returning false leaves the long press unconsumed, so a normal click may follow.
                return false;
            }
        });
    }

    /**
     * Caches the five text views of one row so that binding does not look them up again.
     */
    public class TradeViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView priceView;
        TextView presentView;
        TextView warehouseView;
        TextView ocView;
        public TradeViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.item_pankou_trade_time);
            priceView = (TextView) itemView.findViewById(R.id.item_pankou_trade_price);
            presentView = (TextView) itemView.findViewById(R.id.item_pankou_trade_present);
            warehouseView = (TextView) itemView.findViewById(R.id.item_pankou_trade_warehouse);
            ocView = (TextView) itemView.findViewById(R.id.item_pankou_trade_oc);
        }
    }

    /**
     * Replaces every fill record and redraws all rows, recomputing the time text and colours.
     */
    public void setData(List<FillData> goPacketList){
        items.clear();
        items.addAll(goPacketList);
        notifyDataSetChanged();
    }
}
