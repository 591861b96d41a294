/*
 * Shows a popup list of RadioAttr entries for choosing one text value. refreshData replaces the
 * entries and makes the window tall enough for one fixed-height row per entry. Clicking a row
 * marks it as the only selected entry, passes its text to the listener and dismisses the popup.
 */
package com.pellatec.future.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.RadioAttr;
import com.pellatec.wf250415.firm.R;

import app.adapter.RadioAttrAdapter;
import lib.common.base.display.util.ScreenUtil;
import app.listener.ItemClickListener;
import app.kline.KLineUtil;

import java.util.ArrayList;
import java.util.List;

public class PopupText extends PopupWindow implements View.OnClickListener{
    private Context mContext;
    private List<RadioAttr> mDataList;
    private RadioAttrAdapter mAdapter;
    private RecyclerView popupTextRv;
    private OnSelectedListener mOnSelectedListener;
    public PopupText(@NonNull Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.popup_text_rv, null);
        setContentView(contentView);
        DisplayMetrics dm=new DisplayMetrics();
        setWidth((int)(ScreenUtil.getScreenWidth(context)/2.5));
        // A starting height in pixels that refreshData replaces.
        setHeight(70);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        popupTextRv = (RecyclerView) contentView.findViewById(R.id.popup_text_rv);
        mAdapter = new RadioAttrAdapter(mContext,mDataList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        popupTextRv.setLayoutManager(manager);
        popupTextRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: the clicked entry is set and every other entry is cleared.
                for (int i = 0; i < mDataList.size(); i++) {
                    RadioAttr attr = mDataList.get(i);
                    if (position == i) {
                        attr.setSelected(true);
                    } else {
                        attr.setSelected(false);
                    }
                }
                mAdapter.setData(mDataList);
                if (mOnSelectedListener != null) {
                    // Only the text of the entry is passed on, not the RadioAttr itself.
                    mOnSelectedListener.OnSelected(mDataList.get(position).getText());
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.bottom_view:
            case  R.id.pankou_close:
                // The isShowing check keeps dismiss from running on a popup that is already
                // closed.
                if (isShowing()) dismiss();
                break;
        }
    }

    public void refreshData(List<RadioAttr> list) {
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.setData(mDataList);
        // Height is dpToPx(35) per row times the entry count; for example, if that gives 105, four
        // rows give 420. An empty list gives height 0.
        setHeight(KLineUtil.dpToPx(mContext,35)*list.size());
    }

    public interface OnSelectedListener {
        void OnSelected(String type);
    }

    public void setOnSelectedListener (OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }
}
