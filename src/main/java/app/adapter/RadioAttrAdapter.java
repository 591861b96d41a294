/*
 * Shows RadioAttr options as rows whose background marks the selected one: dark when isSelected is
 * true, gray otherwise. The adapter only reads selection from the items and never changes it, so
 * the caller must update the items and pass them to setData, which rebinds every row. Taps and
 * long taps send the holder's layout position to an optional ItemClickListener.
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

import app.listener.ItemClickListener;

public class RadioAttrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RadioAttr> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    /**
     * Elements are copied into the adapter's own list, so the caller's list can change without
     * affecting the rows.
     */
    public RadioAttrAdapter(Context context, List<RadioAttr> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioAttr item = items.get(position);
        // The cast holds because onCreateViewHolder builds only RadioViewHolder.
        RadioViewHolder vh = (RadioViewHolder) holder;

        vh.label.setText(item.getText());
        // Both branches set a color so that a recycled row never keeps another option's selection
        // background.
        if (item.isSelected()) {
            vh.background.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_151825));
        } else {
            vh.background.setBackgroundColor(ContextCompat.getColor(context, R.color.chart_ts_gray));
        }

        holder.itemView.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows any shift in the list after
                // binding.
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
                // Returns false, so the long press is not marked as consumed.
                return false;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadioViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_popup_text, parent, false));
    }

    /**
     * A full rebind is what refreshes the background of every option after selection changes.
     */
    public void setData(List<RadioAttr> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The handlers read this field when tapped, so it may be set at any time.
     */
    public void setOnItemClickLitener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        AutoRelativeLayout background;

        public RadioViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_popup_text);
            background = itemView.findViewById(R.id.item_popup_bg);
        }
    }

}
