package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView's CustomListener (Android-PickerView is served by no Maven registry): given the inflated custom layout to wire up. */
public interface CustomListener {
    void customLayout(View v);
}
