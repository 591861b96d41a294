/*
 * Supplies a guide-overlay component for the guideview library. getView inflates guide_swith_ud
 * and forwards taps on it to a listener set through setComOnclickListener. The remaining methods
 * return fixed placement values.
 */
package com.pellatec.future.widget.guide;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellatec.wf250415.firm.R;

import com.binioter.guideview.Component;
import app.listener.ViewClickListener;

public class UdComponent implements Component {

    private ViewClickListener mComOnclickListener;

    @Override
    public View getView(LayoutInflater inflater) {
        ConstraintLayout view = (ConstraintLayout) inflater.inflate(R.layout.guide_swith_ud, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it may be set before or after
                // getView; if none is set, taps are ignored.
                if(mComOnclickListener != null){
                    mComOnclickListener.onClick(v);
                }
            }
        });
        return view;
    }

    /**
     * Same fixed placement values as RlComponent; only the inflated layout differs between the
     * two.
     */
    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    public void setComOnclickListener(ViewClickListener mComOnclickListener){
        this.mComOnclickListener = mComOnclickListener;
    }

}
