/*
 * A static binding that shows the view when the flag is true and removes it from layout when it is
 * false.
 */
package co.norrilin.libraries.adapterdelegate.extra.happycomponents

import android.view.View

object ViewBindings {
    @JvmStatic
    fun bindVisibility(view: View, isVisible: Boolean) {
        if (isVisible) view.visibility = View.VISIBLE else view.visibility = View.GONE
    }

}
