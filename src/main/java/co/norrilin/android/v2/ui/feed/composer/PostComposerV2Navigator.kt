package co.norrilin.android.v2.ui.feed.composer

import co.norrilin.android.v2.ui.base.BaseNavigator

interface PostComposerV2Navigator : BaseNavigator {
    /** The attached media changed. */
    fun showMedia()

    fun showUserSuggestions(users: MutableList<ItemUserMentionViewModel>)

    fun showHashtagSuggestions(hashtags: MutableList<ItemHashtagMentionViewModel>)

    /** The post was created or edited. */
    fun onPosted()
}
