/*
 * Callbacks a chart view sends about touches, scrolling, selection, indicator changes, refresh,
 * paging and expanding or collapsing.
 */
package chart.draw;

public interface ChartViewListener {
    void onTouchStart();

    void onSelectedIndexChanged(int touchIndex);

    void onTouchEnd();

    void onLongPress();

    void onCollapse();

    void onScrollStart();

    void onScrollEnd();

    void onTimeSelected(long time);

    void onIndicatorChanged(int i);

    void onRefresh();

    void onExpand();

    void onLoadMore();
}
