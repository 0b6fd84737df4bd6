package co.norrilin.android.ui.feed

import co.norrilin.android.v2.ui.feed.FeedTimeLineFragment
import co.norrilin.android.v2.ui.feed.FeedTimeLineViewModel
import co.norrilin.android.v2.ui.feed.SingleFeedActivity

/**
 * The posts with a hashtag, opened from a #tag in a post or comment with the extras
 * EXTRA_HASHTAG_NAME and, optionally, EXTRA_GROUP_ID.
 */
class HashtagFeedActivity : SingleFeedActivity() {

    private val hashtag: String
        get() = (intent.getStringExtra(EXTRA_HASHTAG_NAME) ?: "").removePrefix("#")

    override fun feedTitle(): String = "#$hashtag"

    override fun createFeed(): FeedTimeLineFragment =
            FeedTimeLineFragment.newInstance(FeedTimeLineViewModel.Source.HASHTAG, intent.getIntExtra(EXTRA_GROUP_ID, -1), hashtag)

    companion object {
        const val EXTRA_HASHTAG_NAME = "EXTRA_HASHTAG_NAME"
        const val EXTRA_GROUP_ID = "EXTRA_GROUP_ID"
    }
}
