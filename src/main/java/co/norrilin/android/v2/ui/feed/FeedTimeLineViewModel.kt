/*
 * Keeps one paged feed for the feed list. setSource picks which posts and must come before the
 * first refresh. refresh and loadMore both run load, which takes the request that request()
 * chooses and hands each answer to the navigator, either as a new list or as the next page. Only
 * load changes the paging state (nextCursor, page, endReached, loading). A refresh of a group also
 * fetches its pinned posts as a separate request. toggleLove changes a post at once and undoes the
 * change if the server call fails.
 */
package co.norrilin.android.v2.ui.feed

import androidx.databinding.ObservableBoolean
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.norrilin.android.Happy5Application
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.FeedRefreshEvent
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.feed.profile.ProfileFeedV2Activity.Companion.ProfileFeedType
import co.norrilin.android.v2.util.rx.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * A feed of posts, a page at a time: a group's tab (recent, popular, feelings or a post type), the
 * posts of a type, of a label or of a hashtag, or a user's posts of one kind (see ProfileFeedType).
 * Pull to refresh loads the first page again.
 */
class FeedTimeLineViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<FeedTimeLineNavigator>(dataManager, schedulerProvider) {

    /** Which posts this feed shows. */
    enum class Source { GROUP, POST_TYPE, LABEL, HASHTAG, PROFILE }

    /**
     * Bound to the swipe layout's spinner. It is set only when a refresh starts and cleared when
     * any answer or error arrives.
     */
    private val isRefreshing = ObservableBoolean(false)
    /**
     * Pulling down on the list takes the same path as a FeedRefreshEvent passed to onEvent.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { refresh() }

    private var source = Source.GROUP
    /**
     * Stays -1 until setSource is called. A GROUP feed loads pinned posts only when this is above
     * 0, and POST_TYPE sends null for any value of 0 or less.
     */
    private var groupId = -1
    private var key: String? = null
    private var from: String? = null
    private var to: String? = null
    /**
     * The cursor the server returned with the last page; null asks for the first page. The group,
     * hashtag and profile requests send it.
     */
    private var nextCursor: Int? = null
    /**
     * The page number for the LABEL request, which pages by number instead of by cursor. It starts
     * at 1 and goes up by one on every successful answer.
     */
    private var page = 1
    /**
     * True while a page is in flight. loadMore is ignored then, but a refresh still goes ahead.
     */
    private var loading = false
    /**
     * The page request in flight, kept so that a refresh can cancel it.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Set when an answer has no next cursor, and after any POST_TYPE answer. loadMore does nothing
     * until a refresh clears it.
     */
    var endReached = false
        private set

    fun getIsRefreshing(): ObservableBoolean = isRefreshing

    fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener = onRefreshListener

    /**
     * key is the tab or post type, the label id, the hashtag, or the ProfileFeedType name, as
     * source asks; for PROFILE groupId is the user's id, and from and to bound the period (null: all
     * time).
     */
    fun setSource(source: Source, groupId: Int, key: String?, from: String? = null, to: String? = null) {
        this.source = source
        this.groupId = groupId
        this.key = key
        this.from = from
        this.to = to
    }

    fun refresh() {
        load(true)
    }

    fun loadMore() {
        load(false)
    }

    /**
     * Chooses the endpoint from source and key, using the paging state as it stands. Only the
     * group requests send PAGE_SIZE; LABEL sends page, and most of the others send nextCursor.
     */
    private fun request(): Observable<DataModel<ArrayList<FeedDataModel>>> {
        val feedProvider = FeedProvider.getInstance(Happy5Application.getInstance())
        return when (source) {
            Source.GROUP -> when (key) {
                // No key, an empty key and "recent" all mean the recent tab. Any key not matched
                // below is passed on as the post type of the group feed.
                null, "", "recent" -> feedProvider.getRecentGroupFeed2(groupId, nextCursor, PAGE_SIZE)
                "popular" -> feedProvider.getPopularGroupFeed2(groupId, nextCursor, PAGE_SIZE)
                "feeling", "feelings" -> feedProvider.getFeelingsGroupFeed2(groupId, nextCursor, PAGE_SIZE)
                "recent_without_feelings" -> feedProvider.getRecentGroupFeedWithoutFeelings2(groupId, nextCursor, PAGE_SIZE)
                else -> feedProvider.getGroupFeed2(groupId, key, nextCursor, PAGE_SIZE)
            }
            Source.POST_TYPE -> feedProvider.getPostTypeFeed2(key, if (groupId > 0) groupId else null)
            // A label id that is not a number is sent as -1.
            Source.LABEL -> feedProvider.getLabelFeed2(key?.toIntOrNull() ?: -1, page)
            // One leading # is dropped, so "#team" and "team" ask for the same feed.
            Source.HASHTAG -> feedProvider.getHashtagFeed2(key?.removePrefix("#"), nextCursor)
            // key must be a ProfileFeedType name. null means RECENT_POST, and any other string
            // makes valueOf throw IllegalArgumentException.
            Source.PROFILE -> when (ProfileFeedType.valueOf(key ?: ProfileFeedType.RECENT_POST.name)) {
                ProfileFeedType.RECENT_POST -> feedProvider.getUserFeed2(groupId, null, nextCursor, from, to)
                ProfileFeedType.FEELING -> feedProvider.getUserFeed2(groupId, "feeling", nextCursor, from, to)
                ProfileFeedType.RECOGNITIONS_RECEIVED -> feedProvider.getUserRecognitionFeed2(groupId, nextCursor, from, to)
                ProfileFeedType.SAVED_POSTS -> feedProvider.getUserSavedPostsFeed2(nextCursor, from, to)
            }
        }
    }

    /**
     * Loads the first page when reset is true, and the next page otherwise. Worked through: a
     * refresh sets nextCursor to null and page to 1. An answer with nextCursor 20 leaves page at 2
     * and endReached false, so the next loadMore asks with cursor 20. An answer with no cursor
     * sets endReached, and later loadMore calls return at once.
     */
    private fun load(reset: Boolean) {
        if ((loading || endReached) && !reset) return
        if (reset) {
            // Removing the older request from the CompositeDisposable disposes it, so a late
            // answer from it can't be appended to the list after the reset.
            loadDisposable?.let { compositeDisposable.remove(it) }
            nextCursor = null
            page = 1
            endReached = false
            isRefreshing.set(true)
            if (source == Source.GROUP && groupId > 0) loadPinnedPosts()
        }
        loading = true
        val disposable = request()
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ response ->
                    loading = false
                    isRefreshing.set(false)
                    val posts = response.data ?: ArrayList()
                    nextCursor = response.nextCursor
                    page++
                    // The post-type feed has no further pages to ask for.
                    endReached = response.nextCursor == null || source == Source.POST_TYPE
                    // reset tells the navigator to replace the list rather than append to it.
                    navigator?.showPosts(posts, reset)
                    // Only an empty first page counts as an empty feed; an empty later page adds
                    // nothing.
                    if (reset && posts.isEmpty()) navigator?.showEmptyFeed()
                }, {
                    loading = false
                    isRefreshing.set(false)
                    navigator?.showError(getErrorMessage(it))
                    // A failed first page shows the empty state after the error. A failed later
                    // page keeps the list, and because endReached is unchanged, loadMore can try
                    // again.
                    if (reset) navigator?.showEmptyFeed()
                })
        loadDisposable = disposable
        compositeDisposable.add(disposable)
    }

    /**
     * A failure here shows a message but does not touch loading or the spinner.
     */
    private fun loadPinnedPosts() {
        compositeDisposable.add(FeedProvider.getInstance(Happy5Application.getInstance()).getPinnedPosts(groupId)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ navigator?.showPinnedPosts(it.data ?: ArrayList()) }, { navigator?.showError(getErrorMessage(it)) }))
    }

    /** Loves the post, or unloves it when it is loved; the row shows the change at once. */
    fun toggleLove(post: FeedDataModel, position: Int) {
        // The post and its row change before the call is made. Example: an unloved post with 3
        // loves becomes loved with 4; if the call fails, the error handler turns it back to
        // unloved with 3.
        val love = !post.loved
        post.loved = love
        // The count never goes below 0, so unloving a post whose count is already 0 leaves it at
        // 0.
        post.loversCount = (post.loversCount + if (love) 1 else -1).coerceAtLeast(0)
        navigator?.updatePost(position)
        val call = if (love) dataManager.lovePost(post.id) else dataManager.unlovedPost(post.id)
        compositeDisposable.add(call
                .compose(schedulerProvider.applySchedulers())
                .subscribe({}, {
                    post.loved = !love
                    post.loversCount = (post.loversCount + if (love) -1 else 1).coerceAtLeast(0)
                    navigator?.updatePost(position)
                    navigator?.showError(getErrorMessage(it))
                }))
    }

    override fun onEvent(event: Any) {
        if (event is FeedRefreshEvent) refresh()
    }

    companion object {
        /**
         * Sent only with the group tab requests.
         */
        private const val PAGE_SIZE = 10
    }
}
