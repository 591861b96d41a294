/*
 * Turns touches on a RecyclerView into item callbacks by passing them through a gesture detector.
 * A finished tap triggers onSingleTapUp for whatever row lies under the finger. onItemClick
 * follows only when the tap lands on an order row more than 36dp from the list's left edge and
 * within that row's top 38dp, and a long press in the same band gives onItemLongClick. Touches
 * outside the band, or on rows tagged otherwise, pass through to the children.
 */
package com.pellatec.future.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.kline.KLineUtil;

public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private OnItemClickListener clickListener;
    private GestureDetectorCompat gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onSingleTapUp(View currentItemView, int position);
    }

    public RecyclerItemClickListener(final RecyclerView recyclerView, OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        // Uses the same hit band as taps: presses in the left 36dp or below a
                        // row's first 38dp are ignored.
                        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (childView == null) return;
                        int right = childView.getRight();
                        float startx = e.getX();
                        if (childView != null && clickListener != null && 
                                e.getX() > KLineUtil.dpToPx(recyclerView.getContext(), 36) &&
                                e.getY() < childView.getTop() +
                                        KLineUtil.dpToPx(recyclerView.getContext(), 38) &&
                                e.getY() > childView.getTop()) {
                            // The adapter position can be -1 for a view that is being removed, so
                            // receivers must check it.
                            clickListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                        }
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent event) {
                        View currentItemView = recyclerView.findChildViewUnder(event.getX(), event.getY());
                        if (currentItemView == null) return false;
                        clickListener.onSingleTapUp(currentItemView, recyclerView.getChildAdapterPosition(currentItemView));
                        return true;
                    }
                });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
//        类似于一个事件中间件，捕获事件，然后进行自定义的操作
        boolean handled = clickListener != null && gestureDetector.onTouchEvent(e);
        // Events over empty space, such as below the last row, are never intercepted, but the
        // detector has already seen them.
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView == null) return false;
        String tag = (String) childView.getTag();
        // The detector sees every event. It returns true when onSingleTapUp
        // handles the up event, so onItemClick follows a completed tap rather than a touch down.
        if (childView != null && 
                clickListener != null && handled &&
                e.getX() > KLineUtil.dpToPx(recyclerView.getContext(), 36) &&
                e.getY() <
                        childView.getTop() + KLineUtil.dpToPx(recyclerView.getContext(), 38) &&
                e.getY() > childView.getTop()) {
            // Untagged rows or rows tagged "main" count; rows tagged "expand" let the tap through
            // so their buttons receive it. Returning true keeps this tap from reaching the row's
            // child views.
            if (tag == null||tag.equals("main")) {
                clickListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                return true;
            }
        }
        return false;
    }
}
