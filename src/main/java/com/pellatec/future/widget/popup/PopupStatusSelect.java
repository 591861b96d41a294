/*
 * Shows a popup with a WheelView listing the names of MsgState items. setData loads the items and
 * refreshes the wheel, and setCurrentItem scrolls the wheel to an item chosen by name. Each wheel
 * selection sends the matching MsgState to the listener, and the popup does not dismiss itself.
 */
package com.pellatec.future.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.pellatec.future.bean.MsgState;
import com.pellatec.future.widget.wheelview.WheelView;
import com.pellatec.wf250415.firm.R;

import lib.common.base.display.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PopupStatusSelect extends PopupWindow implements View.OnClickListener{
    private Context mContext;
    private List<MsgState> mDataList;
    private SelectAdapter mAdapter;

    private OnSelectedListener mOnSelectedListener;
    private WheelView mWheelView;
    private boolean isShow;
    public PopupStatusSelect(@NonNull Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.popup_chart_select, null);
        setContentView(contentView);
        DisplayMetrics dm=new DisplayMetrics();
        setWidth((int)(ScreenUtil.getScreenWidth(context)/2.5));
        // Fixed pixel height; nothing here changes it with the item count.
        setHeight(500);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        mWheelView = (WheelView) contentView.findViewById(R.id.select_wv);
        mAdapter = new SelectAdapter();
        mWheelView.setAdapter(mAdapter);
        mWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index is used directly as a position in mDataList.
                if(mOnSelectedListener!=null)  mOnSelectedListener.OnSelected(mDataList.get(index));
            }
        });
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.bottom_view:
            case  R.id.pankou_close:
                break;
        }
    }

    /**
     * Selects the first item whose name equals the argument; with duplicate names the first one
     * wins. An unknown name falls back to index 0, and a null name throws a NullPointerException.
     * Call setData first, since the lookup uses mDataList.
     */
    public void setCurrentItem(String name) {
        int index = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (name.equals(mDataList.get(i).getName())) {
                index = i;
                break;
            }
        }
        mWheelView.setCurrentItem(index);
    }

    public void setData(List<MsgState> list) {
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reads mDataList on each call without copying it, so the wheel shows the list's current
     * contents.
     */
    private class SelectAdapter extends WheelView.WheelAdapter {
        @Override
        protected int getItemCount() {
            return mDataList.size();
        }

        @Override
        protected String getItem(int index) {
            return mDataList.get(index).getName();
        }
    }

    public interface OnSelectedListener {
        void OnSelected(MsgState bean);
    }

    public void setOnSelectedListener (OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }
}
