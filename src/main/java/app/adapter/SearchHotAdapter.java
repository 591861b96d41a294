/*
 * Lists Contract entries as "hot" search rows showing name and code, with a single view type. The
 * adapter copies the given list in the constructor and in setData, binds each row in
 * onBindViewHolder, and forwards clicks and long presses, with the row's position, to an optional
 * ItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.Contract;
import com.pellatec.wf250415.firm.R;

import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter's own copy of the rows; passing a null list to the constructor or setData makes
     * addAll throw NullPointerException.
     */
    private List<Contract> contracts = new ArrayList<>();
    public SearchHotAdapter(Context context, List<Contract> list) {
        this.context = context;
        this.contracts.clear();
        contracts.addAll(list);
    }

    @Override
    public int getItemCount() {
        return contracts == null ? 0 : contracts.size();
    }

    private ItemClickListener itemClickListener;

    public void setOnItemClickLitener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<Contract> contracts)
    {
        this.contracts.clear();
        this.contracts.addAll(contracts);
        // Redraws every row, without per-item change events.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holde, int position) {
        final Contract contract = contracts.get(position);
        // The cast holds because onCreateViewHolder only creates HotHolder.
        final HotHolder holder = (HotHolder) holde;
        holder.nameView.setText(contract.getName());
        holder.codeView.setText(contract.getCode());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is clicked, so it reflects the current layout
                // after inserts or removals.
                int pos = holder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(holder.itemView, pos);
                }
                // False leaves the long press unconsumed, so the click listener may also run on
                // release.
                return false;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false);
        return new HotHolder(view);
    }

    public class HotHolder extends RecyclerView.ViewHolder
    {

        TextView nameView;
        TextView codeView;
        public HotHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.item_hot_name);
            codeView = (TextView) itemView.findViewById(R.id.item_hot_code);
        }


    }
}
