package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Stand-in for Android-PickerView's OnTimeSelectChangeListener (Android-PickerView is served by no Maven registry): told each date the wheels settle on. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
