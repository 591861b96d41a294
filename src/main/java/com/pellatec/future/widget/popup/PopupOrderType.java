/*
 * Lists order-type options in a vertical RecyclerView popup one 2.5th of the screen width wide and
 * 70 px tall per row. refreshData loads the options and sizes the window. Tapping a row marks only
 * that row as selected, reports its text and dismisses. Every dismissal, by tap or by outside
 * touch, is reported through OnDismisss.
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

import app.adapter.OrderTypeAdapter;
import app.listener.ItemClickListener;
import lib.common.base.display.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PopupOrderType extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context mContext;

    private List<RadioAttr> mDataList;
    private OnSelectedListener mOnSelectedListener;
    private RecyclerView popupTextRv;
    private OrderTypeAdapter mAdapter;
    /**
     * Set only through setShow; it does not track isShowing.
     */
    private boolean isShow;

    public PopupOrderType(@NonNull Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
        init(context);
    }

    private void init(Context mContext){
        View rootView = View.inflate(mContext, R.layout.popup_text_rv,null);

        setContentView(rootView);
        //自适应屏幕的分辨率
        DisplayMetrics dm = new DisplayMetrics();

        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        int width = (int) (screenWidth/2.5);  //宽度为屏幕宽度的2.5分之一
        setWidth(width);
        // Height of a single row until refreshData resizes the window.
        setHeight(70);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // The popup listens to its own dismissal; a listener set from outside would replace this
        // one and stop the OnDismisss calls.
        setOnDismissListener(this);

        popupTextRv = rootView.findViewById(R.id.popup_text_rv);

        mAdapter = new OrderTypeAdapter(mContext,mDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        popupTextRv.setLayoutManager(layoutManager);
        popupTextRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped row as selected and clears all others, so at most one option
                // stays selected.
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
                    mOnSelectedListener.OnSelected(mDataList.get(position).getText());
                }
                // Runs after OnSelected, so the listener always gets OnSelected before OnDismisss.
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pankou_close:
            case R.id.bottom_view:
                if(isShowing()){
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onDismiss() {
        if(mOnSelectedListener != null){
            mOnSelectedListener.OnDismisss();
        }
    }

    /**
     * Copies the options into the internal list and sets the height to 70 px per option: four
     * options give 280 px, and an empty list gives 0.
     */
    public void refreshData(List<RadioAttr> dataList){
        mDataList.clear();
        mDataList.addAll(dataList);
        mAdapter.setData(mDataList);
        setHeight(dataList.size() * 70);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public interface OnSelectedListener {
        void OnSelected(String text);
        void OnDismisss();
    }

}
