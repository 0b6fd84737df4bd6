package co.norrilin.android.v2.ui.feed.group.group_detail

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.feed.FeedTimeLineProvider
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

/** The screen's view model, and the injector of the feed lists its tabs show. */
@Module(includes = [FeedTimeLineProvider::class])
class GroupDetailModule {
    @Provides
    fun provideGroupDetailViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): GroupDetailViewModel {
        return GroupDetailViewModel(dataManager, schedulerProvider)
    }
}
