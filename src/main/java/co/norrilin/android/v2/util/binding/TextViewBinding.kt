package co.norrilin.android.v2.util.binding

import android.graphics.Typeface
import android.text.format.DateUtils
import android.text.TextUtils
import android.widget.TextView
import androidx.core.text.HtmlCompat
import co.norrilin.android.databridge.Happy5DataBridge
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.Utils
import co.norrilin.android.v2.ui.base.BaseDetailV2Activity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object TextViewBinding {

    /** Shows text, a string key translated by StringProvider. */
    @JvmStatic
    fun setText(textView: TextView, text: String?) {
        textView.text = translate(text)
    }

    /** The same as setText, under the name some layouts use. */
    @JvmStatic
    fun bindText(textView: TextView, text: String?) = setText(textView, text)

    /** Bold or the normal style of the view's current font. */
    @JvmStatic
    fun setBold(textView: TextView, bold: Boolean) {
        textView.setTypeface(Typeface.create(textView.typeface, if (bold) Typeface.BOLD else Typeface.NORMAL))
    }

    /** A thought post's text, its #hashtags and @mentions tappable. A null feed or thought shows nothing. */
    @JvmStatic
    fun setFeedMessage(textView: TextView, feed: FeedDataModel?) {
        textView.text = feedText(feed?.thought?.caption, feed)
    }

    /** A multiple-content post's caption, its #hashtags and @mentions tappable. A null feed or content shows nothing. */
    @JvmStatic
    fun setFeedContent(textView: TextView, feed: FeedDataModel?) {
        textView.text = feedText(feed?.multipleContent?.caption, feed)
    }

    /** A file post's caption, its #hashtags and @mentions tappable. A null feed or file shows nothing. */
    @JvmStatic
    fun setFileCaption(textView: TextView, feed: FeedDataModel?) {
        textView.text = feedText(feed?.attachment?.caption, feed)
    }

    /** A tag opens its feed (in the post's group), a name its profile. */
    private fun feedText(text: String?, feed: FeedDataModel?): CharSequence =
        Utils.parseCaption(text ?: "", BaseDetailV2Activity.OnHashTagListenerImpl(feed?.group?.id),
            Happy5DataBridge.toMentionViewModels(feed?.metaMentions), BaseDetailV2Activity.OnMentionListenerImpl())

    /**
     * When the post was made, relative to now ("5 minutes ago"). createdAt is read as an ISO-8601
     * UTC time; a null feed or a time that can't be read shows nothing.
     */
    @JvmStatic
    fun setFeedTime(textView: TextView, feed: FeedDataModel?) {
        val millis = feed?.createdAt?.let { parseUtc(it) }
        textView.text = if (millis == null) "" else DateUtils.getRelativeTimeSpanString(
            millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        )
    }

    /**
     * The underlined "Original post by 'author' from 'group'" line of a reposted post, with the
     * author and group the feed gives. A null feed shows nothing.
     */
    @JvmStatic
    fun setRepostInfo(textView: TextView, feed: FeedDataModel?) {
        if (feed == null) {
            textView.text = ""
            return
        }
        val sentence = String.format(
            "<u>%s '%s' %s '%s'</u>",
            translate("Original post by"), TextUtils.htmlEncode(feed.user?.fullName ?: ""),
            translate("from"), TextUtils.htmlEncode(feed.group?.name ?: "")
        )
        textView.text = HtmlCompat.fromHtml(sentence, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun parseUtc(time: String): Long? {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(time)?.time
        } catch (e: ParseException) {
            null
        }
    }

    /** StringProvider gives the key itself for a missing string, and so does this before it is set up. */
    private fun translate(key: String?): String? =
        if (key == null) null else StringProvider.getInstance()?.getString(key) ?: key
}
