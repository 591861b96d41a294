/*
 * Shows KIndex entries in a RecyclerView with two row kinds chosen by each entry's item type: type
 * 0 is a text row coloured by its selected flag, and any other type is a divider row with nothing
 * bound. The adapter keeps its own list, filled by the constructor and replaced by setData, which
 * also redraws the list. Click and long-click on text rows go to the listener with the row's
 * current layout position, but only for rows bound after the listener was set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import com.pellatec.future.bean.KIndex;
import com.pellatec.wf250415.firm.R;

import java.util.ArrayList;
import java.util.List;

public class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's entries are copied into this adapter-owned list, so later changes to the
     * caller's list appear only after setData.
     */
    private List<KIndex> items = new ArrayList<>();
    private ItemClickListener listener;

    public IndicatorAdapter(Context context, List<KIndex> subItems) {
        this.context = context;
        items.clear();
        items.addAll(subItems);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 自己定义一个ViewType来判断，一种ViewType对应一种Item布局
    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType passed to onCreateViewHolder.
        return items.get(position).getItemType();
    }

    // 根据ViewType来绑定不同的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the text layout; any other value, such as 1 or 5, gets the divider
        // layout.
        if (viewType == 0) {
            View rtview = LayoutInflater.from(context).inflate(R.layout.item_indicator, parent, false);
            return new KTypeIndicatorViewHolder(rtview);
        } else {
            View dtview = LayoutInflater.from(context).inflate(R.layout.item_indicator_divder, parent, false);
            return new KTypeIndicatorDividerViewHolder(dtview);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        KIndex item = items.get(i);

        // Divider holders skip this block, so no text, colour or click handling is set on them.
        if(holder instanceof KTypeIndicatorViewHolder) {
            ((KTypeIndicatorViewHolder) holder).textView.setText(item.getName());
            // Both branches set a colour, so a recycled holder never keeps the previous row's
            // selection colour.
            if (item.isSelected()) {
                ((KTypeIndicatorViewHolder) holder).textView.setTextColor(ContextCompat.getColor(context,R.color.quote_red_color));
            } else {
                ((KTypeIndicatorViewHolder) holder).textView.setTextColor(ContextCompat.getColor(context,R.color.quote_gray_color));
            }
            //如果设置了回调，则设置点击事件
            if (listener != null) {
                // The listener is checked when the row is bound, so a listener set later reaches
                // only rows bound after that.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured from the bind index,
                        // because the holder may since have moved or been reused.
                        int pos = holder.getLayoutPosition();
                        listener.onItemClick(holder.itemView, pos);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        listener.onItemLongClick(holder.itemView, pos);

                        // Returning false leaves the long press unconsumed, so the view may also
                        // deliver the ordinary click when the press ends.
                        return false;
                    }
                });
            }
        }
    }

    public static class KTypeIndicatorViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public KTypeIndicatorViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_indicator_text);
            RelativeLayout bgView = (RelativeLayout) itemView.findViewById(R.id.item_indicator_bg);
        }
    }

    public static class KTypeIndicatorDividerViewHolder extends RecyclerView.ViewHolder {
        public KTypeIndicatorDividerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Replaces every entry and redraws all rows, which is how selection changes from isSelected
     * reach the screen.
     */
    public void setData(List<KIndex> subItems){
        items.clear();
        items.addAll(subItems);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(ItemClickListener listener)
    {
        this.listener = listener;
    }
}
