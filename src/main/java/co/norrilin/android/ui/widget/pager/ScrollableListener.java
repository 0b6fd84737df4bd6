package co.norrilin.android.ui.widget.pager;

/**
 * A scrollable page (list or scroll view) that a pager screen follows; it is handed to a
 * ScrollableFragmentListener when attached to or detached from a page.
 */
public interface ScrollableListener {
}
