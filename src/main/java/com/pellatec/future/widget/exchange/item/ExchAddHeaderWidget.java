/*
 * Supplies the header row of the unselected-exchange section to the channel adapter.
 * createViewHolder inflates the exchange_edit_add_header layout into a holder that only wraps the
 * view, and bindViewHolder leaves it untouched.
 */
package com.pellatec.future.widget.exchange.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellatec.future.bean.Exchange;
import com.pellatec.future.widget.exchange.base.IChannelType;
import com.pellatec.wf250415.firm.R;

import lib.app.ui.adapter.ChannelAdapter;

/**
 * 交易所未选择 标题实现类
 */
public class ExchAddHeaderWidget implements IChannelType {

    @Override
    public ChannelAdapter.ChannelHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ItemViewHolder(inflater.inflate(R.layout.exchange_edit_add_header, parent, false));
    }

    /**
     * Nothing is bound here, so the header always shows exactly what its layout defines, whatever
     * the position or item passed in.
     */
    @Override
    public void bindViewHolder(ChannelAdapter.ChannelHolder viewHolder, int position, Exchange item) {
    }

    private class ItemViewHolder extends ChannelAdapter.ChannelHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }
}
