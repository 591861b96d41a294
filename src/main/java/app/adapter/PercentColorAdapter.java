/*
 * Shows a fixed list of RadioAttr entries, each as a label made of its text and value with a
 * percent sign, next to a color swatch. The list is copied in the constructor and has no setter
 * here, so it stays as built. Taps and long taps look up the holder's layout position and pass it
 * to the listener field when it is not null.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.RadioAttr;
import com.pellatec.wf250415.firm.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemClickListener;

public class PercentColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RadioAttr> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    /**
     * Elements are copied into the adapter's own list, so later edits to the caller's list do not
     * show.
     */
    public PercentColorAdapter(Context context, List<RadioAttr> items) {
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
        RadioAttr item = this.items.get(position);
        // The cast holds because onCreateViewHolder builds only PercentViewHolder.
        PercentViewHolder vh = (PercentViewHolder) holder;
        // Two spaces separate text and value. For example, text "A" with value 30 reads "A  30%".
        vh.label.setText(item.getText() + "  " + item.getValue() + "%");
        // setBackgroundColor takes this value directly as a color int, with no resource lookup.
        vh.colorView.setBackgroundColor(item.getResId());

        holder.itemView.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the index matches the current layout.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PercentViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_com_text, parent, false));
    }

    /**
     * Holds the label and color swatch from item_com_text.
     */
    public class PercentViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        View colorView;

        public PercentViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_com_text_name);
            colorView = itemView.findViewById(R.id.item_com_text_color);
        }
    }

}
