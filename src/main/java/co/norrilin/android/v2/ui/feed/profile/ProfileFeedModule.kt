package co.norrilin.android.v2.ui.feed.profile

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.feed.FeedTimeLineProvider
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

/** The screen's view model, and the injector of the feed list it shows. */
@Module(includes = [FeedTimeLineProvider::class])
class ProfileFeedModule {
    @Provides
    fun provideProfileFeedViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): ProfileFeedViewModel {
        return ProfileFeedViewModel(dataManager, schedulerProvider)
    }
}
