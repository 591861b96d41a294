/*
 * Shows MineFea entries as icon-and-text rows from an adapter-owned list that the constructor
 * fills and setData replaces. Click and long-click handlers are attached while binding, and only
 * if a listener is already set. They forward the row view and its layout position read at the
 * moment of the click.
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
import com.pellatec.future.bean.MineFea;
import com.pellatec.wf250415.firm.R;

import java.util.ArrayList;
import java.util.List;

public class MineFeaAdapter extends RecyclerView.Adapter<MineFeaAdapter.MineFeaViewHolder> {

    private Context context;
    /**
     * A private copy of the caller's entries, so changes to the caller's list show only after
     * setData.
     */
    private List<MineFea> items = new ArrayList<>();
    private ItemClickListener listener;

    public MineFeaAdapter(Context context, List<MineFea> openPlAttrs) {
        this.context = context;
        items.clear();
        items.addAll(openPlAttrs);
    }

    @Override
    public void onBindViewHolder(MineFeaViewHolder holder, int i) {
        MineFea openPLAttrData = items.get(i);
        holder.textView.setText(openPLAttrData.getText());
        // The entry's image id is used as a drawable resource id.
        holder.iconView.setImageResource(openPLAttrData.getImgid());

        //如果设置了回调，则设置点击事件
        if (listener != null) {
            // Attached only when a listener exists at bind time, so setOnItemClickLitener must be
            // called before rows bind, or followed by a redraw, for clicks to work.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position at click time gives the row's current place even
                    // after the holder has been reused.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);

                    // Returning false leaves the long press unconsumed, so a normal click may
                    // follow.
                    return false;
                }
            });
        }
    }

    @Override
    public MineFeaAdapter.MineFeaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MineFeaAdapter.MineFeaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_fea, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces every entry and redraws the whole list.
     */
    public void setData(List<MineFea> goPacketList){
        items.clear();
        items.addAll(goPacketList);
        notifyDataSetChanged();
    }

    public static class MineFeaViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView iconView;

        public MineFeaViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_fea_text);
            iconView = (ImageView) itemView.findViewById(R.id.item_fea_img);
        }
    }

    public void setOnItemClickLitener(ItemClickListener listener)
    {
        this.listener = listener;
    }
}
