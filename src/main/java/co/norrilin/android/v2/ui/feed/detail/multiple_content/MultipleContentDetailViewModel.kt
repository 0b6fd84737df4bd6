package co.norrilin.android.v2.ui.feed.detail.multiple_content

import androidx.databinding.ObservableField
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import javax.inject.Inject

class MultipleContentDetailViewModel @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseFeedDetailViewModel<Any>(dataManager, schedulerProvider) {

    /**
     * Both counters start at zero.
     */
    val loveCount = ObservableField(0)
    val commentCount = ObservableField(0)

    /**
     * The screen starts in the content state, with the empty and error views hidden.
     */
    val showContent = ObservableField(true)
    val showEmpty = ObservableField(false)
    val showError = ObservableField(false)

    /**
     * The media slider: its page counter reads "currentPage/pageCount" and shows in primary mode,
     * never in comment mode. feedDetailOfFooter hides the bottom bar.
     */
    val modePrimaryFlag = ObservableField(true)
    val modeCommentFlag = ObservableField(false)
    val pageCount = ObservableField(0)
    val currentPage = ObservableField(0)
    val feedDetailOfFooter = ObservableField(false)
}
