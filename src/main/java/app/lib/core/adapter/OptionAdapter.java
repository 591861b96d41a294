package app.lib.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.Contract;
import com.pellatec.wf250415.firm.R;

import java.util.List;

/**
 * Watch-list editor rows: select mark (the contract's expand flag), name, move to top/bottom and a
 * drag handle. Holds the caller's list itself, because the caller reorders it while dragging.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {

    private List<Contract> items;
    private Context context;
    private ItemActionListener listener;

    public OptionAdapter(Context context, List<Contract> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        Contract item = items.get(position);
        holder.name.setText(item.getName());
        holder.select.setImageResource(item.isExpand() ? R.mipmap.option_all_select : R.mipmap.option_all_unselect);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onExpandToggle(holder.getLayoutPosition());
        });
        holder.top.setOnClickListener(v -> {
            if (listener != null) listener.onMoveTop(holder.getLayoutPosition());
        });
        holder.bottom.setOnClickListener(v -> {
            if (listener != null) listener.onMoveBottom(holder.getLayoutPosition());
        });
        holder.drag.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) listener.onStartDrag(holder);
            return false;
        });
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_drag_edit, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<Contract> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public class OptionHolder extends RecyclerView.ViewHolder {

        ImageView select;
        TextView name;
        View top, bottom, drag;

        public OptionHolder(View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.item_drag_select);
            name = itemView.findViewById(R.id.item_drag_name);
            top = itemView.findViewById(R.id.item_drag_top);
            bottom = itemView.findViewById(R.id.item_drag_bottom);
            drag = itemView.findViewById(R.id.item_drag_handle);
        }
    }

    public interface ItemActionListener {
        void onStartDrag(RecyclerView.ViewHolder holder);

        void onMoveTop(int position);

        void onMoveBottom(int position);

        void onExpandToggle(int position);
    }
}
