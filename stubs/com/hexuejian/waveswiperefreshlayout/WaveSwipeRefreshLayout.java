package com.hexuejian.waveswiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for WaveSwipeRefreshLayout (load-more fork), which no Maven registry serves, with only
 * the members this app calls. It holds one content child: pulling it down from its top by more
 * than 64dp calls onRefresh when canRefresh(), dragging up at its bottom calls onLoad when
 * canLoadMore(); a spinner shows at the top while refreshing and at the bottom while loading.
 */
public class WaveSwipeRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float pullDistance;
    private final ProgressBar refreshBar;
    private final ProgressBar loadBar;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean pulling;
    private float downY;

    public interface OnRefreshListener {
        void onRefresh();

        void onLoad();

        boolean canLoadMore();

        boolean canRefresh();
    }

    public WaveSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public WaveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * getResources().getDisplayMetrics().density;
        // Plain ProgressBar spinners stand in here for the wave animation that the library draws
        // while pulling and refreshing.
        refreshBar = new ProgressBar(context);
        loadBar = new ProgressBar(context);
        refreshBar.setVisibility(GONE);
        loadBar.setVisibility(GONE);
    }

    /** The spinners go after the inflated content child, so they draw over it. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(refreshBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(loadBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        listener = l;
    }

    public void setRefreshing(boolean b) {
        refreshing = b;
        refreshBar.setVisibility(b ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setLoading(boolean b) {
        loading = b;
        loadBar.setVisibility(b ? VISIBLE : GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && dy > touchSlop && !refreshing && listener != null && listener.canRefresh()
                        && !content.canScrollVertically(-1)) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    content.setTranslationY(Math.max(0, dy / 2));
                    return true;
                }
                if (dy < -touchSlop && !loading && !refreshing && listener != null && listener.canLoadMore()
                        && !content.canScrollVertically(1)) {
                    setLoading(true);
                    listener.onLoad();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    content.animate().translationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 > pullDistance) {
                        setRefreshing(true);
                        listener.onRefresh();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
