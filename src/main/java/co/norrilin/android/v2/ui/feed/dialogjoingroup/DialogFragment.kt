/*
 * Shows a confirmation dialog with a title, a description and two action labels, all passed as
 * strings through the fragment's arguments. newInstance writes them into a Bundle, and
 * onViewCreated reads them back into the text views. A tap on either action calls the matching
 * Callback method, if one was given through setCallback, and then dismisses the dialog.
 */
package co.norrilin.android.v2.ui.feed.dialogjoingroup

import android.os.Bundle
import android.view.View
import co.norrilin.android.databinding.V2DialogFragmentBinding
import co.norrilin.android.v2.ui.base.BaseDialog
import co.norrilin.android.v2.ui.base.BaseNavigator
import co.norrilin.android.v2.util.ResourcesUtil
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class DialogFragment : BaseDialog<V2DialogFragmentBinding, DialogViewModel>(), BaseNavigator{

    override val layoutId: Int
        get() = R.layout.v2_dialog_fragment

    override val bindingVariable: Int
        get() = 11

    @Inject
    lateinit var viewModel : DialogViewModel

    override fun createViewModel(): DialogViewModel = viewModel

    private var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        setHasOptionsMenu(true)
    }

    companion object{
        /**
         * The keys here must match the ones read in onViewCreated, or that text arrives as null.
         */
        fun newInstance(
            title: String,
            description: String,
            positiveAction : String,
            negativeAction : String
        ): DialogFragment{
            val args = Bundle().apply {
                putString("TITLE", title)
                putString("DESCRIPTION", description)
                putString("POSITIVE_ACTION", positiveAction)
                putString("NEGATIVE_ACTION", negativeAction)
            }
            val fragment = DialogFragment().apply {
                arguments = args
            }
            return fragment
        }
    }

    interface Callback {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments none of the texts is set, but the click listeners below are still
        // attached.
        val args = arguments
        if (args != null) {
            val title = args.getString("TITLE")
            getBinding()!!.tvTitle.apply {
                // Only the title passes through ResourcesUtil.formatText; the description and
                // action labels are shown as given.
                text = ResourcesUtil.formatText(title)
            }

            val description = args.getString("DESCRIPTION")
            getBinding()!!.tvDescription.apply {
                text = description
            }

            val positiveAction = args.getString("POSITIVE_ACTION")
            getBinding()!!.tvPositiveAction.apply {
                text = positiveAction
            }

            val negativeAction = args.getString("NEGATIVE_ACTION")
            getBinding()!!.tvNegativeAction.apply {
                text = negativeAction
            }
        }
        getBinding()!!.tvPositiveAction.apply {
            // callback stays null until setCallback runs, and in that case a tap only dismisses
            // the dialog.
            setOnClickListener {
                callback?.onPositiveClick()
                dismiss()
            }
        }
        getBinding()!!.tvNegativeAction.apply {
            setOnClickListener {
                callback?.onNegativeClick()
                dismiss()
            }
        }
    }

    /**
     * The listener is kept only in this field, not in the arguments Bundle.
     */
    fun setCallback(listener: Callback) {
        callback = listener
    }
}
