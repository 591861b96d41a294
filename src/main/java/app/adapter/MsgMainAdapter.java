/*
 * Shows RadioAttr entries as icon-and-text rows from a list copied once in the constructor; no
 * method here replaces that list later. Click and long-click handlers are attached on every bind
 * and check for a listener only when the event happens. Each forwards the row view and its layout
 * position read at that moment.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import com.pellatec.future.bean.RadioAttr;
import com.pellatec.wf250415.firm.R;

import java.util.ArrayList;
import java.util.List;

public class MsgMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RadioAttr> items = new ArrayList<>();
    private ItemClickListener listener;

    public MsgMainAdapter(Context context, List<RadioAttr> openPlAttrs) {
        this.context = context;
        items.clear();
        items.addAll(openPlAttrs);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MsgMainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_main, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {

        // The cast below is valid because onCreateViewHolder only ever creates MsgMainViewHolder.
        RadioAttr radioAttr = items.get(i);
        ((MsgMainViewHolder)holder).textView.setText(radioAttr.getText());
        ((MsgMainViewHolder)holder).iconView.setImageResource(radioAttr.getResId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it matches the row's current place rather
                // than the bind-time index.
                int pos = holder.getLayoutPosition();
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

                // Returning false leaves the long press unconsumed, so a normal click may follow
                // it.
                return false;
            }
        });
    }

    public class MsgMainViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView iconView;
        public MsgMainViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_msg_main_text);
            iconView = (ImageView) itemView.findViewById(R.id.item_msg_main_img);
        }
    }

    /**
     * Because the listener is looked up at click time, it can be set or replaced at any point
     * after construction.
     */
    public void setOnItemClickLitener(ItemClickListener listener)
    {
        this.listener = listener;
    }
}
