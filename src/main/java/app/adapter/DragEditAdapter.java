package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.wf250415.firm.R;

import java.util.List;

/**
 * Rows of the drag-to-sort editors: select mark, name, move to top/bottom and a drag handle.
 * Holds the caller's list itself, because the caller reorders it while dragging. Each subclass
 * names the item's name and mark and hands the row's actions on to its own listener.
 */
public abstract class DragEditAdapter<T> extends RecyclerView.Adapter<DragEditAdapter.DragHolder> {

    /** The actions of a row: a tap on it, its top and bottom arrows, a touch on its handle. */
    protected static final int TOGGLE = 0, TOP = 1, BOTTOM = 2, DRAG = 3;

    private List<T> items;
    private Context context;

    protected DragEditAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract String nameOf(T item);

    protected abstract boolean isMarked(T item);

    protected abstract void act(int action, RecyclerView.ViewHolder holder);

    @Override
    public void onBindViewHolder(final DragHolder holder, int position) {
        T item = items.get(position);
        holder.name.setText(nameOf(item));
        holder.select.setImageResource(isMarked(item) ? R.mipmap.option_all_select : R.mipmap.option_all_unselect);
        holder.itemView.setOnClickListener(v -> act(TOGGLE, holder));
        holder.top.setOnClickListener(v -> act(TOP, holder));
        holder.bottom.setOnClickListener(v -> act(BOTTOM, holder));
        holder.drag.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) act(DRAG, holder);
            return false;
        });
    }

    @Override
    public DragHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DragHolder(LayoutInflater.from(context).inflate(R.layout.item_drag_edit, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<T> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public static class DragHolder extends RecyclerView.ViewHolder {

        ImageView select;
        TextView name;
        View top, bottom, drag;

        public DragHolder(View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.item_drag_select);
            name = itemView.findViewById(R.id.item_drag_name);
            top = itemView.findViewById(R.id.item_drag_top);
            bottom = itemView.findViewById(R.id.item_drag_bottom);
            drag = itemView.findViewById(R.id.item_drag_handle);
        }
    }
}
