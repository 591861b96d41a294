/*
 * Contract for one kind of channel row: it builds a ChannelAdapter.ChannelHolder and binds an
 * Exchange item at a position to it.
 */
package com.pellatec.future.widget.exchange.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pellatec.future.bean.Exchange;

import lib.app.ui.adapter.ChannelAdapter;

public interface IChannelType {
    /**
     * Four view-type ids, numbered 0 to 3.
     */
    int TYPE_MY_CHANNEL_HEADER = 0;
    int TYPE_MY_CHANNEL = 1;
    int TYPE_REC_CHANNEL_HEADER = 2;
    int TYPE_REC_CHANNEL = 3;

    ChannelAdapter.ChannelHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);

    void bindViewHolder(ChannelAdapter.ChannelHolder holder, int position, Exchange item);
}
