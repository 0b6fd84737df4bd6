/*
 * A single-feed screen for one label. SingleFeedActivity asks it for a title and a feed fragment,
 * and both come from the intent built by createIntent, which carries the label and, optionally, a
 * group id.
 */
package co.norrilin.android.v2.ui.feed.label

import android.content.Context
import android.content.Intent

import co.norrilin.android.ui.composer.label.LabelSelected
import co.norrilin.android.v2.ui.feed.FeedTimeLineFragment
import co.norrilin.android.v2.ui.feed.FeedTimeLineViewModel
import co.norrilin.android.v2.ui.feed.SingleFeedActivity

/** The posts carrying a label, newest first. */
class LabelFeedV2Activity : SingleFeedActivity() {

    /**
     * Read from the intent on every access; it is null if the extra is missing, and both the title
     * and the feed accept that.
     */
    private val label: LabelSelected?
        get() = intent.getParcelableExtra(EXTRA_LABEL)

    override fun feedTitle(): String = label?.name ?: stringProvider.getString("Label")

    /**
     * The group id is -1 when createIntent got null, because the extra is then left out; a missing
     * label gives a null id string.
     */
    override fun createFeed(): FeedTimeLineFragment =
            FeedTimeLineFragment.newInstance(FeedTimeLineViewModel.Source.LABEL, intent.getIntExtra(EXTRA_GROUP_ID, -1),
                    label?.id?.toString())

    companion object {
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_LABEL = "label_selected"

        /** groupId null: the label's posts in every group. */
        fun createIntent(context: Context, groupId: Int?, label: LabelSelected): Intent {
            return Intent(context, LabelFeedV2Activity::class.java).apply {
                groupId?.let { putExtra(EXTRA_GROUP_ID, it) }
                putExtra(EXTRA_LABEL, label)
            }
        }

        // Builds exactly the same intent as createIntent.
        fun newIntent(context: Context, groupId: Int?, label: LabelSelected): Intent = createIntent(context, groupId, label)
    }
}
