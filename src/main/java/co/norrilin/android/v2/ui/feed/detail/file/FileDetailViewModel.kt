package co.norrilin.android.v2.ui.feed.detail.file

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseFeedDetailNavigator
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * A file post's detail: the post, its comments and the post actions, as in the base post detail.
 */
class FileDetailViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseFeedDetailViewModel<BaseFeedDetailNavigator>(dataManager, schedulerProvider)
