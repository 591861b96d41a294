/*
 * Shows Index items in a RecyclerView and picks each row's layout from the item's getItemType():
 * type 1 gets a TypeHolder row, and every other type gets a NameHolder row. Only NameHolder rows
 * respond to taps and long presses. These are passed to the ItemClickListener set through
 * setOnItemClickLitener, together with the row's current layout position. The adapter keeps its
 * own list, which the constructor fills and setData replaces.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.Index;
import com.pellatec.wf250415.firm.R;

import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Private copy of the caller's list, so later changes to that list only show after setData.
     * The Index objects themselves are shared with the caller.
     */
    private List<Index> indexes = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public IndexAdapter(Context context, List<Index> indicators) {
        this.context = context;
        this.indexes.clear();
        this.indexes.addAll(indicators);
    }

    @Override
    public int getItemCount() {
        return indexes == null ? 0 : indexes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here reaches onCreateViewHolder as viewType, so it has to match the 0
        // and 1 cases there; any other value falls back to the name layout.
        return indexes.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Index indicator = indexes.get(position);
        if (holder instanceof NameHolder) {
            NameHolder nameHolder = (NameHolder) holder;
            nameHolder.nameView.setText(indicator.getName());
            nameHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of being captured at bind time,
                    // so the reported index follows later moves in the layout.
                    int pos = holder.getLayoutPosition();
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.itemView, pos);
                }
            });

            nameHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // Returning false leaves the long press unhandled, so on release the normal
                    // click listener also runs, and onItemClick follows onItemLongClick.
                    if (itemClickListener != null)
                        itemClickListener.onItemLongClick(holder.itemView, pos);
                    // 不消费事件
                    return false;
                }
            });
        }
        else if (holder instanceof TypeHolder) {
            // Type rows only show the name and get no listeners, so taps on them never reach the
            // ItemClickListener.
            TypeHolder typeHolder = (TypeHolder) holder;
            typeHolder.nameView.setText(indicator.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            //视图
            View view = LayoutInflater.from(context).inflate(R.layout.item_indicator_name, parent, false);
            //返回
            return new NameHolder(view);
        } else if (viewType == 1) {
            //视图
            View view = LayoutInflater.from(context).inflate(R.layout.item_indicator_type, parent, false);
            //返回
            return new TypeHolder(view);
        } else {
            //视图
            View view = LayoutInflater.from(context).inflate(R.layout.item_indicator_name, parent, false);
            //返回
            return new NameHolder(view);
        }
    }

    /**
     * Replaces all rows at once and redraws every one, because notifyDataSetChanged carries no
     * per-item change information.
     */
    public void setData(List<Index> indicators) {
        this.indexes.clear();
        this.indexes.addAll(indicators);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public class NameHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public NameHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.item_setindicator_name);
        }
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public TypeHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.item_name);
        }
    }

}
