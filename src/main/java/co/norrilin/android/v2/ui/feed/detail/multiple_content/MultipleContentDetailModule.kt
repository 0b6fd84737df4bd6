package co.norrilin.android.v2.ui.feed.detail.multiple_content

import co.norrilin.android.v2.ui.feed.composer.HashtagMentionAdapter
import co.norrilin.android.v2.ui.feed.composer.UserMentionAdapter
import dagger.Module
import dagger.Provides

/**
 * The mention adapters of the multiple-content post screen; its view model is built by its
 * injecting constructor.
 */
@Module
class MultipleContentDetailModule {
    @Provides
    fun provideHashtagMentionAdapter(): HashtagMentionAdapter = HashtagMentionAdapter()

    @Provides
    fun provideUserMentionAdapter(): UserMentionAdapter = UserMentionAdapter()
}
