/*
 * Opens a single feed filtered to one post kind. newIntent stores a numeric kind and a title as
 * extras, and the base screen's hooks read them back, turning the number into the kind string the
 * feed list is built with. postTypeOf and the newIntent doc must keep the same numbering.
 */
package co.norrilin.android.v2.ui.feed.post_type

import android.content.Context
import android.content.Intent

import co.norrilin.android.v2.ui.feed.FeedTimeLineFragment
import co.norrilin.android.v2.ui.feed.FeedTimeLineViewModel
import co.norrilin.android.v2.ui.feed.SingleFeedActivity

/** The posts of one kind (feelings, recognitions, polls, ...), newest first. */
class PostTypeFeedV2Activity : SingleFeedActivity() {

    /**
     * A missing title extra gives an empty toolbar title rather than null.
     */
    override fun feedTitle(): String = intent.getStringExtra(EXTRA_TITLE) ?: ""

    /**
     * A missing type extra defaults to 1 ("thought"), and -1 goes in the id slot; for example,
     * type 5 builds a "poll" feed.
     */
    override fun createFeed(): FeedTimeLineFragment =
            FeedTimeLineFragment.newInstance(FeedTimeLineViewModel.Source.POST_TYPE, -1,
                    postTypeOf(intent.getIntExtra(EXTRA_TYPE, 1)))

    companion object {
        private const val EXTRA_TYPE = "post_type"
        private const val EXTRA_TITLE = "title"

        /** The post type a number stands for. */
        fun postTypeOf(type: Int): String = when (type) {
            // Any number outside 2..8, including 1, 0 or a negative, falls through to "thought".
            2 -> "photo"
            3 -> "feeling"
            4 -> "recognition"
            5 -> "poll"
            6 -> "video"
            7 -> "link"
            8 -> "attachment"
            else -> "thought"
        }

        /** type: 1 thought, 2 photo, 3 feeling, 4 recognition, 5 poll, 6 video, 7 link, 8 attachment. */
        fun newIntent(context: Context?, type: Int, title: String?): Intent {
            return Intent(context, PostTypeFeedV2Activity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_TITLE, title)
            }
        }
    }
}
