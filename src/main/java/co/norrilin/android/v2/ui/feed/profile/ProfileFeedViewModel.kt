package co.norrilin.android.v2.ui.feed.profile

import co.norrilin.android.Happy5Application
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import io.reactivex.Observable

/**
 * One kind of a user's posts (recent posts, recognitions received, feelings, saved posts) in a
 * period, page by page.
 */
class ProfileFeedViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<ProfileFeedNavigator>(dataManager, schedulerProvider) {

    val posts = ArrayList<FeedDataModel>()
    private var nextCursor: Int? = null
    private var loading = false
    var endReached = false
        private set

    /** from and to bound the period; both null means all time. */
    fun loadPosts(userId: Int, type: ProfileFeedV2Activity.Companion.ProfileFeedType, from: String?, to: String?, reset: Boolean) {
        if (loading || (endReached && !reset)) return
        if (reset) {
            nextCursor = null
            endReached = false
        }
        loading = true
        navigator?.showProgress()
        val feedProvider = Happy5Application.getInstance().feedProvider
        val request: Observable<DataModel<ArrayList<FeedDataModel>>> = when (type) {
            ProfileFeedV2Activity.Companion.ProfileFeedType.RECENT_POST -> feedProvider.getUserFeed2(userId, null, nextCursor, from, to)
            ProfileFeedV2Activity.Companion.ProfileFeedType.FEELING -> feedProvider.getUserFeed2(userId, "feeling", nextCursor, from, to)
            ProfileFeedV2Activity.Companion.ProfileFeedType.RECOGNITIONS_RECEIVED -> feedProvider.getUserRecognitionFeed2(userId, nextCursor, from, to)
            ProfileFeedV2Activity.Companion.ProfileFeedType.SAVED_POSTS -> feedProvider.getUserSavedPostsFeed2(nextCursor, from, to)
        }
        compositeDisposable.add(request
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    loading = false
                    navigator?.hideProgress()
                    if (reset) posts.clear()
                    posts.addAll(it.data ?: ArrayList())
                    nextCursor = it.nextCursor
                    endReached = it.nextCursor == null
                    navigator?.onPostsLoaded()
                }, {
                    loading = false
                    navigator?.hideProgress()
                    navigator?.showError(getErrorMessage(it))
                }))
    }

    override fun onEvent(event: Any) {}
}
