/*
 * Searches the chosen tab as the user types. Each text change restarts a 500 ms wait, after which
 * SearchV2ViewModel.search runs with the box's current text. Switching tabs swaps the list adapter
 * and searches again at once. The view model keeps the found posts, people and hashtags and pushes
 * them back through the SearchV2Navigator methods, which fill the matching adapter and toggle the
 * empty text. A click maps its position back into the view model's list for the current tab, so
 * each adapter must keep that list's order.
 */
package co.norrilin.android.v2.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import co.norrilin.android.databinding.V2ActivitySearchBinding
import co.norrilin.android.databridge.Happy5DataBridge
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.HashtagDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.ui.feed.HashtagFeedActivity
import co.norrilin.android.ui.search.HashtagAdapter
import co.norrilin.android.ui.search.ThroughAdapter
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.feed.FeedTimeLineFragment
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.culture.reconnect.R

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

/**
 * Searches posts, people and hashtags, a tab each, as the user types. A post opens its detail, a
 * person their profile, a hashtag its feed.
 */
class SearchV2Activity : BaseActivity<V2ActivitySearchBinding, SearchV2ViewModel>(), SearchV2Navigator {

    @Inject
    override lateinit var viewModel: SearchV2ViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_search

    private lateinit var searchBox: EditText
    private lateinit var results: ListView
    private lateinit var emptyText: TextView
    private lateinit var postAdapter: ThroughAdapter
    private lateinit var hashtagAdapter: HashtagAdapter
    private lateinit var peopleAdapter: ArrayAdapter<String>
    /**
     * Callbacks posted here run on the main thread, so the search Runnable may touch views and the
     * view model.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The box is read when this runs, not when it is posted, so the search always uses the latest
     * text.
     */
    private val search = Runnable { viewModel.search(searchBox.text.toString()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        layoutInflater.inflate(R.layout.content_search, viewDataBinding.root as ViewGroup, true)
        setToolbar(findViewById<Toolbar>(R.id.toolbar_real))
        showBackButton()
        // An empty title leaves the toolbar to the search box.
        supportActionBar?.title = ""

        searchBox = findViewById(R.id.edit_text_search)
        searchBox.hint = stringProvider.getString("Search")
        results = findViewById(R.id.list_view_search_results)
        emptyText = findViewById(R.id.text_view_search_empty)
        postAdapter = ThroughAdapter(this)
        hashtagAdapter = HashtagAdapter(this)
        peopleAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())

        val tabs = findViewById<TabLayout>(R.id.tab_layout_search)
        // Tabs are added in the same order as the Tab enum, which onTabSelected relies on.
        listOf("Posts", "People", "Hashtags").forEach { tabs.addTab(tabs.newTab().setText(stringProvider.getString(it))) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The position indexes Tab.values(), so position 1 is PEOPLE. Adding or reordering
                // a tab here needs the same change in the enum.
                viewModel.tab = SearchV2ViewModel.Tab.values()[tab.position]
                showTab()
                // This search runs at once, without the wait, so the new tab shows results for the
                // text already typed.
                viewModel.search(searchBox.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The listener was attached after the tabs were added, so the starting adapter is set here
        // from viewModel.tab, which is POSTS by default.
        showTab()

        searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The search waits for a pause in typing.
                handler.removeCallbacks(search)
                // Each change cancels the pending search, so typing "abc" quickly runs one search
                // for "abc", 500 ms after the last key.
                handler.postDelayed(search, 500)
            }
        })

        // getOrNull ignores any position that has no entry in the current tab's list.
        results.setOnItemClickListener { _, _, position, _ ->
            when (viewModel.tab) {
                SearchV2ViewModel.Tab.POSTS -> viewModel.posts.getOrNull(position)?.let {
                    openDetail(FeedTimeLineFragment.detailType(it), it.id, FeedTimeLineFragment.isVideo(it))
                }
                SearchV2ViewModel.Tab.PEOPLE -> viewModel.people.getOrNull(position)?.let {
                    startActivity(UserProfileV2Activity.createIntent(this, it.id))
                }
                SearchV2ViewModel.Tab.HASHTAGS -> viewModel.hashtags.getOrNull(position)?.let {
                    startActivity(Intent(this, HashtagFeedActivity::class.java)
                            .putExtra(HashtagFeedActivity.EXTRA_HASHTAG_NAME, it.title))
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes a pending search so that it cannot run after the activity is destroyed.
        handler.removeCallbacks(search)
        super.onDestroy()
    }

    private fun showTab() {
        results.adapter = when (viewModel.tab) {
            SearchV2ViewModel.Tab.POSTS -> postAdapter
            SearchV2ViewModel.Tab.PEOPLE -> peopleAdapter
            SearchV2ViewModel.Tab.HASHTAGS -> hashtagAdapter
        }
        // The empty text stays hidden after a tab switch until that tab's next results arrive.
        emptyText.visibility = View.GONE
    }

    override fun showPosts(posts: List<FeedDataModel>) {
        // Each posts reply gets a new ThroughAdapter. It is attached now only if the posts tab is
        // on show; otherwise showTab attaches it when the tab is chosen.
        postAdapter = ThroughAdapter(this)
        // The signed-in user's id goes along when the posts are turned into feed items.
        postAdapter.addItems(Happy5DataBridge.toFeedViewModels(posts, viewModel.dataManager.userId))
        if (viewModel.tab == SearchV2ViewModel.Tab.POSTS) results.adapter = postAdapter
        showEmpty(posts.isEmpty())
    }

    override fun showPeople(people: List<UserDataModel>) {
        peopleAdapter.clear()
        // People are listed by full name only, in the order of viewModel.people, which the click
        // handler indexes.
        peopleAdapter.addAll(people.map { it.fullName })
        showEmpty(people.isEmpty())
    }

    override fun showHashtags(hashtags: List<HashtagDataModel>) {
        hashtagAdapter.setHashtags(Happy5DataBridge.toHashtagViewModels(hashtags))
        showEmpty(hashtags.isEmpty())
    }

    private fun showEmpty(empty: Boolean) {
        emptyText.text = stringProvider.getString("No results found")
        // Shown only for an empty result while the box has text. Clearing the box sends empty
        // lists, which keeps it hidden.
        emptyText.visibility = if (empty && searchBox.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        fun newIntent(context: Context?): Intent = Intent(context, SearchV2Activity::class.java)
    }
}
