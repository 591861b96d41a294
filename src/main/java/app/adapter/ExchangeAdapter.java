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

import com.pellatec.future.bean.Exchange;
import com.pellatec.wf250415.firm.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemClickListener;

/**
 * Exchange tab strip, like GradientTabAdapter: the selected exchange shows a gradient name and a
 * bottom indicator, and the tabs split the screen width evenly.
 */
public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.TabViewHolder> {

    private List<Exchange> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public ExchangeAdapter(Context context, List<Exchange> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        Exchange item = items.get(position);
        holder.label.setText(item.getExchangeName());
        float width = holder.label.getPaint().measureText(item.getExchangeName());
        int start, end;
        if (item.isSelect()) {
            holder.indicator.setVisibility(View.VISIBLE);
            start = ContextCompat.getColor(context, R.color.exchange_start);
            end = ContextCompat.getColor(context, R.color.exchange_end);
            holder.label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
            start = end = ContextCompat.getColor(context, R.color.search_gray);
            holder.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.label.getPaint().setShader(new LinearGradient(width / 4, 0, width, 0, start, end, Shader.TileMode.CLAMP));

        holder.itemView.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                }
                return false;
            }
        });
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TabViewHolder vh = new TabViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_chart_tab, parent, false));
        int width = context.getResources().getDisplayMetrics().widthPixels / items.size();
        vh.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return vh;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<Exchange> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        View indicator;

        public TabViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_chart_tab_text);
            indicator = itemView.findViewById(R.id.item_chart_tab_bottom);
        }
    }

}
