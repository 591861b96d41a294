/*
 * Shows a contract picker as a wheel inside a popup one 2.5th of the screen width wide and 500 px
 * tall, which an outside touch can dismiss. Callers load contracts with setData and may preselect
 * one with setCurrentItem. OnSelectedListener receives the contract at each selected wheel
 * position, and the inner adapter reads from the same internal list.
 */
package com.pellatec.future.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.widget.wheelview.WheelView;
import com.pellatec.wf250415.firm.R;

import lib.common.base.display.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PopupConSelect extends PopupWindow implements View.OnClickListener{

    private Context mContext;

    private List<Contract> mDataList;
    private OnSelectedListener mOnSelectedListener;
    private WheelView mWheelView;
    private SelectAdapter mAdapter;
    /**
     * Set only through setShow and returned by isShow; nothing here ties it to whether the popup
     * is actually showing.
     */
    private boolean isShow;

    public PopupConSelect(@NonNull Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
        init(context);
    }

    private void init(Context mContext){
        View rootView = View.inflate(mContext, R.layout.popup_chart_select,null);

        setContentView(rootView);
        //自适应屏幕的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        int screenWidth = ScreenUtil.getScreenWidth(mContext);

        // Divides by 2.5, then truncates: a 1080 px screen gives 432 px.
        int width = (int) (screenWidth/2.5);  //宽度为屏幕宽度的2.5分之一
        setWidth(width);
        setHeight(500);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        mWheelView = rootView.findViewById(R.id.select_wv);

        mAdapter = new SelectAdapter();
        mWheelView.setAdapter(mAdapter);
        mWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // position indexes mDataList, so setData must have loaded it first.
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.OnSelected(mDataList.get(position));
                }
            }
        });
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * Finds the first contract that matches both exchange code and code. It falls back to the
     * first wheel item when nothing matches or the list is empty. The given contract's exchange
     * code and code must be non-null for the equals calls.
     */
    public void setCurrentItem(Contract contract){
        int index = 0;

        for(int i = 0;i<mDataList.size();i++){
            if(contract.getExCode().equals(mDataList.get(i).getExCode()) && contract.getCode().equals(mDataList.get(i).getCode())){
                index = i;
                break;
            }
        }
        mWheelView.setCurrentItem(index);
    }
    public void setData(List<Contract> dataList) {
        mDataList.clear();
        // Copies the caller's list into the internal one, so later changes to the caller's list
        // show only after another setData.
        mDataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public interface OnSelectedListener {
        void OnSelected(Contract contract);
    }

    private class SelectAdapter extends WheelView.WheelAdapter {
        @Override
        protected int getItemCount() {
            return mDataList.size();
        }

        /**
         * The label is the contract name, or for a main contract its commodity name followed by
         * "主".
         */
        @Override
        protected String getItem(int position) {
            String des = "";
            final Contract contract = mDataList.get(position);
            des  = contract.getName();
            if(contract.isMain()){
                des = contract.getComName() + "主";
            }
            return des;
        }
    }

}
