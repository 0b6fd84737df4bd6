package co.norrilin.android.v2.util.textfont

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A RadioGroup whose options may also sit inside a child layout (a free-answer row holds its own
 * RadioButton beside a text field). RadioGroup itself keeps only its direct RadioButton children
 * exclusive, so here a nested button is unchecked when a direct one is checked, a tap that checks
 * a nested button unchecks all the others, and clearSelection unchecks both kinds.
 */
class CustomRadioGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    init {
        // RadioGroup also calls this with the old id while it unchecks that button (clearCheck),
        // so only a button that is really checked now unchecks the nested ones.
        setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != View.NO_ID && findViewById<RadioButton>(checkedId)?.isChecked == true) {
                uncheckNested(null)
            }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is ViewGroup) {
            nestedButtons(child).forEach { button ->
                button.setOnClickListener {
                    if (button.isChecked) {
                        clearCheck()
                        uncheckNested(button)
                    }
                }
            }
        }
    }

    /** Unchecks every option, direct or nested. */
    fun clearSelection() {
        clearCheck()
        uncheckNested(null)
    }

    private fun uncheckNested(keep: RadioButton?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewGroup) {
                nestedButtons(child).filter { it !== keep && it.isChecked }.forEach { it.isChecked = false }
            }
        }
    }

    private fun nestedButtons(group: ViewGroup): List<RadioButton> {
        val buttons = ArrayList<RadioButton>()
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is RadioButton -> buttons.add(child)
                is ViewGroup -> buttons.addAll(nestedButtons(child))
            }
        }
        return buttons
    }
}
