package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for TwinklingRefreshLayout, which no Maven registry serves, with only the members this
 * app calls: a RelativeLayout; pure-scroll mode (over-scroll without refreshing) only lets its
 * children over-scroll.
 */
public class TwinklingRefreshLayout extends RelativeLayout {
    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPureScrollModeOn() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
