package com.ce.android.base.app.util.swipe.interfaces;

/**
 * Told when the delete action revealed by swiping a list row is tapped.
 */
public interface SwipeToDeleteListener {
    /**
     * @param adapter  the adapter that holds the row
     * @param position the row's position in that adapter
     */
    void onSwipeToDeleteItemClicked(Object adapter, int position);
}
