package app.main.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.KPeriod;
import com.pellatec.wf250415.firm.R;

import java.util.List;

/**
 * K-period editor rows: select mark, name, move to top/bottom and a drag handle. Holds the
 * caller's list itself, because the caller reorders it while dragging.
 */
public class KPeriodAdapter extends RecyclerView.Adapter<KPeriodAdapter.PeriodHolder> {

    private List<KPeriod> items;
    private Context context;
    private OnItemActionListener listener;

    public KPeriodAdapter(Context context, List<KPeriod> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final PeriodHolder holder, int position) {
        KPeriod item = items.get(position);
        holder.name.setText(item.getName());
        holder.select.setImageResource(item.isSelected() ? R.mipmap.option_all_select : R.mipmap.option_all_unselect);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onToggleSelect(holder.getLayoutPosition());
        });
        holder.top.setOnClickListener(v -> {
            if (listener != null) listener.onMoveToTop(holder.getLayoutPosition());
        });
        holder.bottom.setOnClickListener(v -> {
            if (listener != null) listener.onMoveToBottom(holder.getLayoutPosition());
        });
        holder.drag.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) listener.onStartDrag(holder);
            return false;
        });
    }

    @Override
    public PeriodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PeriodHolder(LayoutInflater.from(context).inflate(R.layout.item_drag_edit, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<KPeriod> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public class PeriodHolder extends RecyclerView.ViewHolder {

        ImageView select;
        TextView name;
        View top, bottom, drag;

        public PeriodHolder(View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.item_drag_select);
            name = itemView.findViewById(R.id.item_drag_name);
            top = itemView.findViewById(R.id.item_drag_top);
            bottom = itemView.findViewById(R.id.item_drag_bottom);
            drag = itemView.findViewById(R.id.item_drag_handle);
        }
    }

    public interface OnItemActionListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void onMoveToTop(int position);

        void onMoveToBottom(int position);

        void onToggleSelect(int position);
    }
}
