/*
 * Keeps three result lists and runs one request at a time for the current tab. search trims the
 * query and asks FeedProvider for the tab's kind of result. show copies each reply into the
 * matching list before handing that list to the navigator. These lists are what the screen's click
 * handler indexes.
 */
package co.norrilin.android.v2.ui.search

import co.norrilin.android.Happy5Application
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.HashtagDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.Disposable

/** The results of the latest search in the tab on show; an older search's reply is dropped. */
class SearchV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<SearchV2Navigator>(dataManager, schedulerProvider) {

    enum class Tab { POSTS, PEOPLE, HASHTAGS }

    /**
     * The screen sets this before calling search, and it decides which request runs.
     */
    var tab = Tab.POSTS
    val posts = ArrayList<FeedDataModel>()
    val people = ArrayList<UserDataModel>()
    val hashtags = ArrayList<HashtagDataModel>()
    /**
     * The request in flight, disposed at the start of the next search.
     */
    private var running: Disposable? = null

    override fun onEvent(event: Any) {}

    fun search(query: String) {
        running?.dispose()
        val text = query.trim()
        // An empty or all-space query sends no request and clears all three lists, so the screen
        // empties each adapter.
        if (text.isEmpty()) {
            show(emptyList(), emptyList(), emptyList())
            return
        }
        val feedProvider = FeedProvider.getInstance(Happy5Application.getInstance())
        running = when (tab) {
            Tab.POSTS -> feedProvider.searchPost2("post", text, 1, null, 20)
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe({ show(it.data, null, null) }, { navigator?.showError(getErrorMessage(it)) })
            Tab.PEOPLE -> feedProvider.searchEmployee2(text, null, null)
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe({ show(null, it.getData(), null) }, { navigator?.showError(getErrorMessage(it)) })
            // A leading # is dropped after trimming, so " #team " searches hashtags for "team".
            Tab.HASHTAGS -> feedProvider.searchHashtags2(text.removePrefix("#"), null)
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe({ show(null, null, it.data ?: ArrayList()) }, { navigator?.showError(getErrorMessage(it)) })
        }
        // The request is also added to compositeDisposable along with the view model's other work.
        running?.let { compositeDisposable.add(it) }
    }

    /**
     * A null argument leaves that list and its adapter untouched, so a posts reply does not clear
     * earlier people results.
     */
    private fun show(foundPosts: List<FeedDataModel>?, foundPeople: List<UserDataModel>?, foundHashtags: List<HashtagDataModel>?) {
        if (foundPosts != null) {
            posts.clear()
            posts.addAll(foundPosts)
            navigator?.showPosts(posts)
        }
        if (foundPeople != null) {
            people.clear()
            people.addAll(foundPeople)
            navigator?.showPeople(people)
        }
        if (foundHashtags != null) {
            hashtags.clear()
            hashtags.addAll(foundHashtags)
            navigator?.showHashtags(hashtags)
        }
    }
}

@Module
class SearchV2Module {
    @Provides
    fun provideSearchV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): SearchV2ViewModel {
        return SearchV2ViewModel(dataManager, schedulerProvider)
    }
}
