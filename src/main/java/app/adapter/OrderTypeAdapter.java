/*
 * Shows a list of RadioAttr options as rows of one text label each, colored by whether the option
 * is selected. The adapter keeps its own copy of the entries, which setData replaces as a whole.
 * Taps and long presses go to an optional ItemClickListener with the row's position at the moment
 * of the touch. The adapter never changes selection itself; a new selection shows only after
 * setData rebinds the rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.RadioAttr;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单类型
 */

public class OrderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<RadioAttr> items = new ArrayList<>();
    private Context context;


    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * show only after setData; a null list makes addAll throw.
     */
    public OrderTypeAdapter(Context context, List<RadioAttr> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class OrderTypeHolder extends RecyclerView.ViewHolder {

        TextView text;
        AutoRelativeLayout background;

        public OrderTypeHolder(View itemView) {
            super(itemView);

            text = (TextView) itemView.findViewById(R.id.item_popup_text);
            background = (AutoRelativeLayout) itemView.findViewById(R.id.item_popup_bg);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,  int position) {
        RadioAttr ra = items.get(position);

        // The cast holds because onCreateViewHolder only ever builds OrderTypeHolder rows.
        OrderTypeHolder holder = (OrderTypeHolder) viewHolder;
        holder.text.setText(ra.getText());
        // Both branches set both the text color and the background color, since a recycled row may
        // still carry the other state's colors.
        if(ra.isSelected()){
            holder.background.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_151825));
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.trade_blue));
        }else {
            holder.text.setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white));
            holder.background.setBackgroundColor(ContextCompat.getColor(context, R.color.indicator_expand));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after rows move without a rebind.
                int position = viewHolder.getLayoutPosition();
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getLayoutPosition();
                if (itemListener != null) {
                    itemListener.onItemLongClick(viewHolder.itemView, position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderTypeHolder(LayoutInflater.from(context).inflate(R.layout.item_order_type, parent, false));
    }

    /**
     * 刷新数据
     *
     * @param items
     */
    public void setData(List<RadioAttr> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // ItemClick
    private app.listener.ItemClickListener itemListener;

    public void setOnItemClickLitener(app.listener.ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

}
