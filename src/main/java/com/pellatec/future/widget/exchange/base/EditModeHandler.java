/*
 * Base class whose hooks for touch, entering and leaving edit mode, and clicks or long clicks on
 * channel holders all do nothing, so subclasses override only the events they react to.
 */
package com.pellatec.future.widget.exchange.base;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import lib.app.ui.adapter.ChannelAdapter;

public abstract class EditModeHandler {
    public void touchMyChannel(MotionEvent event, ChannelAdapter.ChannelHolder holder) {
    }

    public void startEditMode(RecyclerView recyclerView) {
    }

    public void cancelEditMode(RecyclerView recyclerView) {
    }

    public void clickLongMyChannel(RecyclerView recyclerView, ChannelAdapter.ChannelHolder holder) {
    }


    public void clickMyChannel(RecyclerView recyclerView, ChannelAdapter.ChannelHolder holder) {
    }

    public void clickRecChannel(RecyclerView recyclerView, ChannelAdapter.ChannelHolder holder) {
    }

}
