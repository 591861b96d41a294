/*
 * Lists Contract search results, one row per contract, each showing its name, its code and an
 * option icon. Both the icon's image and its click follow contract.isOption(): true calls
 * OnContractChangeListener.Del and false calls Add, each with the row's current layout position.
 * Taps and long presses on the row go to the ItemClickListener. The adapter never edits its own
 * list in response, so callers update their data and pass it back through setData.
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

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter's own copy of the rows, refilled by the constructor and by setData. The Contract
     * objects are shared with the caller.
     */
    private List<Contract> contracts = new ArrayList();
    private OnContractChangeListener contractListener;
    private ItemClickListener itemClickListener;
    /**
     * Fixed at construction. When false, the option icon is GONE on every row, so neither Add nor
     * Del can be triggered.
     */
    private boolean showDeleteButton;

    public SearchHistoryAdapter(Context context, List<Contract> contractList, boolean showDelBtn) {
        this.context = context;
        contracts.clear();
        contracts.addAll(contractList);
        showDeleteButton = showDelBtn;
    }

    public void setContractListener(OnContractChangeListener contractListener) {
        this.contractListener = contractListener;
    }

    @Override
    public int getItemCount() {
        return contracts == null ? 0 : contracts.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Contract contract = contracts.get(position);
        if (holder instanceof SearchHistoryHolder) {
            SearchHistoryHolder searchHistoryHolder = (SearchHistoryHolder) holder;
            searchHistoryHolder.nameView.setText(contract.getName());
            searchHistoryHolder.codeView.setText(contract.getCode());
            // The icon is chosen on every bind, so a recycled holder never keeps the previous
            // contract's icon.
            if (contract.isOption()) {
                searchHistoryHolder.optionView.setImageResource(R.mipmap.search_add);
            } else {
                searchHistoryHolder.optionView.setImageResource(R.mipmap.search_del);
            }
            searchHistoryHolder.optionView.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
            searchHistoryHolder.optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    if (null != contractListener) {
                        // isOption() is read again at click time, so the action follows the
                        // contract's current flag, while the icon shows the flag as it was at the
                        // last bind.
                        if (contract.isOption()) {
                            contractListener.Del(contract, pos);
                        } else {
                            contractListener.Add(contract, pos);
                        }
                    }
                }
            });

            searchHistoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // Here v is the itemView itself, since this listener is set on it.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, pos);
                }
            });

            searchHistoryHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    if (itemClickListener != null)
                        itemClickListener.onItemLongClick(v, pos);
                    // The long press is not consumed, so the ordinary click also fires on release.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_his, parent, false);
        //返回
        return new SearchHistoryHolder(view);
    }

    /**
     * Replaces every row and redraws them all; this is how the result of an Add or Del reaches the
     * screen.
     */
    public void setData(List<Contract> contractList) {
        contracts.clear();
        contracts.addAll(contractList);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Callback for the option icon. Both methods receive the tapped Contract and its layout
     * position, and neither is called while no listener is set.
     */
    public interface OnContractChangeListener {
        void Add(Contract contract, int position);

        void Del(Contract contract, int position);
    }

    public class SearchHistoryHolder extends RecyclerView.ViewHolder {
        TextView nameView, codeView;
        ImageView optionView;

        public SearchHistoryHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.item_his_name);
            codeView = itemView.findViewById(R.id.item_his_code);
            optionView = itemView.findViewById(R.id.item_his_option);
        }
    }

}
