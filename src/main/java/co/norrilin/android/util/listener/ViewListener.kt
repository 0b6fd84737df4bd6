package co.norrilin.android.util.listener

/**
 * Receives a view once it is laid out in a list (HomeAdapter hands over its first row's layout).
 */
interface ViewListener {
    fun onView(view: android.view.View)
}
