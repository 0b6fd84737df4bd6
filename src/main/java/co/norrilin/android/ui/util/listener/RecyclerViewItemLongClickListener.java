package co.norrilin.android.ui.util.listener;

/**
 * Receives the position of a list row that was picked.
 */
public interface RecyclerViewItemLongClickListener {
    void onItemLongClick(int position);
}
