/*
 * Lists ServerBean entries by address name, painting the selected entry's background trade_blue
 * and the others popup_server. Selection lives in each bean's isSelect() flag, which the adapter
 * only reads. Taps and long presses are reported by layout position to the ItemClickListener, and
 * the caller changes the flags and calls setData to repaint.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.ServerBean;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter's own list, copied from the constructor argument and replaced by setData. The
     * beans are shared with the caller.
     */
    private List<ServerBean> servers = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ServerAdapter(Context context, List<ServerBean> servers) {
        this.context = context;
        this.servers.clear();
        this.servers.addAll(servers);
    }

    @Override
    public int getItemCount() {
        return servers == null ? 0 : servers.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ServerBean server = servers.get(position);
        // Unchecked cast; it holds because onCreateViewHolder returns a ServerHolder for every
        // viewType.
        ServerHolder serverHolder = (ServerHolder) holder;
        serverHolder.nameView.setText(server.getAddressName());

        // Both branches set a colour, so a recycled row never keeps the previous row's highlight.
        if (server.isSelect()) {
            serverHolder.backgroundView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.trade_blue));
        } else {
            serverHolder.backgroundView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.popup_server));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken at click time, so the position matches the row's place in the current
                // layout.
                int pos = holder.getLayoutPosition();
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.itemView, pos);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getLayoutPosition();
                // The long press is not consumed, so the click listener above also runs on
                // release.
                if (itemClickListener != null)
                    itemClickListener.onItemLongClick(holder.itemView, pos);
                // 不消费事件
                return false;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_server, parent, false);
        //返回
        return new ServerHolder(view);
    }

    public void setData(List<ServerBean> servers) {
        this.servers.clear();
        this.servers.addAll(servers);
        // Redraws every row. This is needed after a selection change, because each row's colour
        // depends on its bean's flag.
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public class ServerHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        /**
         * Container whose background colour marks the selected entry.
         */
        AutoRelativeLayout backgroundView;

        public ServerHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.item_server_name);
            backgroundView = itemView.findViewById(R.id.item_server_bg);
        }
    }

}
