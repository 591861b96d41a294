package app.main.core.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.KPeriod;

import java.util.List;

import app.adapter.DragEditAdapter;

/** K-period editor rows; the select mark is the period's selected flag. */
public class KPeriodAdapter extends DragEditAdapter<KPeriod> {

    private OnItemActionListener listener;

    public KPeriodAdapter(Context context, List<KPeriod> items) {
        super(context, items);
    }

    @Override
    protected String nameOf(KPeriod item) {
        return item.getName();
    }

    @Override
    protected boolean isMarked(KPeriod item) {
        return item.isSelected();
    }

    @Override
    protected void act(int action, RecyclerView.ViewHolder holder) {
        if (listener == null) return;
        int position = holder.getLayoutPosition();
        if (action == TOGGLE) listener.onToggleSelect(position);
        else if (action == TOP) listener.onMoveToTop(position);
        else if (action == BOTTOM) listener.onMoveToBottom(position);
        else listener.onStartDrag(holder);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void onMoveToTop(int position);

        void onMoveToBottom(int position);

        void onToggleSelect(int position);
    }
}
