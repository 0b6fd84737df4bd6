/*
 * Callbacks through which SearchV2ViewModel hands result lists to the screen. Each receives the
 * view model's own list, refilled in place.
 */
package co.norrilin.android.v2.ui.search

import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.HashtagDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.ui.base.BaseNavigator

interface SearchV2Navigator : BaseNavigator {
    fun showPosts(posts: List<FeedDataModel>)

    fun showPeople(people: List<UserDataModel>)

    fun showHashtags(hashtags: List<HashtagDataModel>)
}
