/*
 * Dagger module for the file detail screen: it builds the view model from the injected DataManager
 * and SchedulerProvider, and creates the files adapter and the two mention adapters directly.
 */
package co.norrilin.android.v2.ui.feed.detail.file

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.feed.composer.HashtagMentionAdapter
import co.norrilin.android.v2.ui.feed.composer.UserMentionAdapter
import co.norrilin.android.v2.ui.feed.detail.MultipleFilesAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class FileDetailModule {
    /**
     * None of these methods has a scope annotation, so Dagger calls them again for every injection
     * request, and each injected field gets its own new object.
     */
    @Provides
    fun provideFileDetailViewModel(
            dataManager: DataManager,
            schedulerProvider: SchedulerProvider): FileDetailViewModel {
        return FileDetailViewModel(dataManager, schedulerProvider)
    }

    @Provides
    fun provideMultipleFilesAdapter(): MultipleFilesAdapter {
        return MultipleFilesAdapter()
    }

    @Provides
    fun provideHashtagMentionAdapter(): HashtagMentionAdapter {
        return HashtagMentionAdapter()
    }

    @Provides
    fun provideUserMentionAdapter(): UserMentionAdapter {
        return UserMentionAdapter()
    }
}
