/*
 * Shows a list of RadioAttr options. The selected one gets a visible underline view and
 * gradient-colored text, and the rest get plain gray text with the underline hidden. The adapter
 * keeps its own copy of the entries, which setData replaces. Taps and long presses go by position
 * to an optional ItemClickListener, and the adapter never changes selection itself.
 */
package app.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.RadioAttr;
import com.pellatec.wf250415.firm.R;

import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 单选列表
 */

public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.RadioHolder> {

    private List<RadioAttr> items = new ArrayList<>();
    private Context context;

    /**
     * Copies the entries; later changes to the caller's list show only after setData.
     */
    public RadioAdapter(Context context, List<RadioAttr> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void onBindViewHolder(final RadioHolder viewHolder, final int position) {
        RadioAttr ra = items.get(position);
        viewHolder.text.setText(ra.getText());

        // The text's drawn width sets the gradient span, which runs from a quarter of the width to
        // the full width, and CLAMP holds the start color before that. For example, 80 px of text
        // blends between x=20 and x=80.
        float length = viewHolder.text.getPaint().measureText(ra.getText());
        Shader shader;
        if(ra.isSelected()) {
            viewHolder.line.setVisibility(View.VISIBLE);
            shader = new LinearGradient(length / 4f, 0f, length, 0f,
                    ContextCompat.getColor(context, R.color.exchange_start),
                    ContextCompat.getColor(context, R.color.exchange_end), Shader.TileMode.CLAMP);
        }else{
            viewHolder.line.setVisibility(View.INVISIBLE);
            // Unselected text uses the same gray at both ends, which gives a solid color through
            // the same shader path.
            shader = new LinearGradient(length / 4f, 0f, length, 0f,
                    ContextCompat.getColor(context, R.color.search_gray),
                    ContextCompat.getColor(context, R.color.search_gray), Shader.TileMode.CLAMP);
        }
        // A shader is set on every bind because the paint belongs to a recycled TextView and would
        // otherwise keep the previous row's gradient; while set, the shader decides the text
        // color.
        viewHolder.text.getPaint().setShader(shader);

        viewHolder.itemView.setOnClickListener(new   View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows row moves made without a rebind.
                int position = viewHolder.getLayoutPosition();
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getLayoutPosition();
                if (itemListener != null) {
                    itemListener.onItemLongClick(viewHolder.itemView, position);
                }
                return false;
            }
        });
    }

    @Override
    public RadioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadioHolder(LayoutInflater.from(context).inflate(R.layout.item_radio, parent, false));
    }

    public class RadioHolder extends RecyclerView.ViewHolder {

        TextView text;
        View line;

        public RadioHolder(View itemView) {
            super(itemView);

            text = (TextView)itemView.findViewById(R.id.item_radio_text);
            line = itemView.findViewById(R.id.item_radio_line);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 刷新数据
     *
     * @param items
     */
    public void setData(List<RadioAttr> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // ItemClick
    private ItemClickListener itemListener;

    public void setOnItemClickLitener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }


}
