/*
 * Shows KPeriod entries as a row of period tabs. The selected entry gets an accent text colour and
 * a visible underline, and the others get grey text and a hidden underline. The list is owned by
 * the adapter, filled by the constructor and replaced by setData. Selection is read only from each
 * entry's isSelected, so changing the highlighted tab means supplying updated data.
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
import com.pellatec.future.bean.KPeriod;
import com.pellatec.wf250415.firm.R;

import java.util.ArrayList;
import java.util.List;

public class PeriodAdapter extends RecyclerView.Adapter<PeriodAdapter.ViewHolder> {

    private Context context;
    /**
     * A private copy of the caller's entries, updated only through setData.
     */
    private List<KPeriod> items = new ArrayList<>();
    private ItemClickListener listener;

    public PeriodAdapter(Context context, List<KPeriod> subItems) {
        this.context = context;
        items.clear();
        items.addAll(subItems);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_period, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        KPeriod item = items.get(i);
        holder.textView.setText(item.getName());
        // Both branches set visibility and colour, so a recycled holder never keeps another tab's
        // highlight.
        if(item.isSelected()){
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.period_line_color));
        }else{
            // INVISIBLE rather than GONE keeps the underline's space, so tabs stay the same height
            // whether selected or not.
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.chart_ts_gray));
        }

        //如果设置了回调，则设置点击事件
        if (listener != null) {
            // Handlers are attached only when a listener exists at bind time, so the listener must
            // be set before binding or followed by a redraw.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it is right even after items shift or
                    // the holder is reused.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);

                    // Returning false leaves the long press unconsumed, so a normal click may also
                    // arrive.
                    return false;
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_period_text);
            bottomLine = itemView.findViewById(R.id.item_period_bottom);
        }
    }

    /**
     * Replaces all periods and redraws every tab, applying the new selection flags.
     */
    public void setData(List<KPeriod> subItems){
        items.clear();
        items.addAll(subItems);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(ItemClickListener listener)
    {
        this.listener = listener;
    }
}
