package co.norrilin.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.ui.MentionsEditText

/**
 * A comment input that takes @mentions (spyglass). Back pressed while it has the keyboard goes to
 * the OnDismissListener, when one is set, instead of closing the keyboard, so a screen can unwind
 * suggestions, keyboard and screen one step at a time.
 */
class MentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MentionsEditText(context, attrs) {

    fun interface OnDismissListener {
        fun onDismiss()
    }

    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    /**
     * Adds the mention at the end of the text, as its full display name, without replacing any
     * query being typed. The cursor ends right after it.
     */
    fun appendMention(mention: Mentionable) {
        setSelection(length())
        insertMentionWithoutToken(mention)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        val listener = onDismissListener
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            if (event.action == KeyEvent.ACTION_UP) listener.onDismiss()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
