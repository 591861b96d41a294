package app.lib.core.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.Contract;

import java.util.List;

import app.adapter.DragEditAdapter;

/** Watch-list editor rows; the select mark is the contract's expand flag. */
public class OptionAdapter extends DragEditAdapter<Contract> {

    private ItemActionListener listener;

    public OptionAdapter(Context context, List<Contract> items) {
        super(context, items);
    }

    @Override
    protected String nameOf(Contract item) {
        return item.getName();
    }

    @Override
    protected boolean isMarked(Contract item) {
        return item.isExpand();
    }

    @Override
    protected void act(int action, RecyclerView.ViewHolder holder) {
        if (listener == null) return;
        int position = holder.getLayoutPosition();
        if (action == TOGGLE) listener.onExpandToggle(position);
        else if (action == TOP) listener.onMoveTop(position);
        else if (action == BOTTOM) listener.onMoveBottom(position);
        else listener.onStartDrag(holder);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ItemActionListener {
        void onStartDrag(RecyclerView.ViewHolder holder);

        void onMoveTop(int position);

        void onMoveBottom(int position);

        void onExpandToggle(int position);
    }
}
