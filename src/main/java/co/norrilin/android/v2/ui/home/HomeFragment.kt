/*
 * Runs the home screen. It ties a grid of group items, a horizontal highlight strip and a vertical
 * pulse-survey list to HomeViewModel, and acts as the view model's navigator, so the view model
 * can call back to open screens or set each list's loading, empty and loaded state. In onCreate it
 * registers as navigator, hooks the group-list callback and requests the about data. Each onStart,
 * and each reloadContent, reattaches layout managers and adapters, starts the group, highlight and
 * survey fetches, and subscribes again to the LiveData. Results come back through LiveData
 * observers, the group-list callback or navigator calls such as showSurveys. The options menu is
 * filled only after featureConfigLoaded emits true.
 */
package co.norrilin.android.v2.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.ObservableList
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.analytics.AnalyticProvider
import co.norrilin.android.databinding.V2FragmentHomeBinding
import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.ui.appreciation.RecognitionDetailActivity
import co.norrilin.android.ui.appreciation.RecognitionGroupDetailActivity
import co.norrilin.android.ui.poll.PollDetailActivity
import co.norrilin.android.ui.post.leaderboard.LeaderboardDetailActivity
import co.norrilin.android.ui.post.link.LinkDetailActivity
import co.norrilin.android.ui.post.multiplephoto.MultiplePhotoDetailActivity
import co.norrilin.android.ui.post.photo.PhotoDetailActivity
import co.norrilin.android.ui.post.unknown.UnknownDetailActivity
import co.norrilin.android.ui.post.video.VideoDetailActivity
import co.norrilin.android.ui.selection.SelectGroupForRecognitionActivity
import co.norrilin.android.util.AppUtils
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.v2.ui.feed.detail.file.FileDetailV2Activity
import co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailActivity
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.feed.post_type.PostTypeFeedV2Activity
import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityActivity
import co.norrilin.android.v2.ui.home.adapter.HighlightAdapter
import co.norrilin.android.v2.ui.home.adapter.HomeAdapter
import co.norrilin.android.v2.ui.home.adapter.ItemHomeViewModel
import co.norrilin.android.v2.ui.listconversations.ListConversationsActivity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.search.SearchV2Activity
import co.norrilin.android.v2.ui.survey.list.PulseSurveyListPageActivity
import co.norrilin.android.v2.ui.survey.list.listfragment.PulseSurveyListAdapter
import co.norrilin.android.v2.ui.survey.start.PulseSurveyStartDialogFragment
import co.norrilin.android.v2.ui.survey.summary.PulseSurveySummaryActivity
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.android.v2.util.binding.ImageViewBinding
import co.norrilin.android.viewmodel.FeedViewModel
import co.norrilin.culture.reconnect.R
import com.google.android.material.appbar.AppBarLayout
import com.orhanobut.hawk.Hawk
import javax.inject.Inject

/**
 * Implements four callback interfaces, so the view model, the highlight adapter, the app bar and
 * the survey adapter all report to this one instance; the two adapters get it through setCallback
 * in setupRecyclerViews.
 */
class HomeFragment : BaseFragment<V2FragmentHomeBinding, HomeViewModel>(),
    HomeNavigator, HighlightAdapter.Callback,
    AppBarLayout.OnOffsetChangedListener, PulseSurveyListAdapter.Callback {
    /**
     * createViewModel also returns this injected instance, so the base class and this fragment
     * work on the same view model.
     */
    @Inject lateinit var viewModel: HomeViewModel
    @Inject lateinit var homeAdapter: HomeAdapter
    @Inject lateinit var highlightAdapter: HighlightAdapter
    @Inject lateinit var surveyListAdapter: PulseSurveyListAdapter
    /**
     * Both linear managers are injected with the same type but must be different objects, because
     * one RecyclerView owns a layout manager; one becomes vertical for surveys and the other
     * horizontal for highlights.
     */
    @Inject lateinit var linearLayoutManager: LinearLayoutManager
    @Inject lateinit var horizontalLayoutManager: LinearLayoutManager
    @Inject lateinit var gridLayoutManager: GridLayoutManager

    /**
     * These are getters, not stored fields, so each use reads the current binding; the !! throws
     * whenever getBinding() returns null.
     */
    private val rvHome get() = getBinding()!!.rvHome
    private val rvHighlight get() = getBinding()!!.rvHighlight
    /**
     * Found through the fragment's view rather than the binding, so each is null while there is no
     * view or no matching id, and every use goes through ?. and is skipped.
     */
    private val list_survey get() = view?.findViewById<RecyclerView>(R.id.list_survey)
    private val appbar_layout get() = view?.findViewById<AppBarLayout>(R.id.appbar_layout)

    // The view model fills groupItems; the grid shows whatever it holds.
    private val groupItemsChanged = object : ObservableList.OnListChangedCallback<ObservableList<ItemHomeViewModel>>() {
        // Every kind of change, whatever its range, leads to a full rebuild; the start, count and
        // position arguments are never read.
        override fun onChanged(sender: ObservableList<ItemHomeViewModel>) = showGroupItems()
        override fun onItemRangeChanged(sender: ObservableList<ItemHomeViewModel>, start: Int, count: Int) = showGroupItems()
        override fun onItemRangeInserted(sender: ObservableList<ItemHomeViewModel>, start: Int, count: Int) = showGroupItems()
        override fun onItemRangeMoved(sender: ObservableList<ItemHomeViewModel>, from: Int, to: Int, count: Int) = showGroupItems()
        override fun onItemRangeRemoved(sender: ObservableList<ItemHomeViewModel>, start: Int, count: Int) = showGroupItems()
    }

    private fun showGroupItems() {
        // The adapter is cleared and then given a fresh ArrayList snapshot, so it never holds the
        // observable list itself and sees later changes only through this callback.
        homeAdapter.clearItems()
        homeAdapter.setItems(ArrayList(viewModel.groupItems))
    }

    private fun setupRecyclerViews() {
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        horizontalLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvHome.layoutManager = gridLayoutManager
        rvHome.adapter = homeAdapter

        rvHighlight.layoutManager = horizontalLayoutManager
        highlightAdapter.setCallback(this)
        rvHighlight.adapter = highlightAdapter

        // If list_survey is null, the survey adapter is still configured below but never attached
        // to a view.
        list_survey?.layoutManager = linearLayoutManager
        surveyListAdapter.setCallback(this)
        // The survey list starts in its loading state until the navigator calls showSurveys,
        // showSurveysEmpty or onSurveysFailed.
        surveyListAdapter.showLoading()
        surveyListAdapter.setAccentColor(viewModel.dataManager.accentColor)
        list_survey?.adapter = surveyListAdapter
        // The fetches start only after every adapter is attached, so results that come back
        // through the navigator or LiveData find adapters in place; onStart calls this method, so
        // they run again every time the fragment starts.
        viewModel.fetchHomeGroups()
        viewModel.fetchHighlights()
        viewModel.fetchPulseSurveys()
    }

    private fun observeViewModels() {
        // Removing this fragment's observers first keeps repeated calls from onStart and
        // reloadContent from stacking duplicate observers on the same LiveData.
        viewModel.highlightsLiveData.removeObservers(this)
        viewModel.surveysLiveData.removeObservers(this)
        viewModel.notificationsUnseen.removeObservers(this)
        // Null emissions are ignored; a non-null list is stored in the view model and also given
        // to the highlight adapter.
        viewModel.highlightsLiveData.observe(this, Observer { postSummaries ->
            postSummaries?.let {
                viewModel.setHighlights(it)
                highlightAdapter.setItems(it)
            }
        })

        // Surveys are only stored here and the adapter is not touched; showSurveys reads
        // viewModel.surveys when the navigator calls it.
        viewModel.surveysLiveData.observe(this, Observer { surveys ->
            surveys?.let {
                viewModel.setSurveys(it)
            }
        })

        // Any change to the unseen flag invalidates the menu, so onCreateOptionsMenu runs again
        // and redraws the switch badge from the current value.
        viewModel.notificationsUnseen.observe(this, Observer {
            activity?.invalidateOptionsMenu()
        })
    }

    /**
     * Any dialog already under the PULSE_SURVEY tag is dismissed before a new one is shown under
     * the same tag. A null survey id or category id reaches the dialog as -1.
     */
    override fun onSurveyClicked(surveyId: Int?, surveyCategoryId: Int?) {
        val ft = childFragmentManager.beginTransaction()
        val prev = childFragmentManager.findFragmentByTag("PULSE_SURVEY")
        if (prev != null) {
            // The cast relies on this tag holding only the dialog type added below; any other
            // fragment under the tag would throw ClassCastException.
            val df = prev as PulseSurveyStartDialogFragment
            df.dismissDialog()
            ft.remove(prev)
        }
        PulseSurveyStartDialogFragment.newInstance(
            surveyId ?: -1,
            surveyCategoryId ?: -1
        ).show(childFragmentManager, "PULSE_SURVEY")
    }

    @SuppressLint("CheckResult")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            // The menu is only built once the feature configuration has been loaded
            viewModel.featureConfigLoaded.removeObservers(this)
            // The observer captures menu and inflater, so items are inflated later, when the flag
            // turns true; a false value leaves the menu empty.
            viewModel.featureConfigLoaded.observe(this, Observer {
                if (it) {
                    inflater.inflate(R.menu.home, menu)
                    val searchItem = menu.findItem(R.id.action_switch)
                    var myGoalItem = menu.findItem(R.id.action_goal)
                    val chatItem = menu.findItem(R.id.action_chat)
                    if ((PrefShareUtil.getOrgName() == "examplebank" || PrefShareUtil.getOrgName() == "sampleorg") && myGoalItem != null)
                        myGoalItem.isVisible = false

                    // The configuration must already be stored under this key, because assigning
                    // Hawk's result to a non-null type throws when the entry is absent.
                    val config: AboutUsDataModel.FeatureConfig =
                        Hawk.get("feature_config")
                    // Each flag sets one item's visibility; ?. skips any item the menu resource
                    // does not contain.
                    myGoalItem?.isVisible = config.button_to_performance
                    chatItem?.isVisible = config.chatting
                    searchItem?.isVisible = config.buttonToSwitchCulture
                    val menuView = searchItem?.actionView
                    // The switch item uses a custom action view, a FrameLayout holding the
                    // organization logo and a badge; the cast throws if the action view is missing
                    // or of another type.
                    val switchMenuIcon =
                        (menuView as FrameLayout).findViewById<ImageView>(R.id.menu_badge_icon)
                    val switchMenuBadge =
                        (menuView).findViewById<ImageView>(R.id.menu_badge)
                    ImageViewBinding.loadImage(switchMenuIcon, url = viewModel.dataManager.featureConfig.targetSwitchOrganization.logoUrl, placeholder = R.drawable.ic_culture_switch_placeholder)

                    // Comparing with true treats both false and a still-unset null as "no badge".
                    if (viewModel.notificationsUnseen.value == true)
                        switchMenuBadge.visibility = View.VISIBLE
                    else
                        switchMenuBadge.visibility = View.GONE
                    // Clicks on a custom action view do not reach onOptionsItemSelected, so the
                    // switch is handled by a listener on the view itself.
                    menuView.setOnClickListener { viewModel.switchOrganization() }
                    super.onCreateOptionsMenu(menu, inflater)
                }
            })

    }

    /**
     * Returns the base class's result for every item, whether or not a branch here handled it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_chat -> startActivity(context?.let { ListConversationsActivity.newIntent(it) })
            R.id.action_goal -> {
                AnalyticProvider.logGoalClick()
                context?.let { AppUtils.navigate(it, "create_goal") }
            }
            R.id.action_search -> startActivity(SearchV2Activity.newIntent(activity))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does the same setup and subscription as onStart, without waiting for the fragment to
     * restart.
     */
    override fun reloadContent() {
        setupRecyclerViews()
        viewModel.fetchPulseSurveys()
        observeViewModels()
    }

    /**
     * verticalOffset is 0 only while the app bar is fully expanded, so any collapse, for example
     * an offset of -120, sets listEmpty to false.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        viewModel.listEmpty.set(verticalOffset == 0)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so listEmpty tracks the app bar only while the
        // fragment is in the foreground.
        appbar_layout?.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        appbar_layout?.addOnOffsetChangedListener(this)
    }

    override fun clearHighlights() {
        highlightAdapter.clearItems()
    }

    override fun onHighlightsEmpty() {
        highlightAdapter.showEmpty()
    }

    override fun openGiveRecognition() {
        val intent = Intent(context, SelectGroupForRecognitionActivity::class.java)
        intent.putExtra("EXTRA_RECOGNITION_SOURCE", "categories section")
        startActivity(intent)
    }

    override fun openSurveyList() {
        startActivity(PulseSurveyListPageActivity.newIntent(context))
    }

    override fun openCreateGroup() {
        val groupIntent = context?.let { GroupVisibilityActivity.newIntent(it, false) }
        startActivity(groupIntent)
    }

    override fun restartMain() {
        // finishAffinity closes this activity and those below it in the same task, then
        // MainActivity is started from the same activity reference.
        activity?.finishAffinity()
        activity?.let {
            startActivity(MainActivity.newIntent(it))
        }
    }

    override fun onSurveySummaryClicked(surveyId: Int?, surveyCategoryId: Int?) {
        startActivity(PulseSurveySummaryActivity.newIntent(activity, surveyId, surveyCategoryId))
    }

    override fun onLoadMore() {
        surveyListAdapter.showLoadingMore()
    }

    override fun openRecognitionFeed() {
        AnalyticProvider.logEvent("Recognition")
        // Passes a fixed number and a title read from stringProvider, then replaces the default
        // transition with a slide in from the bottom; the Survey and Feeling openers do the same
        // with their own values.
        startActivity(PostTypeFeedV2Activity.newIntent(context, 4, stringProvider.getString("Recognition")))
        activity?.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_down_out)
    }

    override fun showSurveysEmpty() {
        surveyListAdapter.showHomeEmpty()
    }

    override fun showHighlightsLoading() {
        highlightAdapter.showLoading()
    }

    // The surveys have arrived in the view model: the list shows them, or its empty state.
    override fun showSurveys() {
        // The list is rebuilt from scratch on every call: it is cleared, marked loaded, filled,
        // and closed with the end-of-list state. addItems gets a copy, so later changes to
        // viewModel.surveys do not reach the adapter.
        surveyListAdapter.clearItems()
        surveyListAdapter.markLoaded()
        surveyListAdapter.addItems(ArrayList(viewModel.surveys))
        surveyListAdapter.showEndOfList()
    }

    override fun onSurveysFailed() {
        // Only the loading state is cleared here; no empty or error state is shown.
        surveyListAdapter.hideLoading()
    }

    override fun openSurveyFeed() {
        AnalyticProvider.logEvent("Survey")
        startActivity(PostTypeFeedV2Activity.newIntent(context, 5, stringProvider.getString("Survey")))
        activity?.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_down_out)
    }

    override fun openFeelingFeed() {
        AnalyticProvider.logEvent("Feeling")
        startActivity(PostTypeFeedV2Activity.newIntent(context, 3, stringProvider.getString("Feeling")))
        activity?.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_down_out)
    }

    override fun onFeedClick(
        it: FeedViewModel
    ) {
        // The view model builds the menu for this feed item, and this fragment becomes its
        // callback. It is shown on the activity's fragment manager, not the child one, and nothing
        // is shown when the activity is gone.
        val optionMenu = viewModel.createOptionMenu(it)
        optionMenu.setCallback(this)
        activity?.supportFragmentManager?.let { manager ->
            optionMenu.show(manager, "DialogFragment")
        }
    }

    /**
     * The parameter named viewModel shadows the fragment's field, so inside this method every
     * viewModel refers to the feed item.
     */
    override fun openFeedDetail(position: Int, viewModel: FeedViewModel) {
        // Each branch maps one feed type code to its detail screen and sends the post's id. Any
        // type not listed here does nothing.
        when (viewModel.type) {
            // Type 0 opens its screen only when the item's thought is non-null; no other branch
            // checks its data before starting a screen.
            0 -> {
                val data = viewModel.thought
                data?.let {
                    startActivity(
                        ThoughtDetailV2Activity.buildIntent(
                            requireContext(),
                            id = viewModel.id,
                            position = position,
                            sourceNotification = false,
                            isFromSavedPostList = false
                        )
                    )
                }
            }
            // The link, photo, multiple-photo, recognition, recognition-group, video and unknown
            // branches build their intents by hand with the same id, loved, position and
            // isFromSavedPostList extras, loved taken from the data's isLiked. Poll and
            // leaderboard send no loved extra.
            2 -> {
                val data = viewModel.link
                val intent = Intent(context, LinkDetailActivity::class.java)
                intent.putExtra("id", viewModel.id)
                intent.putExtra("loved", data?.isLiked)
                intent.putExtra("position", position)
                intent.putExtra("isFromSavedPostList", false)
                startActivity(intent)
            }
            9 -> {
                val data = viewModel.file
                startActivity(
                    FileDetailV2Activity.buildIntent(
                        context,
                        id = viewModel.id,
                        position = position,
                        sourceNotification = false,
                        isFromSavedPostList = false
                    )
                )

            }
            1 -> {
                val data = viewModel.photo
                val intent = Intent(context, PhotoDetailActivity::class.java)
                intent.putExtra("id", viewModel.id)
                intent.putExtra("loved", data?.isLiked)
                intent.putExtra("position", position)
                intent.putExtra("isFromSavedPostList", false)
                startActivity(intent)
            }
            11 -> {
                val data = viewModel.multiplePhoto
                val intent = Intent(context, MultiplePhotoDetailActivity::class.java)
                intent.putExtra("id", viewModel.id)
                intent.putExtra("loved", data?.isLiked)
                intent.putExtra("position", position)
                intent.putExtra("isFromSavedPostList", false)
                startActivity(intent)
            }
            5 -> {
                val data = viewModel.poll
                val intent = Intent(context, PollDetailActivity::class.java)
                intent.putExtra("id", viewModel.id)
                intent.putExtra("position", position)
                intent.putExtra("isFromSavedPostList", false)
                startActivity(intent)
            }
            6 -> {
                val data = viewModel.leaderboard
                val intent = Intent(context, LeaderboardDetailActivity::class.java)
                intent.putExtra("id", viewModel.id)
                intent.putExtra("position", position)
                intent.putExtra("isFromSavedPostList", false)
                startActivity(intent)
            }
            4 -> {
                val data = viewModel.recognition
                val intent = Intent(context, RecognitionDetailActivity::class.java)
                intent.putExtra("id", viewModel.id)
                intent.putExtra("loved", data?.isLiked)
                intent.putExtra("position", position)
                intent.putExtra("isFromSavedPostList", false)
                startActivity(intent)
            }
            12 -> {
                val data = viewModel.multipleContent
                startActivity(
                    MultipleContentDetailActivity.buildIntent(
                        context, id = viewModel.id, position = position, sourceNotification = false, isFromSavedPostList = false
                    )
                )
            }
            10 -> {
                val data = viewModel.recognitionGroup
                val intent = Intent(context, RecognitionGroupDetailActivity::class.java)
                intent.putExtra("id", viewModel.id)
                intent.putExtra("loved", data?.isLiked)
                intent.putExtra("position", position)
                intent.putExtra("isFromSavedPostList", false)
                startActivity(intent)
            }
            8 -> {
                val data = viewModel.video
                val intent = Intent(context, VideoDetailActivity::class.java)
                intent.putExtra("id", viewModel.id)
                intent.putExtra("loved", data?.isLiked)
                intent.putExtra("position", position)
                intent.putExtra("isFromSavedPostList", false)
                startActivity(intent)
            }
            -1 -> {
                val data = viewModel.unknown
                val intent = Intent(context, UnknownDetailActivity::class.java)
                intent.putExtra("id", viewModel.id)
                intent.putExtra("loved", data?.isLiked)
                intent.putExtra("isFromSavedPostList", false)
                intent.putExtra("position", position)
                startActivity(intent)
            }
        }
    }

    override fun onHighlightItemClicked(
        postType: String,
        postId: Int?,
        photoUrl: String?,
        title: String?,
        isRead: Boolean?,
    ) {
        // Analytics logs only when postId is present. It passes isRead == false, so a null isRead
        // counts as read, and the same null also skips the read-tracking call below.
        postId?.let {
            AnalyticProvider.logHighlightClick(postType, postId, photoUrl, title, isRead == false, "highlight")
        }
        if (isRead == false) {
            postId?.let { viewModel.getTrackHighlightPost(it) }
        }
    }

    override fun onRefresh() {
    }

    override fun getBindingVariable(): Int {
        return 11
    }

    override fun getLayoutId(): Int {
        return R.layout.v2_fragment_home
    }

    override fun createViewModel(): HomeViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance. The navigator link, activity reference and group-list
        // callback are set before onStart starts any fetch, so results have a receiver.
        // setHasOptionsMenu(true) is what makes the framework call onCreateOptionsMenu.
        viewModel.setNavigator(this)
        viewModel.activity = activity
        viewModel.groupItems.addOnListChangedCallback(groupItemsChanged)
        viewModel.getAbout()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Labels are requested once per view creation, not on every start as the three lists are.
        viewModel.fetchLabels()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reattaches the adapters, fetches all
        // three lists again and subscribes again.
        setupRecyclerViews()
        observeViewModels()
    }

    companion object {
        fun newInstance(): HomeFragment {
            // The arguments bundle is empty; it is set only so that arguments is non-null.
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
