/*
 * Shows strings as a numbered list using the item_update layout, with each row's number taken from
 * its position. The list is copied in the constructor and replaced by setData, which rebinds all
 * rows so the numbers stay in sequence. Taps and long taps send the holder's layout position to an
 * optional ItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.wf250415.firm.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemClickListener;

public class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    /**
     * Elements are copied, so only setData changes what is shown.
     */
    public StringListAdapter(Context context, List<String> items) {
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
        String item = items.get(position);
        // The cast holds because onCreateViewHolder builds only NumberedViewHolder.
        NumberedViewHolder vh = (NumberedViewHolder) holder;
        // Numbering starts at 1 and uses the ideographic comma as its separator. For example,
        // "Fix" at position 0 reads "1、Fix".
        vh.label.setText((position + 1) + "、" + items.get(position));

        holder.itemView.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than using the bound position.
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
        return new NumberedViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_update, parent, false));
    }

    /**
     * notifyDataSetChanged rebinds every row, which renumbers them all after items are added or
     * removed.
     */
    public void setData(List<String> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public class NumberedViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public NumberedViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_update_text);
        }
    }

}
