package co.norrilin.android.v2.ui.feed.detail.thought

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseFeedDetailNavigator
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * A thought post's detail: everything it does is the base post detail's (the post, its comments
 * and the post actions).
 */
class ThoughtDetailViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseFeedDetailViewModel<BaseFeedDetailNavigator>(dataManager, schedulerProvider)
