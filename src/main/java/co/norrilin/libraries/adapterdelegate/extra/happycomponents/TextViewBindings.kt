/*
 * A static binding that sets a text view's text, or hides the view when the text is empty.
 */
package co.norrilin.libraries.adapterdelegate.extra.happycomponents

import android.widget.TextView
import co.norrilin.libraries.adapterdelegate.extra.kotlinextensions.setTextAndCheckShow

object TextViewBindings {

    @JvmStatic
    fun bindText(textView: TextView, text: String) {
        textView.setTextAndCheckShow(text)
    }
}
