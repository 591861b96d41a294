package com.contrarywind.listener;

/** Stand-in for the wheelview library's OnItemSelectedListener (served by no Maven registry): called when a wheel settles on an item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
