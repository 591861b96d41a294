/*
 * Lists PLRecord entries. Each row shows a profit value, a lot quantity, either a fixed or a
 * trailing loss value, an on/off switch and a selected highlight. Row taps and long presses go to
 * an ItemClickListener. Switch flips go to a SwitchListener with the record, its position and the
 * new checked state. setData replaces the list but keeps the selected flag for records whose id
 * was selected before.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.PLRecord;
import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;
import com.zhy.autolayout.AutoLinearLayout;

import app.listener.ItemClickListener;
import app.listener.SwitchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置点损的适配器
 */

public class SetProfitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PLRecord> records = new ArrayList<>();
    private Context context;

    /**
     * Copies the entries into the adapter's own list; a null list makes addAll throw.
     */
    public SetProfitAdapter(Context context, List<PLRecord> records) {
        this.context = context;
        this.records.clear();
        this.records.addAll(records);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public class SetProfitHolder extends RecyclerView.ViewHolder {

        TextView profitText;
        TextView lossText, lossLabel;
        TextView lotText;
        SwitchButton switchButton;
        AutoLinearLayout rootLayout, itemLayout;

        public SetProfitHolder(View itemView) {
            super(itemView);

            profitText = (TextView) itemView.findViewById(R.id.item_setp_profit);
            lossText = (TextView) itemView.findViewById(R.id.item_setp_loss);
            lossLabel = (TextView) itemView.findViewById(R.id.item_setp_loss_text);
            lotText = (TextView) itemView.findViewById(R.id.item_setp_lot);
            switchButton = (SwitchButton) itemView.findViewById(R.id.item_setp_switch);
            rootLayout = (AutoLinearLayout) itemView.findViewById(R.id.item_setp_layout);
            itemLayout = (AutoLinearLayout) itemView.findViewById(R.id.item_setp_layout_item);
            AutoLinearLayout selectLayout = (AutoLinearLayout) itemView.findViewById(R.id.item_setp_layout_select);

            // The switch listener is set once per holder and looks up the record by layout
            // position when the switch changes, so it follows recycling without being reattached
            // at bind.
            switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    int position = getLayoutPosition();

                    if(switchListener != null) switchListener.onSwitch(records.get(position), position, isChecked);
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        PLRecord record = records.get(position);
        SetProfitHolder holder = (SetProfitHolder) viewHolder;

        holder.profitText.setText(record.getStopWin() + "");
        holder.lotText.setText(record.getRealQty() + "");
        // A floatLoss of 0 shows the label 止损 (stop loss) with the stopLoss value. Any other value
        // shows 追踪止损 (trailing stop loss) with the floatLoss value, so a floatLoss of 5 shows the
        // trailing label and 5.
        if(record.getFloatLoss() == 0){
            holder.lossLabel.setText("止损：");
            holder.lossText.setText(record.getStopLoss() + "");
        }else{
            holder.lossLabel.setText("追踪止损：");
            holder.lossText.setText(record.getFloatLoss() + "");
        }
        // State 1 means checked; every other state means unchecked.
        holder.switchButton.setChecked(record.getState() == 1);
        if(record.isSelected()){
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.indicator_expand));
        }else{
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.setpl_bg));
        }

        // Only itemLayout reacts to taps, not the whole row, but the listener still receives
        // itemView.
        holder.itemLayout.setOnClickListener(new   View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int tag = viewHolder.getLayoutPosition();
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder.itemView, tag);
                }
            }
        });
        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View v) {
                int tag = viewHolder.getLayoutPosition();
                if (itemListener != null) {
                    itemListener.onItemLongClick(viewHolder.itemView, tag);
                }
                // The long press is left unconsumed.
                return false;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SetProfitHolder(LayoutInflater.from(context).inflate(R.layout.item_set_profit, parent, false));
    }

    private SwitchListener switchListener;

    public void setSwitchListener(SwitchListener switchListener){
        this.switchListener = switchListener;
    }

    /**
     * 刷新数据
     *
     * @param records
     */
    public void setData(List<PLRecord> records){
        // 防止数据刷新后，自选状态丢失
        if(records.size() != 0){
            // Each selected old record marks the first new record with the same id as selected.
            // New records with no selected match keep the flag they arrived with. For example, old
            // [7 selected, 9] and new [9, 7] mark the new 7. The passed records are changed in
            // place, and an empty new list skips this step.
            for(int i = 0; i < this.records.size(); i++){
                if(this.records.get(i).isSelected()){
                    for(int m = 0; m < records.size(); m++){
                        if(this.records.get(i).getId() == records.get(m).getId()){
                            records.get(m).setSelected(true);
                            break;
                        }
                    }
                }
            }
        }

        // The old list is cleared only after the flags are copied, since the loop above reads it.
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    // ItemClick
    private ItemClickListener itemListener;

    public void setOnItemClickLitener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
