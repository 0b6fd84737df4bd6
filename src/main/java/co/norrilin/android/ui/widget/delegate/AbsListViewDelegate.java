package co.norrilin.android.ui.widget.delegate;

/**
 * Scroll helper for a list page of a pager screen. The profile skills page creates one; nothing
 * reads from it.
 */
public class AbsListViewDelegate {
}
