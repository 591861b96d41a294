/*
 * Renders a horizontal tab strip from the adapter's own copy of the items. Each cell's width is
 * the screen width divided by the item count, set when the holder is created and set again on
 * every bind. Binding asks the subclass for each label and its selection state, paints the label
 * through a horizontal LinearGradient shader sized from the measured text, and shows or hides the
 * bottom indicator. Clicks and long clicks go to an optional ItemClickListener with the holder's
 * current layout position, and setData replaces the list and rebinds every tab.
 */
package app.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.wf250415.firm.R;

import lib.common.base.display.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemClickListener;

/**
 * Tab strip in which the selected tab shows a gradient label and a bottom indicator, and the tabs
 * split the screen width evenly. A subclass names each item's label and whether it is selected.
 */
public abstract class GradientTabAdapter<T> extends RecyclerView.Adapter<GradientTabAdapter.TabViewHolder> {

    /**
     * The constructor and setData copy elements into this list, so later changes to a caller's
     * list are not seen until setData is called again.
     */
    private List<T> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public GradientTabAdapter(Context context, List<T> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    protected abstract String labelOf(T item);

    protected abstract boolean isSelected(T item);

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        T item = items.get(position);
        // a holder made for a list of another size takes this list's share of the width
        holder.itemView.getLayoutParams().width = ScreenUtil.getScreenWidth(context) / items.size();
        holder.label.setText(labelOf(item));
        // The gradient spans from a quarter of the text width to its full width. For example, with
        // text 80 px wide the colors run from x = 20 to x = 80, and CLAMP keeps the start color to
        // the left of 20.
        float width = holder.label.getPaint().measureText(labelOf(item));
        if (isSelected(item)) {
            holder.indicator.setVisibility(View.VISIBLE);
            LinearGradient lg = new LinearGradient(width / 4, 0, width, 0,
                    ContextCompat.getColor(context, R.color.exchange_start), ContextCompat.getColor(context, R.color.exchange_end), Shader.TileMode.CLAMP);
            holder.label.getPaint().setShader(lg);
            holder.label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
            // Both ends use the same color, so the label paints flat gray. A shader is still set
            // so that it replaces any gradient left on the paint of a recycled holder that was
            // last bound as selected.
            LinearGradient lg = new LinearGradient(width / 4, 0, width, 0,
                    ContextCompat.getColor(context, R.color.search_gray), ContextCompat.getColor(context, R.color.search_gray), Shader.TileMode.CLAMP);
            holder.label.getPaint().setShader(lg);
            holder.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.itemView.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after items shift.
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
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TabViewHolder vh = new TabViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_chart_tab, parent, false));
        // tabs share the screen width equally
        int width = ScreenUtil.getScreenWidth(context) / items.size();
        // Example: on a 1080 px wide screen with 4 items, each tab is 270 px wide and fills the
        // parent's height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        vh.itemView.setLayoutParams(lp);
        return vh;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<T> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The click handlers read this field at click time, so the listener can be set before or after
     * the tabs are bound.
     */
    public void setOnItemClickLitener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The label and indicator are looked up once from item_chart_tab and reused on every bind.
     */
    public static class TabViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        View indicator;

        public TabViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_chart_tab_text);
            indicator = itemView.findViewById(R.id.item_chart_tab_bottom);
        }
    }

}
