package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView's OnTimeSelectListener (Android-PickerView is served by no Maven registry): told the picked date by returnData(). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
