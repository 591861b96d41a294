/*
 * Lets a view holder react when its item is selected and when that interaction ends.
 */
package com.pellatec.future.widget.exchange.base;

public interface ItemDragVHListener {
    void onItemSelected();

    void onItemFinished();
}
