package co.norrilin.android.v2.ui.feed

import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import co.norrilin.android.databinding.V2ActivityFeedWithFabBinding
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.base.BaseNavigator
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.culture.reconnect.R

import dagger.Module
import dagger.Provides

import javax.inject.Inject

/**
 * A screen of one feed under a title: the posts of a type, of a label or of a hashtag. Subclasses
 * say which, through the feed list they show.
 */
abstract class SingleFeedActivity : BaseActivity<V2ActivityFeedWithFabBinding, SingleFeedViewModel>() {

    @Inject
    override lateinit var viewModel: SingleFeedViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_feed_with_fab

    /** The screen's title. */
    abstract fun feedTitle(): String

    abstract fun createFeed(): FeedTimeLineFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.content_single_feed, viewDataBinding.root as ViewGroup, true)
        setToolbar(findViewById<Toolbar>(R.id.toolbar_real))
        showBackButton()
        supportActionBar?.title = feedTitle()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_single_feed, createFeed())
                    .commit()
        }
    }
}

/** The single-feed screens keep no state; the feed list has its own view model. */
class SingleFeedViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<BaseNavigator>(dataManager, schedulerProvider) {
    override fun onEvent(event: Any) {}
}

@Module
class SingleFeedModule {
    @Provides
    fun provideSingleFeedViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): SingleFeedViewModel {
        return SingleFeedViewModel(dataManager, schedulerProvider)
    }
}
