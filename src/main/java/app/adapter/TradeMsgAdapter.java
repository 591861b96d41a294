/*
 * Shows SysMsg items as message rows mixed with date header rows, with each item's getItemType
 * choosing the kind: 0 builds a message row and any other value builds a header. Both kinds split
 * createAt on a space; headers show the part before it and message rows show the part after it.
 * Message rows also show a status label from OrderStatusText, the detail text, and a state badge
 * whose visibility and background depend on the trade state code. Row taps and long taps send
 * layout positions to an optional ItemClickListener, and setData replaces the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.SysMsg;
import com.pellatec.wf250415.firm.R;

import trade.ui.OrderStatusText;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemClickListener;

public class TradeMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SysMsg> items = new ArrayList<>();
    private Context context;
    /**
     * Set once in the constructor and read only in binding, where it is compared with 2.
     */
    private int type = 0;
    private ItemClickListener listener;

    public TradeMsgAdapter(Context context, List<SysMsg> items, int type) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SysMsg msg = items.get(position);
        // Headers are entries in the list itself, so positions count headers and messages
        // together.
        return msg.getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SysMsg msg = items.get(position);
        if (holder instanceof MsgViewHolder) {
            MsgViewHolder vh = (MsgViewHolder) holder;
            // createAt holds the date and the time separated by a space
            vh.timeText.setText(msg.getCreateAt().split(" ")[1]);
            vh.stateText.setText(OrderStatusText.textOf(msg.getTradeState()));
            vh.contentText.setText(msg.getDetail());
            if (type == 2) {
                vh.stateText.setVisibility(View.GONE);
            } else {
                vh.stateText.setVisibility(View.VISIBLE);
            }
            // A trade state of 0 hides the badge and any other state shows it; this check runs
            // after the type check.
            if (msg.getTradeState() == 0) {
                vh.stateText.setVisibility(View.GONE);
            } else {
                vh.stateText.setVisibility(View.VISIBLE);
            }
            // Codes 48, 51 and 50 choose red, blue and yellow badges, and any other code falls
            // back to red. Every branch sets a drawable, so recycled rows never keep an old badge.
            if (msg.getTradeState() == 48) {
                vh.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.trade_msg_red_state_bg));
            } else if (msg.getTradeState() == 51) {
                vh.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.trade_msg_blue_state_bg));
            } else if (msg.getTradeState() == 50) {
                vh.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.trade_msg_yellow_state_bg));
            } else {
                vh.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.trade_msg_red_state_bg));
            }
            holder.itemView.setOnClickListener(new RecyclerView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    if (listener != null) {
                        listener.onItemClick(holder.itemView, pos);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    if (listener != null) {
                        listener.onItemLongClick(holder.itemView, pos);
                    }
                    return false;
                }
            });
        }
        // Only one of the two holder types can match, so at most one of these blocks runs for a
        // row.
        if (holder instanceof TimeViewHolder) {
            TimeViewHolder vh = (TimeViewHolder) holder;
            vh.dateText.setText(msg.getCreateAt().split(" ")[0]);
        }
    }

    /**
     * Each view type inflates its own layout, and onBindViewHolder tells them apart by holder
     * class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is a message row, any other type a date header
        if (viewType == 0) {
            return new MsgViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_trademsg_msg, parent, false));
        } else {
            return new TimeViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_trademsg_time, parent, false));
        }
    }

    /**
     * The list is replaced in place, and every row, headers included, is rebound.
     */
    public void setData(List<SysMsg> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    public class MsgViewHolder extends RecyclerView.ViewHolder {
        TextView contentText, timeText, stateText;

        public MsgViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.iten_trademsg_msg_content);
            timeText = itemView.findViewById(R.id.item_trademsg_msg_time);
            stateText = itemView.findViewById(R.id.item_trademsg_msg_state);
        }
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        public TimeViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.item_trademsg_time_date);
        }
    }

}
