package co.norrilin.android.v2.util.binding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object SwipeRefreshBinding {

    /** A null listener leaves the pull gesture doing nothing. */
    @JvmStatic
    fun setOnRefreshListener(layout: SwipeRefreshLayout, listener: SwipeRefreshLayout.OnRefreshListener?) {
        layout.setOnRefreshListener(listener)
    }
}
