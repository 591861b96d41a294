/*
 * Shows a list of Contract entries as search-history rows followed by a "clear" row, as a
 * RecyclerView adapter with two holder types. The adapter keeps its own copy of the contracts.
 * getItemViewType marks the last position as type 1, so onCreateViewHolder inflates the clear
 * layout there and a HistoryHolder row everywhere else. Row clicks and long presses go to an
 * ItemClickListener, while the option icon and the clear row go to a HistoryActionListener. Both
 * listeners are optional and are read when a click happens, so they can be set before or after
 * binding.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.Contract;
import com.pellatec.wf250415.firm.R;

import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter's own copy of the rows; the constructor and setData refill it, so later changes
     * to a caller's list show only after setData is called again.
     */
    private List<Contract> contracts = new ArrayList<>();

    private boolean showOption;
    /**
     * showOption toggles the add/delete icon on each history row; showLines shows the row divider
     * and, inversely, hides the divider on the clear row.
     */
    private boolean showLines;
    public SearchHistoryAdapter2(Context context, List<Contract> list, boolean showOption,boolean watchList) {
        this.context = context;
        // A null list makes addAll throw NullPointerException; an empty list gives zero rows.
        this.contracts.clear();
        contracts.addAll(list);
        this.showOption = showOption;
        this.showLines = watchList;
    }

    @Override
    public int getItemCount() {
        return contracts == null ? 0 : contracts.size();
    }

    private ItemClickListener itemClickListener;

    public void setOnItemClickLitener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces all rows and redraws the whole list through notifyDataSetChanged, so no per-item
     * change events are sent.
     */
    public void setData(List<Contract> contracts)
    {
        this.contracts.clear();
        this.contracts.addAll(contracts);
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // The last position is the clear row: with 4 contracts, positions 0 to 2 are history rows
        // and position 3 is type 1, so the fourth contract's name and code are not shown.
        if(position == contracts.size() -1)
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Contract contract = contracts.get(position);
        if(holder instanceof HistoryHolder) {
            final HistoryHolder hisHolder = (HistoryHolder) holder;
            hisHolder.nameView.setText(contract.getName());
            hisHolder.codeView.setText(contract.getCode());
            // The icon is set in both branches because holders are recycled and may have last
            // shown a contract with the other isOption value.
            if(contract.isOption())//添加
                hisHolder.optionView.setImageResource(R.mipmap.search_add);
            else//删除
                hisHolder.optionView.setImageResource(R.mipmap.search_del);
            if(showOption)
                hisHolder.optionView.setVisibility(View.VISIBLE);
            else
                hisHolder.optionView.setVisibility(View.GONE);

            if(showLines)
                hisHolder.lineView.setVisibility(View.VISIBLE);
            else
                hisHolder.lineView.setVisibility(View.GONE);
            // The action follows the isOption value captured at bind time: true calls Del, false
            // calls Add, each with the row's current layout position.
            hisHolder.optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not taken from the bind call, so it
                    // matches the list as laid out after later inserts or removals.
                    int pos = holder.getLayoutPosition();
                    if(actionListener != null)
                    {
                        if(contract.isOption())
                            actionListener.Del(contract,pos);
                        else
                            actionListener.Add(contract,pos);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, pos);
                    }
                }
            });
            hisHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(holder.itemView, pos);
                    }
                    // Returning false leaves the long press unconsumed, so the normal click
                    // listener can still fire when the finger lifts.
                    return false;
                }
            });
        }else if(holder instanceof ClearHolder)
        {
            // The clear row's divider is the inverse of showLines: it is hidden when the history
            // rows show their own lines and shown otherwise.
            if(showLines)
                ((ClearHolder) holder).clearLine.setVisibility(View.GONE);
            else
                ((ClearHolder) holder).clearLine.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(actionListener != null)
                    {
                        actionListener.Clear();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only type 0 gets a history row; any other type, which getItemViewType gives only as 1,
        // gets the clear row.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_his, parent, false);
            return new HistoryHolder(view);
        }

        view = LayoutInflater.from(context).inflate(R.layout.item_clear_his, parent, false);
        return new ClearHolder(view);
    }

    public void setActionListener(HistoryActionListener listener)
    {
        this.actionListener = listener;
    }
    private HistoryActionListener actionListener;
    /**
     * Callbacks for the option icon (Del or Add, with the contract and its position) and for a tap
     * on the clear row.
     */
    public interface HistoryActionListener
    {
        public void Del(Contract contract, int pos);
        public void Add(Contract contract,int pos);
        public void Clear();
    }
    public class HistoryHolder extends RecyclerView.ViewHolder
    {

        TextView nameView;
        TextView codeView;
        ImageView optionView;
        View lineView;
        public HistoryHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so onBindViewHolder only has to set text, icons
            // and visibility.
            nameView = (TextView) itemView.findViewById(R.id.item_his_name);
            codeView = (TextView) itemView.findViewById(R.id.item_his_code);
            optionView = (ImageView) itemView.findViewById(R.id.item_his_option);
            lineView = (View) itemView.findViewById(R.id.item_his_line);
        }


    }
    public class ClearHolder extends RecyclerView.ViewHolder
    {

        View clearLine;
        public ClearHolder(View itemView) {
            super(itemView);
            clearLine = itemView.findViewById(R.id.item_clear_line);
        }
    }
}
