/*
 * Shows a list of ServerBean entries in a popup for picking one. refreshData replaces the list and
 * sets the window height to one row dimension per entry. Clicking a row marks it as the only
 * selected entry, reports it through OnSelected and dismisses the popup. Every dismissal, whether
 * from a click or an outside touch, then calls OnDismisss.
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

import com.pellatec.future.bean.ServerBean;
import com.pellatec.wf250415.firm.R;

import app.adapter.ServerAdapter;
import lib.common.base.display.util.ScreenUtil;
import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PopupServer extends PopupWindow implements PopupWindow.OnDismissListener{
    private Context mContext;
    private List<ServerBean> mDataList;
    private RecyclerView mRecyclerView;
    private ServerAdapter mAdapter;
    private OnSelectedListener mOnSelectedListener;
    /**
     * Only setShow changes this flag. Showing or dismissing the popup does not update it.
     */
    private boolean isShow;
    public PopupServer(@NonNull Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.popup_select_server, null);
        setContentView(contentView);
        DisplayMetrics dm=new DisplayMetrics();
        // Width is the screen width divided by 2.5 and truncated. For example, 1080
        // gives 432.
        setWidth((int)(ScreenUtil.getScreenWidth(context)/2.5));

        // A starting height in pixels that refreshData replaces.
        setHeight(70);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setOnDismissListener(this);

        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.popup_server_rv);
        mAdapter = new ServerAdapter(mContext,mDataList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: only the clicked index ends up true, and all other entries are
                // cleared.
                for (int i = 0; i < mDataList.size(); i++) {
                    ServerBean attr = mDataList.get(i);
                    if (position == i) {
                        attr.setSelect(true);
                    } else {
                        attr.setSelect(false);
                    }
                }
                mAdapter.setData(mDataList);
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.OnSelected(mDataList.get(position));
                }
                // Dismissing fires onDismiss, so after a click the listener gets OnSelected
                // followed by OnDismisss.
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

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public void onDismiss() {
        if(mOnSelectedListener!=null) mOnSelectedListener.OnDismisss();
    }

    public void refreshData(List<ServerBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.setData(mDataList);
        // getDimension returns pixels as a float, and the product is truncated; for example, 40.5
        // × 3 = 121.5 gives 121. An empty list gives height 0. list must not be null.
        setHeight((int)(mContext.getResources().getDimension(R.dimen.item_server_h)*list.size()));
    }

    public interface OnSelectedListener {
        void OnSelected(ServerBean bean);
        void OnDismisss();
    }

    public void setOnSelectedListener (OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }
}
