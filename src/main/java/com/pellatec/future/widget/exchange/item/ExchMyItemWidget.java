/*
 * Builds and binds the rows of the user's chosen exchanges for ChannelAdapter. createViewHolder
 * inflates a row and keeps the list it goes into, and bindViewHolder shows the exchange name and
 * sends a tap on it to the edit-mode handler together with that list and the row's holder.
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
 * 交易所已选择 交易所列表 实现类 (same item layout as the unselected list)
 */
public class ExchMyItemWidget implements IChannelType {

    private EditModeHandler editModeHandler;
    private RecyclerView mRecyclerView;

    public ExchMyItemWidget(EditModeHandler editModeHandler) {
        this.editModeHandler = editModeHandler;
    }

    @Override
    public ChannelAdapter.ChannelHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent is kept as the RecyclerView because clickMyChannel takes the list, and
        // bindViewHolder is never given it.
        mRecyclerView = (RecyclerView) parent;
        return new ItemViewHolder(inflater.inflate(R.layout.exchange_edit_add_item, parent, false));
    }

    @Override
    public void bindViewHolder(final ChannelAdapter.ChannelHolder viewHolder, int position, Exchange item) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.mTitleTv.setText(item.getExchangeName());
        holder.mTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editModeHandler != null) {
                    // The holder is passed rather than the bound position, so the handler reads
                    // the row's adapter position at tap time, after any moves.
                    editModeHandler.clickMyChannel(mRecyclerView, viewHolder);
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
