package co.norrilin.android.v2.util.binding

import android.graphics.PorterDuff
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.norrilin.android.R
import co.norrilin.android.provider.StringProvider

object EditTextBinding {

    /** Told of every change to a text field's text, with TextWatcher.onTextChanged's arguments. */
    interface OnTextChanged {
        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
    }

    /** Shows hint (a string key, translated by StringProvider) as the field's hint. */
    @JvmStatic
    fun setHint(editText: EditText, hint: String?) {
        editText.hint = translate(hint)
    }

    /** The same as setHint, under the name some layouts use. */
    @JvmStatic
    fun bindHint(editText: EditText, hint: String?) = setHint(editText, hint)

    /**
     * Updates a comment input's submit button and character counter for its current text.
     * The counter shows the length ("999+" past 999) on a grey badge once the length reaches
     * minLength, and in red below it. Submit is enabled, at full opacity, only when the text has
     * something besides spaces and is at least minLength long; otherwise it is disabled at half
     * opacity.
     */
    @JvmStatic
    fun setCharacterCounter(
        input: EditText,
        text: CharSequence?,
        submit: View,
        counter: TextView,
        counterBackground: ImageView,
        minLength: Int
    ) {
        val context = input.context
        val length = text?.length ?: 0
        val reached = length >= minLength

        counter.text = if (length > 999) String.format(translate("%d+") ?: "%d+", 999) else length.toString()
        counterBackground.setColorFilter(
            ContextCompat.getColor(context, if (reached) R.color.g200 else R.color.r200),
            PorterDuff.Mode.SRC_IN
        )
        counter.setTextColor(ContextCompat.getColor(context, if (reached) R.color.g600 else R.color.r600))

        val canSubmit = reached && !text.isNullOrBlank()
        submit.isEnabled = canSubmit
        submit.alpha = if (canSubmit) 1f else 0.5f
    }

    // The older screens call setCharacterCounter under these names.

    @JvmStatic
    fun bindCommentInput(input: EditText, text: CharSequence?, submit: View, counter: TextView, counterBackground: ImageView, minLength: Int) =
        setCharacterCounter(input, text, submit, counter, counterBackground, minLength)

    @JvmStatic
    fun bindCommentCounter(input: EditText, text: CharSequence?, submit: View, counter: TextView, counterBackground: ImageView, minLength: Int) =
        setCharacterCounter(input, text, submit, counter, counterBackground, minLength)

    @JvmStatic
    fun updateCommentCounter(input: EditText, text: CharSequence?, submit: View, counter: TextView, counterBackground: ImageView, minLength: Int) =
        setCharacterCounter(input, text, submit, counter, counterBackground, minLength)

    @JvmStatic
    fun updateCharacterCounter(input: EditText, text: CharSequence?, submit: View, counter: TextView, counterBackground: ImageView, minLength: Int) =
        setCharacterCounter(input, text, submit, counter, counterBackground, minLength)

    @JvmStatic
    fun updateCommentState(input: EditText, text: CharSequence?, submit: View, counter: TextView, counterBackground: ImageView, minLength: Int) =
        setCharacterCounter(input, text, submit, counter, counterBackground, minLength)

    /** StringProvider gives the key itself for a missing string, and so does this before it is set up. */
    private fun translate(key: String?): String? =
        if (key == null) null else StringProvider.getInstance()?.getString(key) ?: key
}
