/*
 * Builds one guide-overlay component for the guideview library. getView inflates the guide_expand
 * layout and shows a short toast when it is tapped. The other methods hand the library fixed
 * placement values.
 */
package com.pellatec.future.widget.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellatec.wf250415.firm.R;

import com.binioter.guideview.Component;

public class ExpandComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated without a parent, so the view comes back unattached for the library to place.
        ConstraintLayout view = (ConstraintLayout) inflater.inflate(R.layout.guide_expand, null);
        //添加点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "引导层被点击了", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 20;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
