/*
 * Shows a bottom-sheet menu of post actions and reports each tap back to a listener supplied by
 * the host. The caller builds the sheet through newInstance, which packs the post id, the user id
 * and the capability flags into the arguments bundle. onCreate then copies the flags into the
 * injected view model, and onViewCreated wires each row to one Callback method followed by
 * dismiss. The callback must be set with setCallback before the user taps; without it, a tap only
 * closes the sheet.
 */
package co.norrilin.android.v2.ui.feed.optionmenu

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import co.norrilin.android.R
import co.norrilin.android.databinding.V2BsdfragmentOptionMenuBinding
import co.norrilin.android.v2.ui.base.BaseBSDFragment
import co.norrilin.android.v2.ui.base.BaseNavigator
import javax.inject.Inject

class OptionMenuBSDFragment : BaseBSDFragment<V2BsdfragmentOptionMenuBinding, OptionMenuViewModel>(), BaseNavigator {
    /**
     * Each method receives the post id read from the arguments, except onBlock, which receives the
     * user id. The ids are nullable because the fragment may have no arguments bundle at all.
     */
    interface Callback {
        fun onPin(postId: Int?)
        fun onUnpin(postId: Int?)
        fun onSave(postId: Int?)
        fun onUnsave(postId: Int?)
        fun onEdit(postId: Int?)
        fun onRepost(postId: Int?)
        fun onShareFacebook(postId: Int?)
        fun onShareTwitter(postId: Int?)
        fun onReport(postId: Int?)
        fun onSubscribe(postId: Int?)
        fun onUnsubscribe(postId: Int?)
        fun onBlock(userId: Int?)
        fun onSaveVideo(postId: Int?)
        fun onDelete(postId: Int?)
        fun onHighlight(postId: Int?)
        fun onUnhighlight(postId: Int?)
        fun onTurnOnPopup(postId: Int?)
        fun onTurnOffPopup(postId: Int?)
    }

    /**
     * The listener is held only in this field and not in the arguments bundle, so an instance
     * rebuilt from its arguments has no listener until setCallback is called again. Calls through
     * it use safe calls, so a missing listener is simply skipped.
     */
    private var callback: Callback? = null

    fun setCallback(listener: Callback) {
        this.callback = listener
    }

    override val bindingVariable: Int
        get() = 11
    override val layoutId: Int
        get() = co.norrilin.culture.reconnect.R.layout.v2_bsdfragment_option_menu
    /**
     * onCreate reads this field, so it must be injected before then or the lateinit access throws;
     * createViewModel hands the same instance to the base class.
     */
    @Inject
    lateinit var viewModel: OptionMenuViewModel

    override fun createViewModel(): OptionMenuViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers this fragment as the view model's navigator, which is why the class implements
        // BaseNavigator.
        viewModel.setNavigator(this)
        setHasOptionsMenu(true)

        // getBoolean and getInt return false or 0 for a missing key. So a bundle that lacks
        // IS_HIDE_NOTIF_AND_REPORT turns hideNotifAndReport from its default true to false. A
        // missing POST_TYPE gives 0, which canRepost still accepts, since only -1 blocks it.
        if (arguments != null) {
            viewModel.saveable.set(requireArguments().getBoolean(IS_SAVEABLE))
            viewModel.saved.set(requireArguments().getBoolean(IS_SAVED))
            viewModel.repostable.set(requireArguments().getBoolean(IS_REPOSTABLE))
            viewModel.repostedPost.set(requireArguments().getBoolean(IS_REPOSTED_POST))
            viewModel.pinnable.set(requireArguments().getBoolean(PINNABLE))
            viewModel.deletable.set(requireArguments().getBoolean(DELETABLE))
            viewModel.currentlyPinned.set(requireArguments().getBoolean(CURRENTLY_PINNED))
            viewModel.typeEditable.set(requireArguments().getBoolean(TYPE_EDITABLE))
            viewModel.subscribed.set(requireArguments().getBoolean(SUBSCRIBED))
            viewModel.highlitable.set(requireArguments().getBoolean(IS_HIGHLITABLE))
            viewModel.highlighted.set(requireArguments().getBoolean(IS_HIGHLIGHTED))
            viewModel.hideNotifAndReport.set(requireArguments().getBoolean(IS_HIDE_NOTIF_AND_REPORT))
            viewModel.postType.set(requireArguments().getInt(POST_TYPE))
            viewModel.popupable.set(requireArguments().getBoolean(POPUPABLE))
            viewModel.currentPopup.set(requireArguments().getBoolean(CURRENT_POPUP))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // postId is null when there are no arguments and -1 when the bundle lacks the key. Either
        // value is passed unchanged to the callback, so the receiver must handle both.
        val postId = arguments?.getInt(POST_ID, -1)
        val userId = arguments?.getInt(USER_ID, -1)

        // Every row follows the same pattern: forward the id, then dismiss, so the listener runs
        // while the sheet is still shown. requireView is non-null here because onViewCreated runs
        // after the view has been created.
        requireView().findViewById<LinearLayout>(R.id.llPin).setOnClickListener {
            callback?.onPin(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llUnpin).setOnClickListener {
            callback?.onUnpin(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llSave).setOnClickListener {
            callback?.onSave(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llUnsave).setOnClickListener {
            callback?.onUnsave(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llSaveVideo).setOnClickListener {
            callback?.onSaveVideo(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llEdit).setOnClickListener {
            callback?.onEdit(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llRepost).setOnClickListener {
            callback?.onRepost(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llShareFacebook).setOnClickListener {
            callback?.onShareFacebook(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llShareTwitter).setOnClickListener {
            callback?.onShareTwitter(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llReport).setOnClickListener {
            callback?.onReport(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llSubscribe).setOnClickListener {
            callback?.onSubscribe(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llUnsubscribe).setOnClickListener {
            callback?.onUnsubscribe(postId)
            dismiss()
        }
        // This is the only row that forwards the user id rather than the post id.
        requireView().findViewById<LinearLayout>(R.id.llBlock).setOnClickListener {
            callback?.onBlock(userId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llDelete).setOnClickListener {
            callback?.onDelete(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llHighlight).setOnClickListener {
            callback?.onHighlight(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llUnhighlight).setOnClickListener {
            callback?.onUnhighlight(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llTurnOnPopup).setOnClickListener {
            callback?.onTurnOnPopup(postId)
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llTurnOffPopup).setOnClickListener {
            callback?.onTurnOffPopup(postId)
            dismiss()
        }
    }

    /**
     * These keys are shared by newInstance and by the reads in onCreate and onViewCreated. Both
     * sides must use the same constant, or the value silently reads as its default.
     */
    companion object {
        private const val POST_ID = "post_id"
        private const val USER_ID = "user_id"
        private const val IS_SAVEABLE = "is_saveable"
        private const val IS_SAVED = "is_saved"
        private const val IS_REPOSTABLE = "isRepostable"
        private const val IS_REPOSTED_POST = "isRepostedPost"
        private const val PINNABLE = "pinnable"
        private const val DELETABLE = "deletable"
        private const val CURRENTLY_PINNED = "currentlyPinned"
        private const val TYPE_EDITABLE = "typeEditable"
        private const val SUBSCRIBED = "subscribed"
        private const val IS_HIGHLITABLE = "isHighlitable"
        private const val IS_HIGHLIGHTED = "isHighlighted"
        private const val IS_HIDE_NOTIF_AND_REPORT = "isHideNotifAndReport"
        private const val POST_TYPE = "postType"
        private const val POPUPABLE = "popupable"
        private const val CURRENT_POPUP = "currentPopup"


        /**
         * Sets every key, so onCreate never falls back to defaults for a sheet built here. For
         * example, passing postId 42 with pinnable true and currentlyPinned false gives canPin
         * true and canUnpin false in the view model, and a tap on llPin calls onPin(42).
         */
        fun newInstance(
            postId: Int,
            userId: Int,
            isSaveable: Boolean,
            isSaved: Boolean,
            isRepostable: Boolean,
            isRepostedPost: Boolean,
            pinnable: Boolean,
            deletable: Boolean,
            currentlyPinned: Boolean,
            typeEditable: Boolean,
            subscribed: Boolean,
            isHighlitable: Boolean,
            isHighlighted: Boolean,
            isHideNotifAndReport: Boolean,
            postType: Int,
            popupable: Boolean,
            currentPopup: Boolean
        ): OptionMenuBSDFragment {
            val args = Bundle()
            args.putInt(POST_ID, postId)
            args.putInt(USER_ID, userId)
            args.putBoolean(IS_SAVEABLE, isSaveable)
            args.putBoolean(IS_SAVED, isSaved)
            args.putBoolean(IS_REPOSTABLE, isRepostable)
            args.putBoolean(IS_REPOSTED_POST, isRepostedPost)
            args.putBoolean(PINNABLE, pinnable)
            args.putBoolean(DELETABLE, deletable)
            args.putBoolean(CURRENTLY_PINNED, currentlyPinned)
            args.putBoolean(TYPE_EDITABLE, typeEditable)
            args.putBoolean(SUBSCRIBED, subscribed)
            args.putBoolean(IS_HIGHLITABLE, isHighlitable)
            args.putBoolean(IS_HIGHLIGHTED, isHighlighted)
            args.putBoolean(IS_HIDE_NOTIF_AND_REPORT, isHideNotifAndReport)
            args.putInt(POST_TYPE, postType)
            args.putBoolean(POPUPABLE, popupable)
            args.putBoolean(CURRENT_POPUP, currentPopup)


            val fragment = OptionMenuBSDFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
