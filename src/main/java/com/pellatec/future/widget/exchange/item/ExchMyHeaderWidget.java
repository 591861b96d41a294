/*
 * Draws the header of the user's own exchange list together with its edit toggle. createViewHolder
 * keeps the parent RecyclerView, which the toggle hands to the shared EditModeHandler to start or
 * end edit mode. The toggle's selected flag is the only record of the mode: unselected means not
 * editing. On each tap the labels switch between 编辑 with 我的交易所 and 完成 with a drag hint.
 */
package com.pellatec.future.widget.exchange.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.Exchange;
import com.pellatec.future.widget.exchange.base.EditModeHandler;
import com.pellatec.future.widget.exchange.base.IChannelType;
import com.pellatec.wf250415.firm.R;

import lib.app.ui.adapter.ChannelAdapter;

/**
 * 交易所编辑页 标题显示实现类
 *
 */
public class ExchMyHeaderWidget implements IChannelType {

    private EditModeHandler editModeHandler;
    private RecyclerView mRecyclerView;

    public ExchMyHeaderWidget(EditModeHandler editModeHandler) {
        this.editModeHandler = editModeHandler;
    }

    @Override
    public ChannelAdapter.ChannelHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The cast assumes the parent is a RecyclerView; the click handler reads this field, which
        // is set here before any tap can happen.
        mRecyclerView = (RecyclerView) parent;
        return new ItemViewHolder(inflater.inflate(R.layout.exchange_edit_myheader, parent, false));
    }

    @Override
    public void bindViewHolder(final ChannelAdapter.ChannelHolder viewHolder, int position, Exchange item) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.mEditModeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels and the selected flag change even when the handler is null, so the
                // header can show edit mode without any handler acting on it.
                if (!holder.mEditModeTv.isSelected()) {
                    if (editModeHandler != null) {
                        editModeHandler.startEditMode(mRecyclerView); //开始编辑
                    }
                    holder.mEditModeTv.setText("完成");
                    holder.mLeftTv.setText("拖拽下面按钮可调整排序");
                } else {
                    if (editModeHandler != null) {
                        editModeHandler.cancelEditMode(mRecyclerView); //完成编辑
                    }
                    holder.mEditModeTv.setText("编辑");
                    holder.mLeftTv.setText("我的交易所");
                }

                // Flipped only after the branch so the next tap takes the other path; bind never
                // resets it, so a rebound holder keeps its earlier mode and labels.
                holder.mEditModeTv.setSelected(!holder.mEditModeTv.isSelected()); //切换编辑按钮选中状态
            }
        });
    }

    private class ItemViewHolder extends ChannelAdapter.ChannelHolder {

        private TextView mEditModeTv;
        private TextView mLeftTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mEditModeTv = (TextView) itemView.findViewById(R.id.edit_switch);
            mLeftTv = (TextView) itemView.findViewById(R.id.edit_myheader_text);
        }
    }
}
