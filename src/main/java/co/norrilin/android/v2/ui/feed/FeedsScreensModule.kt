/*
 * Declares, for each screen here, a Dagger Android subcomponent that injects it with the listed
 * modules installed. The screens that show one feed list (the general feed and the post type,
 * label and hashtag screens) each pair a view model module with FeedTimeLineProvider. The media
 * picker pairs its own module with MultipleMediaPickerFragmentProvider, and the other screens
 * install only their own module.
 */
package co.norrilin.android.v2.ui.feed

import co.norrilin.android.ui.feed.HashtagFeedActivity
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Module
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedModule
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedV2Activity
import co.norrilin.android.v2.ui.feed.label.LabelFeedV2Activity
import co.norrilin.android.v2.ui.feed.multiplemedia.MultipleMediaPickerFragmentProvider
import co.norrilin.android.v2.ui.feed.multiplemedia.MultipleMediaPickerV2Activity
import co.norrilin.android.v2.ui.feed.multiplemedia.MultipleMediaPickerV2Module
import co.norrilin.android.v2.ui.feed.post_type.PostTypeFeedV2Activity
import co.norrilin.android.v2.ui.feeling.feelingtype.FeelingTypeActivity
import co.norrilin.android.v2.ui.feeling.feelingtype.FeelingTypeModule
import co.norrilin.android.v2.ui.listcolleagues.ListColleaguesProvider
import co.norrilin.android.v2.ui.listcolleagues.SelectColleagueActivity
import co.norrilin.android.v2.ui.listconversations.ListConversationsActivity
import co.norrilin.android.v2.ui.listconversations.ListConversationsModule
import co.norrilin.android.v2.ui.poll.CreatePollModule
import co.norrilin.android.v2.ui.poll.CreatePollV2Activity
import co.norrilin.android.v2.ui.search.SearchV2Activity
import co.norrilin.android.v2.ui.search.SearchV2Module

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the feed, composer, picker, list and search screens, with the feed list's and
 * the colleague list's fragments where those screens host them.
 */
@Module
abstract class FeedsScreensModule {
    /**
     * The general feed uses its own GeneralFeedModule rather than SingleFeedModule, with
     * FeedTimeLineProvider installed beside it.
     */
    @ContributesAndroidInjector(modules = [GeneralFeedModule::class, FeedTimeLineProvider::class])
    abstract fun provideGeneralFeedV2Activity(): GeneralFeedV2Activity

    @ContributesAndroidInjector(modules = [PostComposerV2Module::class])
    abstract fun providePostComposerV2Activity(): PostComposerV2Activity

    /**
     * The picker's module and its fragment provider share one subcomponent, so anything injected
     * through that provider can draw on the picker activity's graph.
     */
    @ContributesAndroidInjector(modules = [MultipleMediaPickerV2Module::class, MultipleMediaPickerFragmentProvider::class])
    abstract fun provideMultipleMediaPickerV2Activity(): MultipleMediaPickerV2Activity

    @ContributesAndroidInjector(modules = [FeelingTypeModule::class])
    abstract fun provideFeelingTypeActivity(): FeelingTypeActivity

    @ContributesAndroidInjector(modules = [CreatePollModule::class])
    abstract fun provideCreatePollV2Activity(): CreatePollV2Activity

    /**
     * SingleFeedModule gives this screen the stateless SingleFeedViewModel. The label and hashtag
     * screens below repeat the same pair of modules.
     */
    @ContributesAndroidInjector(modules = [SingleFeedModule::class, FeedTimeLineProvider::class])
    abstract fun providePostTypeFeedV2Activity(): PostTypeFeedV2Activity

    @ContributesAndroidInjector(modules = [SingleFeedModule::class, FeedTimeLineProvider::class])
    abstract fun provideLabelFeedV2Activity(): LabelFeedV2Activity

    @ContributesAndroidInjector(modules = [SingleFeedModule::class, FeedTimeLineProvider::class])
    abstract fun provideHashtagFeedActivity(): HashtagFeedActivity

    @ContributesAndroidInjector(modules = [ListConversationsModule::class])
    abstract fun provideListConversationsActivity(): ListConversationsActivity

    /**
     * SingleFeedModule is installed here as well, so this screen can also be given a
     * SingleFeedViewModel, with ListColleaguesProvider beside it.
     */
    @ContributesAndroidInjector(modules = [SingleFeedModule::class, ListColleaguesProvider::class])
    abstract fun provideSelectColleagueActivity(): SelectColleagueActivity

    @ContributesAndroidInjector(modules = [SearchV2Module::class])
    abstract fun provideSearchV2Activity(): SearchV2Activity
}
