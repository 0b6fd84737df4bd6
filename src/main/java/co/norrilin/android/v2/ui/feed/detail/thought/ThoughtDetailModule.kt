/*
 * Supplies the thought detail screen's view model through Dagger, built from the data manager and
 * scheduler provider. It also supplies a new hashtag mention adapter and a new user mention
 * adapter, each made with no arguments.
 */
package co.norrilin.android.v2.ui.feed.detail.thought

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.feed.composer.HashtagMentionAdapter
import co.norrilin.android.v2.ui.feed.composer.UserMentionAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class ThoughtDetailModule {
    @Provides
    fun createThoughtDetailViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ) = ThoughtDetailViewModel(dataManager, schedulerProvider)

    @Provides
    fun createHashtagMentionAdapter() = HashtagMentionAdapter()

    @Provides
    fun createUserMentionAdapter() = UserMentionAdapter()
}
