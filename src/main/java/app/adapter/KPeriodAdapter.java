/*
 * Shows KPeriod entries and an add button in one RecyclerView, where each item's getTabType
 * chooses its row kind: 0 builds a period row and any other value builds the button row. Period
 * rows show the name, a gray background when isDel is true, and a delete icon unless getCusType is
 * 1. Row taps, long taps and delete taps send the holder's layout position to an optional
 * OnPeriodActionListener, while the button row sends onAddClick. The adapter never edits its list
 * itself; it changes only through setData, which rebinds all rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.KPeriod;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class KPeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<KPeriod> items = new ArrayList<>();
    private Context context;
    private OnPeriodActionListener listener;

    public KPeriodAdapter(Context context, List<KPeriod> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    public void setListener(OnPeriodActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The view type comes from the data, so the add button is itself an entry in the list and
     * counts toward getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        KPeriod item = items.get(position);
        return item.getTabType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch follows the holder class, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof PeriodViewHolder) {
            KPeriod item = items.get(position);
            PeriodViewHolder vh = (PeriodViewHolder) holder;

            vh.nameText.setText(item.getName());
            // Both branches set a color because holders are recycled; a single branch would let a
            // reused row keep the previous row's background.
            if (item.isDel()) {
                vh.background.setBackgroundColor(ContextCompat.getColor(context, R.color.login_gray));
            } else {
                vh.background.setBackgroundColor(ContextCompat.getColor(context, R.color.nav_bg));
            }
            // Visibility is likewise set in both branches, so a recycled row does not keep another
            // row's delete icon state.
            if (item.getCusType() == 1) {
                vh.delButton.setVisibility(View.GONE);
            } else {
                vh.delButton.setVisibility(View.VISIBLE);
            }
            // The holder is passed rather than the bound position, so onDeleteClicked reads the
            // position at tap time.
            vh.delButton.setOnClickListener(v -> onDeleteClicked(holder, v));

            holder.itemView.setOnClickListener(new RecyclerView.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    return false;
                }
            });
        } else if (holder instanceof ButtonViewHolder) {
            // The button row carries no position; it only signals that the user wants to add an
            // entry.
            holder.itemView.setOnClickListener(new RecyclerView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        }

    }

    /**
     * Reports the row's layout position at tap time and leaves removal to the listener.
     */
    private void onDeleteClicked(RecyclerView.ViewHolder holder, View v) {
        int position = holder.getLayoutPosition();
        if (listener != null) {
            listener.onDelete(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is a period item, any other type the add button
        if (viewType == 0) {
            return new PeriodViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_add_kperiod, parent, false));
        } else {
            return new ButtonViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_add_kperiod_btn, parent, false));
        }
    }

    public void setData(List<KPeriod> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the name, the delete icon and the background layout of item_add_kperiod, looked up
     * once per holder.
     */
    public class PeriodViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView delButton;
        AutoRelativeLayout background;

        public PeriodViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_add_kperiod_text);
            delButton = itemView.findViewById(R.id.item_add_kperiod_del);
            background = itemView.findViewById(R.id.item_add_kperiod_bg);
        }
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        public ButtonViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for row actions. Positions are layout positions, and after handling onDelete the
     * caller must supply the changed list through setData for the rows to update.
     */
    public interface OnPeriodActionListener {
        void onDelete(int position);

        void onAddClick();

        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

}
