/*
 * Adjusts the system bars and Material AppBarLayout behaviour for an Activity's layout.
 * setImmersiveMode hides the navigation bar and installs a listener that reapplies the same flags,
 * so the bar hides again after the user swipes it out. The AppBar helpers reach
 * AppBarLayout.Behavior through CoordinatorLayout.LayoutParams. They therefore need the bar to sit
 * directly in a CoordinatorLayout with a behavior attached, or the casts and calls throw.
 */
package app.kline;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

public class BarUtils {

    /**
     * 隐藏底部虚拟控制器
     */
    public static void setImmersiveMode(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 仍然显示状态栏
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE; // 用户手动向中间拉出
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

                // The flags set above never include SYSTEM_UI_FLAG_FULLSCREEN, so whenever that
                // bit is absent from the reported visibility the same flag set is applied again.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 仍然显示状态栏
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE // 用户手动向中间拉出
                    );
                }
            }
        });

    }

    /**
     * 让 appBar 滚出
     *
     * @param nestedScrollView 滚动视图
     * @param dy           v 拖动距离
     */
    public static void preScrollAppBar(CoordinatorLayout coordinatorLayout,
                                 AppBarLayout appBarLayout,
                                 NestedScrollView nestedScrollView, int dy) {
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // dy is passed to the behavior's nested pre-scroll as if the scroll view had moved that
        // far, with dx 0 and type 0 (a touch scroll). The consumed array is thrown away, so the
        // caller never learns how much the bar absorbed.
        behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, nestedScrollView,
                0, dy, new int[]{0, 0}, 0);
    }

    /**
     * 设置AppBar是否可以拖动
     */
    public static void setAppBarDragEnabled(AppBarLayout appBarLayout, boolean dragEnabled) {
        // The cast requires the default AppBarLayout.Behavior or a subclass; any other behavior
        // throws ClassCastException.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)
                ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                        .getBehavior();
        // The callback captures dragEnabled once; calling this again installs a new callback in
        // place of the old one.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return dragEnabled;
            }
        });
    }

    //设置折叠栏的滚动标志
    public static void setScrollFlags(AppBarLayout appBarLayout, View toolbar, boolean scrollFlags) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // true leaves only SCROLL_FLAG_SCROLL, so the toolbar scrolls away with the content and
        // returns only when the content is back at its top. false adds ENTER_ALWAYS, so the
        // toolbar reappears on any downward scroll.
        params.setScrollFlags(scrollFlags ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }
}
