package co.norrilin.android.v2.ui.feed

import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.v2.ui.base.BaseNavigator

interface FeedTimeLineNavigator : BaseNavigator {
    /** reset: the posts replace the list; otherwise they are the next page. */
    fun showPosts(posts: List<FeedDataModel>, reset: Boolean)

    fun showEmptyFeed()

    /** A group's pinned posts, shown above its feed. */
    fun showPinnedPosts(posts: List<FeedDataModel>)

    fun updatePost(position: Int)
}
