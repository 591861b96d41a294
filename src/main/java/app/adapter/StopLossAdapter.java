/*
 * Edits a list of StopLossPoint entries. Each row shows the commodity name, two tappable labels
 * for the ploy and close-type codes, and two number fields for the loss and win points. All number
 * fields share one TextWatcher, which writes the parsed value into the entry at selectedPosition,
 * in the field chosen by focusedViewId; the focus listeners set in onBindViewHolder set both of
 * these. Tapping a label flips its code between two values and relabels the row in place. The
 * attach and detach hooks move the watcher and focus as rows scroll in and out.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.StopLossPoint;
import com.pellatec.wf250415.firm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 止损点位的适配器
 */
public class StopLossAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String tag = StopLossAdapter.class.getSimpleName();
    private Context context;
    private List<StopLossPoint> stopLossPoints = new ArrayList<>();;
    /**
     * Index of the row whose number field last gained focus, or -1 when there is none. The watcher
     * writes only while this is not -1.
     */
    int selectedPosition = -1;
    /**
     * R.id of the last focused number field (item_slpoint_edloss or item_slpoint_edwin), or -1. It
     * decides which StopLossPoint field the watcher sets.
     */
    private int focusedViewId = -1;
    /**
     * True while onBindViewHolder fills the number fields; the watcher then writes nothing.
     */
    private boolean binding = false;
    private final InputMethodManager inputMethodManager;

    /**
     * A single watcher serves every number field in every row. It cannot tell which EditText
     * fired, so the target row and field come only from selectedPosition and focusedViewId.
     */
    TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (binding) {
                return;
            }
            String str = s.toString();
            //去掉多余的0
            if (str.length() > 1 && str.startsWith("0")) {
                s.replace(0, 1, "");
            }
            if (!TextUtils.isEmpty(s.toString())) {
                if (selectedPosition != -1) {
                    // For example, "120" is parsed to 120 and stored as the selected row's loss or
                    // win point.
                    int num = Integer.parseInt(s.toString());
                    if (focusedViewId == R.id.item_slpoint_edloss) {
                        stopLossPoints.get(selectedPosition).setLossPoint(num);
                    }
                    else if (focusedViewId == R.id.item_slpoint_edwin) {
                        stopLossPoints.get(selectedPosition).setWinPoint(num);
                    }
                }
            } else {
                if (selectedPosition != -1) {
                    if (focusedViewId == R.id.item_slpoint_edloss) {
                        stopLossPoints.get(selectedPosition).setLossPoint(0);
                    }
                    else if (focusedViewId == R.id.item_slpoint_edwin) {
                        stopLossPoints.get(selectedPosition).setWinPoint(0);
                    }
                }
            }
        }
    };

    public StopLossAdapter(Context context, List<StopLossPoint> stopLossPoints) {
        this.context = context;
        this.stopLossPoints.clear();
        this.stopLossPoints.addAll(stopLossPoints);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Maps code 90 and code 76 to their two labels; any other code shows as an empty label.
     */
    private String getPloyLabel(int stopLossPloy) {
        switch (stopLossPloy) {
            case 90:
                return "追踪";
            case 76:
                return "限价";
            default:
                return "";
        }
    }

    /**
     * Same scheme for close types: 65 and 84 have labels, and anything else is empty.
     */
    private String getCloseTypeLabel(int closeType) {
        switch (closeType) {
            case 65:
                return "永久";
            case 84:
                return "当日";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return stopLossPoints == null ? 0 : stopLossPoints.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        StopLossPoint stopLossPoint = stopLossPoints.get(position);
        StopLossHolder stopLossHolder = (StopLossHolder) holder;
        //填充数据
        stopLossHolder.commodityNameView.setText(stopLossPoint.getCommodityName());
        stopLossHolder.ployView.setText(getPloyLabel(stopLossPoint.getStopLossPloy()));
        stopLossHolder.closeTypeView.setText(getCloseTypeLabel(stopLossPoint.getCloseType()));
        // Set around setText because otherwise the holder's watcher would store this row's numbers
        // into whichever row selectedPosition points at.
        binding = true;
        stopLossHolder.lossEdit.setText(""+stopLossPoint.getLossPoint());
        stopLossHolder.winEdit.setText(""+stopLossPoint.getWinPoint());
        binding = false;
        // The lambdas keep the position passed to this bind, and the focus listeners record it
        // together with the focused field's id.
        stopLossHolder.lossEdit.setOnFocusChangeListener((v, hasFocus) -> onLossFocusChange(position, v, hasFocus));
        stopLossHolder.winEdit.setOnFocusChangeListener((v, hasFocus) -> onWinFocusChange(position, v, hasFocus));
        stopLossHolder.ployView.setOnClickListener(v -> togglePloy(position, holder, v));
        stopLossHolder.closeTypeView.setOnClickListener(v -> toggleCloseType(position, holder, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_sl_point, parent, false);
        //返回
        return new StopLossHolder(view);
    }

    private void onWinFocusChange(int position, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedViewId = v.getId();
            //找到焦点
            selectedPosition = position;
        }
    }

    private void onLossFocusChange(int position, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedViewId = v.getId();
            //找到焦点
            selectedPosition = position;
        }
    }

    /**
     * Code 84 becomes 65, and any other code, including unknown ones, becomes 84. The label on
     * this holder is updated directly, without notifying the adapter.
     */
    private void toggleCloseType(int position, RecyclerView.ViewHolder holder, View v) {
        int type = stopLossPoints.get(position).getCloseType();
        if (type == 84) {
            stopLossPoints.get(position).setCloseType(65);
        }
        else {
            stopLossPoints.get(position).setCloseType(84);
        }
        StopLossHolder stopLossHolder = (StopLossHolder) holder;
        stopLossHolder.closeTypeView.setText(
                getCloseTypeLabel(stopLossPoints.get(position).getCloseType()));
    }

    /**
     * Code 76 becomes 90 and any other code becomes 76, so an unknown code turns into 76 on the
     * first tap.
     */
    private void togglePloy(int position, RecyclerView.ViewHolder holder, View v) {
        int ployVal = stopLossPoints.get(position).getStopLossPloy();
        if (ployVal == 76) {
            stopLossPoints.get(position).setStopLossPloy(90);
        }
        else {
            stopLossPoints.get(position).setStopLossPloy(76);
        }
        StopLossHolder stopLossHolder = (StopLossHolder) holder;
        stopLossHolder.ployView.setText(
                getPloyLabel(stopLossPoints.get(position).getStopLossPloy()));
    }

    /**
     * When a row comes into view, attaches the shared watcher to the field type that was focused.
     * If this is the selected row, it also gives that field focus back and puts the cursor after
     * the last character.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (focusedViewId == R.id.item_slpoint_edloss) {
            StopLossHolder stopLossHolder = (StopLossHolder) holder;
            stopLossHolder.lossEdit.addTextChangedListener(editTextWatcher);
        }
        else if (focusedViewId == R.id.item_slpoint_edwin) {
            StopLossHolder stopLossHolder = (StopLossHolder) holder;
            stopLossHolder.winEdit.addTextChangedListener(editTextWatcher);
        }
        //刚选中
        if (selectedPosition == holder.getAdapterPosition()) {
            if (focusedViewId == R.id.item_slpoint_edloss) {
                StopLossHolder stopLossHolder = (StopLossHolder) holder;
                stopLossHolder.lossEdit.requestFocus();
                stopLossHolder.lossEdit.setSelection(stopLossHolder.lossEdit.getText().length());
            }
            else if (focusedViewId == R.id.item_slpoint_edwin) {
                StopLossHolder stopLossHolder = (StopLossHolder) holder;
                stopLossHolder.winEdit.requestFocus();
                stopLossHolder.winEdit.setSelection(stopLossHolder.winEdit.getText().length());
            }
        }
    }

    /**
     * Mirror of attach: removes the watcher from the focused field type and drops its focus. If
     * the selected row is leaving, it hides the keyboard and resets selectedPosition, so the
     * watcher stops writing.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (focusedViewId == R.id.item_slpoint_edloss) {
            StopLossHolder stopLossHolder = (StopLossHolder) holder;
            stopLossHolder.lossEdit.removeTextChangedListener(editTextWatcher);
            stopLossHolder.lossEdit.clearFocus();
        }
        else if (focusedViewId == R.id.item_slpoint_edwin) {
            StopLossHolder stopLossHolder = (StopLossHolder) holder;
            stopLossHolder.winEdit.removeTextChangedListener(editTextWatcher);
            stopLossHolder.winEdit.clearFocus();
        }
        //失去焦点的view(多半是down的view)
        if (selectedPosition == holder.getAdapterPosition()) {
            // All views in the row share the window token, so lossEdit works here even when the
            // win field had focus.
            inputMethodManager.hideSoftInputFromWindow(((StopLossHolder) holder).lossEdit.getWindowToken(), 0);
            selectedPosition = -1;
        }
    }

    public void setData(List<StopLossPoint> stopLossPoints) {
        // Reset first, so the watcher cannot write an old index into the new list.
        selectedPosition = -1;
        focusedViewId = -1;
        this.stopLossPoints.clear();
        this.stopLossPoints.addAll(stopLossPoints);
        notifyDataSetChanged();
    }

    public class StopLossHolder extends RecyclerView.ViewHolder {
        TextView commodityNameView;
        TextView ployView;
        TextView closeTypeView;
        EditText lossEdit;
        EditText winEdit;

        public StopLossHolder(View itemView) {
            super(itemView);

            commodityNameView = itemView.findViewById(R.id.item_slpoint_name);
            ployView = itemView.findViewById(R.id.item_slpoint_ploy);
            closeTypeView = itemView.findViewById(R.id.item_slpoint_valid);
            lossEdit = itemView.findViewById(R.id.item_slpoint_edloss);
            winEdit = itemView.findViewById(R.id.item_slpoint_edwin);

            // Both fields get the same watcher; the binding flag and the focus state decide
            // whether it writes and where.
            lossEdit.addTextChangedListener(editTextWatcher);
            winEdit.addTextChangedListener(editTextWatcher);
        }
    }

}
