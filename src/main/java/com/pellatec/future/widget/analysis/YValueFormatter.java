/*
 * Abbreviates large axis values into a rounded count plus a magnitude suffix, and labels values of
 * 10000 or less with an empty string.
 */
package com.pellatec.future.widget.analysis;

import com.github.mikephil.charting.components.AxisBase;

import app.kline.DecimalUtils;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Y axis value formatter
 */
public class YValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        String resultTextValue = "";
        float temp = value/10000;
        // Checks run from the smallest to the largest threshold, all strict, and each match
        // overwrites the last, so the largest exceeded threshold wins; 300000 first gives 30万,
        // then 3十万, which is returned.
        if (value > 10000){
            resultTextValue = DecimalUtils.roundScale(temp,0)+"万";
        }
        temp = value/100000;
        if (value > 100000){
            resultTextValue = DecimalUtils.roundScale(temp,0)+"十万";
        }

        temp = value/1000000;
        if (value > 1000000){
            resultTextValue = DecimalUtils.roundScale(temp,0)+"百万";
        }
        temp = value/10000000;
        if (value > 10000000){
            resultTextValue = DecimalUtils.roundScale(temp,0)+"千万";
        }

        temp = value/100000000;
        if (value > 100000000){
            resultTextValue = DecimalUtils.roundScale(temp,0)+"亿";
        }

        return resultTextValue;
    }
}
