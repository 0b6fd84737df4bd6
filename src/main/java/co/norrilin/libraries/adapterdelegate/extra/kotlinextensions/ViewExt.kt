/*
 * Visibility helpers for views: paired aliases set VISIBLE or GONE, and two helpers choose between
 * them based on the text or a flag.
 */
package co.norrilin.libraries.adapterdelegate.extra.kotlinextensions

import android.view.View
import android.widget.TextView

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() {
    visibility = View.GONE
}

fun TextView.setTextAndCheckShow(text: String?) {
    // Both null and an empty string hide the view and leave its previous text in place.
    if (text == null || text.isEmpty()) {
        gone()
    } else {
        this.text = text
        visible()
    }
}

fun <T : View> T?.showOrHide(show: Boolean, action: T.() -> Unit) {
    this ?: return
    if (show) {
        show()
        action()
    } else
        hide()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}
