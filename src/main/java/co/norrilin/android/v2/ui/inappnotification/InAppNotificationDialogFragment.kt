/*
 * Dialog that shows a pushed post's picture and caption. newInstance packs every value into the
 * fragment's arguments, and onViewCreated reads them back to fill and wire the views, so the
 * content survives the fragment being recreated. onStart sizes the window once the dialog exists.
 */
package co.norrilin.android.v2.ui.inappnotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.util.ViewUtils
import co.norrilin.android.v2.util.binding.ImageViewBinding
import co.norrilin.culture.reconnect.R

/**
 * The pop-up a screen shows for a post pushed to everyone (BaseActivity.showInAppNotification): the
 * post's picture and caption, "See post" opening it, and a close button.
 */
class InAppNotificationDialogFragment : DialogFragment() {

    companion object {
        private const val CAPTION = "caption"
        private const val MEDIA_URL = "media_url"
        private const val IS_VIDEO = "is_video"
        private const val POST_ID = "post_id"
        private const val POST_TYPE = "post_type"

        /**
         * postId is stored as an int and postType may be null; a null type later keeps See Post
         * from opening anything.
         */
        fun newInstance(caption: String?, mediaUrl: String?, isVideo: Boolean, postId: Int, postType: String?): InAppNotificationDialogFragment {
            return InAppNotificationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(CAPTION, caption)
                    putString(MEDIA_URL, mediaUrl)
                    putBoolean(IS_VIDEO, isVideo)
                    putInt(POST_ID, postId)
                    putString(POST_TYPE, postType)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v2_in_app_notification_content, container, false)
    }

    /** The window is as wide as the project's other dialogs: the screen's width less 32dp. */
    override fun onStart() {
        super.onStart()
        // Set after super.onStart, which shows the dialog. At density 3, 32dp is 96 px, so a
        // screen 1080 px wide gives a window 984 px wide, with its height fitted to the content.
        dialog?.window?.setLayout(ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dpToPx(32), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val caption = args.getString(CAPTION)
        val mediaUrl = args.getString(MEDIA_URL)
        val strings = StringProvider.getInstance()

        view.findViewById<TextView>(R.id.in_app_notification_caption).apply {
            text = caption
            // A null or empty caption hides the text view instead of leaving a blank gap.
            visibility = if (caption.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<ImageView>(R.id.in_app_notification_image).apply {
            visibility = if (mediaUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The image is loaded only when a url is present, so an empty url never reaches the
            // loader.
            if (!mediaUrl.isNullOrEmpty()) ImageViewBinding.loadImage(this, url = mediaUrl, placeholder = R.drawable.picture_placeholder)
        }
        view.findViewById<TextView>(R.id.in_app_notification_open).apply {
            text = strings.getString("See Post")
            setOnClickListener {
                val postType = args.getString(POST_TYPE)
                // The post opens only when a type was passed and the host is a BaseActivity;
                // otherwise the tap just closes the dialog. A missing id reads as 0 and a missing
                // video flag as false.
                if (postType != null) {
                    (activity as? BaseActivity<*, *>)?.openDetail(postType, args.getInt(POST_ID), args.getBoolean(IS_VIDEO))
                }
                dismiss()
            }
        }
        view.findViewById<View>(R.id.in_app_notification_close).setOnClickListener { dismiss() }
    }
}
