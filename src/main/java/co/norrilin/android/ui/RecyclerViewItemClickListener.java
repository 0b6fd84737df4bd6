package co.norrilin.android.ui;

import android.view.View;

/**
 * Receives a tapped list row and its position.
 */
public interface RecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
