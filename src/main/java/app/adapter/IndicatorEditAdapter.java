/*
 * Lists IndexAttr parameters in two row kinds. Attribute type 0 becomes an editable name/value row
 * with a draw switch, and any other type becomes a read-only row whose numeric value is shown as a
 * price-source or moving-average-type name. Data comes from the constructor and setData, while
 * showSwitch is fixed at construction for the whole adapter. Only the read-only rows forward
 * clicks, and they hand the listener the value TextView together with the current layout position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import com.pellatec.future.bean.IndexAttr;
import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class IndicatorEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<IndexAttr> items = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Set only in the constructor, so every edit row in this adapter shows or hides its switch
     * alike.
     */
    private boolean showSwitch;

    public IndicatorEditAdapter(Context context, List<IndexAttr> subItems, boolean showSwitch) {
        this.context = context;
        items.clear();
        items.addAll(subItems);
        this.showSwitch = showSwitch;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 自己定义一个ViewType来判断，一种ViewType对应一种Item布局
    @Override
    public int getItemViewType(int position) {
        // Any non-zero attribute type, such as 1 or 2, maps to view type 1, so the last branch in
        // onCreateViewHolder is never reached from this method.
        int type = items.get(position).getAttrType();
        if(type == 0){
            return 0;
        }else{
            return 1;
        }
    }

    // 根据ViewType来绑定不同的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View editview = LayoutInflater.from(context).inflate(R.layout.item_indicator_edit, parent, false);
            return new EditViewHolder(editview);
        } else if (viewType == 1) {
            View priceview = LayoutInflater.from(context).inflate(R.layout.item_indicator_price, parent, false);
            return new PriceViewHolder(priceview);
        } else {
            View editview = LayoutInflater.from(context).inflate(R.layout.item_indicator_edit, parent, false);
            return new EditViewHolder(editview);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
            IndexAttr indexAttr = items.get(i);
            if(holder instanceof EditViewHolder){
                ((EditViewHolder)holder).nameView.setText(indexAttr.getName());
                ((EditViewHolder)holder).valueEdit.setText(indexAttr.getValue()+"");
                ((EditViewHolder)holder).switchButton.setChecked(indexAttr.isDraw());
                // The switch is hidden but never made visible again; because showSwitch is the
                // same for all rows, a recycled holder already has the right state.
                if(!showSwitch){
                    ((EditViewHolder)holder).switchButton.setVisibility(View.GONE);
                }
            }else if(holder instanceof PriceViewHolder){
                ((PriceViewHolder)holder).nameView.setText(indexAttr.getName());
                // Type 1 shows a price-source name, and any other non-zero type, e.g. 2, shows a
                // moving-average type name; the value is cast to int first, so 4 shows "Median
                // Price(HL/2)".
                if (indexAttr.getAttrType() == 1){
                    ((PriceViewHolder)holder).valueView.setText(priceSourceName((int) indexAttr.getValue()));
                }else{
                    ((PriceViewHolder)holder).valueView.setText(maTypeName((int) indexAttr.getValue()));
                }

                // The listener is checked at click time, so one set after binding still gets these
                // clicks.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        if(listener != null) {
                            // The listener gets the value TextView rather than the row view, with
                            // the position read at click time.
                            listener.onItemClick(((PriceViewHolder)holder).valueView, pos);
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        if(listener != null) {
                            listener.onItemLongClick(((PriceViewHolder)holder).valueView, pos);
                        }

                        // Returning false leaves the long press unconsumed, so a normal click may
                        // follow it.
                        return false;
                    }
                });
            }
    }

    /**
     * Replaces all attributes and redraws every row.
     */
    public void setData(List<IndexAttr> subItems){
        items.clear();
        items.addAll(subItems);
        notifyDataSetChanged();
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        EditText valueEdit;
        SwitchButton switchButton;

        public EditViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_edit_name);
            valueEdit = (EditText) itemView.findViewById(R.id.item_edit_value);
            switchButton = (SwitchButton) itemView.findViewById(R.id.item_edit_swith);
        }
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView valueView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_price_name);
            valueView = (TextView) itemView.findViewById(R.id.item_price_value);
        }
    }

    /**
     * Maps 0 to 4 to a price-source name; any other value, such as -1 or 7, falls back to "close",
     * the same as 2.
     */
    private String priceSourceName(int price){
        String name = "close";
        switch (price) {


            case 0:
                name = "open";
                break;

            case 1:
                name = "high";
                break;

            case 2:
                name = "close";
                break;

            case 3:
                name = "low";
                break;

            case 4:
                name = "Median Price(HL/2)";
                break;

        }

        return name;
    }

    /**
     * Maps 0 to 2 to a moving-average type name; any other value, such as 5, falls back to
     * "Simple", the same as 0.
     */
    private String maTypeName(int type){
        String typeName = "Simple";

        switch (type) {
            case 0:
                typeName = "Simple";
                break;

            case 1:
                typeName = "Exponential";
                break;

            case 2:
                typeName = "Smoothed";
                break;

        }

        return typeName;
    }

    public void setOnItemClickLitener(ItemClickListener listener)
    {
        this.listener = listener;
    }
}
