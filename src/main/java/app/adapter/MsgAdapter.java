/*
 * Shows SysMsg entries as single-text rows, each displaying the message detail, from an
 * adapter-owned list that the constructor fills and setData replaces. Click handlers are attached
 * on every bind and look up the listener only when a click happens. Because of that, a listener
 * set after rows are bound still receives the row view and its current layout position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import com.pellatec.future.bean.SysMsg;
import com.pellatec.wf250415.firm.R;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgViewHolder> {

    private Context context;
    /**
     * Holds copies of the caller's references, so the caller's later list changes appear only
     * through setData.
     */
    private List<SysMsg> items = new ArrayList<>();
    private ItemClickListener listener;

    public MsgAdapter(Context context, List<SysMsg> msgList) {
        this.context = context;
        items.clear();
        items.addAll(msgList);
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int i) {
        SysMsg openPLAttrData = items.get(i);
        holder.contentView.setText(openPLAttrData.getDetail());

        // Rebinding replaces the previous handlers, so a recycled row only ever reports its
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                // The null check here makes clicks before any listener is set do nothing, rather
                // than fail.
                if(listener != null) {
                    listener.onItemClick(holder.itemView, pos);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getLayoutPosition();
                if(listener != null) {
                    listener.onItemLongClick(holder.itemView, pos);
                }

                // Returning false leaves the long press unconsumed, so a normal click may also be
                // delivered.
                return false;
            }
        });
    }

    @Override
    public MsgAdapter.MsgViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MsgAdapter.MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msg, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces every message and redraws all rows.
     */
    public void setData(List<SysMsg> msgs){
        items.clear();
        items.addAll(msgs);
        notifyDataSetChanged();
    }

    public class MsgViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        public MsgViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.item_msg_content);
        }
    }

    public void setOnItemClickLitener(ItemClickListener listener)
    {
        this.listener = listener;
    }
}
