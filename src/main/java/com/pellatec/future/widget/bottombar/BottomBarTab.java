/*
 * Builds a vertical tab with a 22dp icon above an 11sp title and keeps both in step with the
 * view's selected state; BottomBar assigns the position and toggles selection on taps.
 */
package com.pellatec.future.widget.bottombar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One bottom-bar tab: an icon over a title. Selection swaps the icon and the title color.
 */
public class BottomBarTab extends LinearLayout {
    private ImageView mIcon;
    private TextView mTitle;
    private int mSelectedIcon, mUnselectedIcon, mSelectedColor, mUnselectedColor;
    /**
     * Stays -1 until BottomBar.addItem assigns the tab's index in the bar.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, int selectedIcon, int unselectedIcon, int selectedColor, int unselectedColor, String title) {
        super(context);
        mSelectedIcon = selectedIcon;
        mUnselectedIcon = unselectedIcon;
        // Colors are resource ids, resolved here.
        mSelectedColor = ContextCompat.getColor(context, selectedColor);
        mUnselectedColor = ContextCompat.getColor(context, unselectedColor);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels with truncation: at density 2.75, 22dp gives 60.5, which becomes
        // 60 px.
        int size = (int) (22 * density);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (2 * density);
        addView(mTitle, params);
        // This call must come after mIcon and mTitle are created, because the override writes to
        // both; it applies the unselected icon and color.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super keeps the view's selected state, which isSelected reports, matched with
        // the swapped icon and title color.
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mSelectedIcon : mUnselectedIcon);
        mTitle.setTextColor(selected ? mSelectedColor : mUnselectedColor);
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
