package co.norrilin.android.v2.ui.feed.profile

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class ProfileFeedModule {
    @Provides
    fun provideProfileFeedViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): ProfileFeedViewModel {
        return ProfileFeedViewModel(dataManager, schedulerProvider)
    }
}
