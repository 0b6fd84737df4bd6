package co.norrilin.android.ui.widget.pager;

/**
 * Told when a page's scrollable view is attached to or detached from the pager at a position.
 * The newer screens implement the onScrollable names and the older ones the attach/detach names:
 * both are the same two events, so the attach/detach names pass on to the onScrollable ones.
 */
public interface ScrollableFragmentListener {

    default void onScrollableAttached(ScrollableListener listener, int position) {
    }

    default void onScrollableDetached(ScrollableListener listener, int position) {
    }

    default void attachScrollableListener(ScrollableListener listener, int position) {
        onScrollableAttached(listener, position);
    }

    default void detachScrollableListener(ScrollableListener listener, int position) {
        onScrollableDetached(listener, position);
    }
}
