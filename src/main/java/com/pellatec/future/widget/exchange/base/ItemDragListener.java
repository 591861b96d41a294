/*
 * Receives an item moved between two positions and an item swiped away.
 */
package com.pellatec.future.widget.exchange.base;

public interface ItemDragListener {
    void onItemMove(int starPos, int endPos);

    void onItemSwiped(int position);
}
