/*
 * Renders each not-yet-chosen exchange as a tappable label for the channel adapter.
 * createViewHolder stores the parent list and inflates the item layout. bindViewHolder writes the
 * exchange name, picks a text size from the name's length and forwards taps to the shared
 * EditModeHandler with that list and the tapped holder. A tap can only come after createViewHolder
 * has run, so the stored list is set by then.
 */
package com.pellatec.future.widget.exchange.item;

import android.util.TypedValue;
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
 * 交易所未选择 交易所列表 实现类
 */
public class ExchAddItemWidget implements IChannelType {

    private EditModeHandler editModeHandler;
    private RecyclerView mRecyclerView;

    public ExchAddItemWidget(EditModeHandler editModeHandler) {
        this.editModeHandler = editModeHandler;
    }

    @Override
    public ChannelAdapter.ChannelHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The cast assumes the adapter's parent is a RecyclerView; only the last parent seen is
        // kept and used by every later tap.
        mRecyclerView = (RecyclerView) parent;
        return new ItemViewHolder(inflater.inflate(R.layout.exchange_edit_add_item, parent, false));
    }

    @Override
    public void bindViewHolder(final ChannelAdapter.ChannelHolder viewHolder, int position, Exchange item) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;

        holder.mTitleTv.setText(item.getExchangeName());

        //根据长度不同 动态设置文字大小
        int size = 16;
        // Names of 4 or more characters drop from 16sp to 14sp: a 3-character name stays at 16sp,
        // while a 5-character name gets 14sp.
        if (item.getExchangeName().length() >= 4) {
            size = 14;
        }
        holder.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);


        // The listener is replaced on every bind, so a recycled holder reports itself for its
        // current item; with a null handler, taps do nothing.
        holder.mTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editModeHandler != null) {
                    editModeHandler.clickRecChannel(mRecyclerView, viewHolder);
                }
            }
        });
    }

    private class ItemViewHolder extends ChannelAdapter.ChannelHolder {

        private TextView mTitleTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.edit_additem_text);
        }

    }
}
