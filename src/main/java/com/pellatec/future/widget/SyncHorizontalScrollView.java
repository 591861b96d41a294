/*
 * Extends a horizontal scroll view so that a listener learns each scroll offset change and a
 * three-state scroll state: touch scroll, fling or idle. Touch events set or clear a touched flag,
 * onScrollChanged picks touch scroll or fling from that flag, and an 80 ms timer on the main
 * looper decides when motion has stopped. Each timer tick compares the current horizontal offset
 * with the one from the previous tick, reports idle only when the finger is up and the offset has
 * not moved, and otherwise re-arms itself. State callbacks fire only on an actual change.
 */
package com.pellatec.future.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
	/**
	 * Delay between stop checks; any new untouched scroll change or finger lift cancels the
	 * pending check and starts a fresh delay.
	 */
	private final static int CHECK_SCROLL_STOP_DELAY_MILLIS = 80;
	private final static int MSG_SCROLL = 1;
	private static final boolean DEBUG = false;

	public interface OnHScrollListener {
		public int SCROLL_STATE_IDLE = 0;
		public int SCROLL_STATE_TOUCH_SCROLL = 1;
		public int SCROLL_STATE_FLING = 2;

		public void onScroll(SyncHorizontalScrollView view, boolean isTouched,
				int x, int y, int oldX, int oldY);

		public void onScrollStateChanged(SyncHorizontalScrollView view,
				int scrollState);
	}

	private OnHScrollListener mOnScrollListener;

	/**
	 * 当前滑动控件是否在被触摸
	 */
	private boolean mIsTouched = false;

	/**
	 * 当前滑动的状态 {OnScrollListener#SCROLL_STATE_IDLE,
	 * OnScrollListener#SCROLL_STATE_TOUCH_SCROLL,
	 * OnScrollListener#SCROLL_STATE_FLING}
	 */
	private int mScrollState = OnHScrollListener.SCROLL_STATE_IDLE;

	private final Handler mHandler = new Handler(Looper.getMainLooper(),
			new Handler.Callback() {
				// Holds the horizontal offset seen at the previous tick despite its name;
				// Integer.MIN_VALUE marks no previous reading, so the first tick after a reset
				// cannot report idle.
				private int mLastY = Integer.MIN_VALUE;

				@Override
				public boolean handleMessage(Message msg) {
					if (msg.what == MSG_SCROLL) {
						int y = getScrollX();

						log("handleMessage, lastY = " + mLastY + ", y = " + y);

						// Example: finger lifted at x = 100, the first tick reads 140 and re-arms
						// with 140 stored; if the next tick also reads 140 and the view is
						// untouched, the state becomes idle and the stored value resets.
						if (!mIsTouched && mLastY == y) {
							mLastY = Integer.MIN_VALUE;
							setScrollState(OnHScrollListener.SCROLL_STATE_IDLE);
						} else {
							mLastY = y;
							restartCheckStopTiming();
						}

						// Returning true marks the message consumed; other message codes return
						// false and go to the handler's default handling.
						return true;
					}

					return false;
				}
			});

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void log(String message) {
		if (DEBUG) {
			Log.d("SyncHorizontalScrollView", message);
		}
	}

	/**
	 * 处理按下事件
	 */
	private void handleDownEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			log("handleEvent, action = " + event.getAction());
			mIsTouched = true;
		}
	}

	/**
	 * 重新启动用于检测滑动停止的计时器
	 */
	private void restartCheckStopTiming() {
		// Removing the pending check first keeps at most one MSG_SCROLL queued, so a burst of
		// scroll changes pushes the stop check later instead of stacking ticks.
		mHandler.removeMessages(MSG_SCROLL);
		mHandler.sendEmptyMessageDelayed(MSG_SCROLL,
				CHECK_SCROLL_STOP_DELAY_MILLIS);
	}

	/**
	 * 处理抬起事件
	 */
	private void handleUpEvent(MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			log("handleEvent, action = " + event.getAction());
			mIsTouched = false;
			restartCheckStopTiming();
		}
	}

	/**
	 * 设置当前滑动的状态
	 */
	private void setScrollState(int scrollState) {
		// Equal states are ignored, so a stream of fling or touch-scroll changes notifies the
		// listener once per transition.
		if (mScrollState != scrollState) {
			log(String.format(
					"---- onScrollStateChanged, state: %d --> %d",
					mScrollState,
					scrollState));
			this.mScrollState = scrollState;
			if (mOnScrollListener != null) {
				mOnScrollListener.onScrollStateChanged(this, scrollState);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Down is recorded here because the container sees each gesture start before its children;
		// up and cancel are checked both here and in onTouchEvent so the flag clears on whichever
		// path receives them.
		handleDownEvent(event);
		handleUpEvent(event);

		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		log(String.format("onScrollChanged, isTouched = %s, l: %d --> %d, t: %d --> %d", mIsTouched,
				oldl, l, oldt, t));

		// While a finger is down the timer is not re-armed here; lifting the finger re-arms it in
		// handleUpEvent, and untouched scroll changes such as a fling keep pushing it back.
		if (mIsTouched) {
			setScrollState(OnHScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		} else {
			setScrollState(OnHScrollListener.SCROLL_STATE_FLING);
			restartCheckStopTiming();
		}

		if (mOnScrollListener != null) {
			// The listener gets every offset change, with the touched flag, after the state update
			// above.
			mOnScrollListener.onScroll(this, mIsTouched, l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleUpEvent(event);

		return super.onTouchEvent(event);
	}

	public void setOnScrollListener(OnHScrollListener listener) {
		mOnScrollListener = listener;
	}
}
