/*
 * Shows a paged list of activity items and opens a detail screen for a tapped item, chosen by its
 * type string. In onCreate the fragment registers itself as the view model's navigator and as the
 * adapter's callback. Through the navigator the view model can switch the adapter to its loading
 * state, hand over new items via takeNewItems, or mark the end of the list. Activities emitted by
 * the view model's LiveData are passed back to it through addActivityItems, and reaching the
 * bottom of the list asks for another page. Survey items need a suspending status lookup, which
 * runs under surveyJob; that job is recreated for each view and cancelled in onDestroyView.
 */
package co.norrilin.android.v2.ui.listactivities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.V2FragmentListActivitiesBinding
import co.norrilin.android.ui.appreciation.RecognitionDetailActivity
import co.norrilin.android.ui.appreciation.RecognitionGroupDetailActivity
import co.norrilin.android.ui.feeling.FeelingDetailActivity
import co.norrilin.android.ui.group.GroupMembersActivity
import co.norrilin.android.ui.poll.PollDetailActivity
import co.norrilin.android.ui.post.leaderboard.LeaderboardDetailActivity
import co.norrilin.android.ui.post.link.LinkDetailActivity
import co.norrilin.android.ui.post.multiplephoto.MultiplePhotoDetailActivity
import co.norrilin.android.ui.post.photo.PhotoDetailActivity
import co.norrilin.android.ui.post.unknown.UnknownDetailActivity
import co.norrilin.android.ui.post.video.VideoDetailActivity
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.v2.ui.feed.detail.file.FileDetailV2Activity
import co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailActivity
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity
import co.norrilin.android.v2.ui.listactivities.adapter.ListActivitiesAdapter
import co.norrilin.android.v2.ui.survey.field.PulseSurveyFieldActivity
import co.norrilin.android.v2.ui.survey.summary.PulseSurveySummaryActivity
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.android.v2.util.ErrorUtil
import co.norrilin.android.v2.util.PulseSurveyUtil
import co.norrilin.culture.reconnect.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

class ListActivitiesFragment : BaseFragment<V2FragmentListActivitiesBinding, ListActivitiesViewModel>(),
    ListActivitiesNavigator, ListActivitiesAdapter.Callback {
    /**
     * Marks the item read first, passing its list position and its current read flag, then picks a
     * screen by type. Any unrecognised type opens UnknownDetailActivity. extraId is used only by
     * the survey branch and groupStatus only by the group branch.
     */
    override fun openActivityDetail(
        activityPosition: Int,
        type: String,
        id: Int,
        groupStatus: String?,
        isRead: Boolean,
        extraId: Int?
    ) {
        createViewModel().markActivityRead(activityPosition, isRead)
        // Several types share a screen: "photos" and "multiple_media" both open
        // MultiplePhotoDetailActivity, and "multiple_content", "attachments" and "videos" all open
        // MultipleContentDetailActivity.
        when (type) {
            "thought" -> {
                startActivity(ThoughtDetailV2Activity.buildIntent(requireActivity(), id, 0, false, false))
            }
            "photo" -> {
                val intent = Intent(activity, PhotoDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            "photos" -> {
                val intent = Intent(activity, MultiplePhotoDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            "video" -> {
                val intent = Intent(activity, VideoDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            "recognition" -> {
                val intent = Intent(activity, RecognitionDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            "multiple_media" -> {
                val intent = Intent(activity, MultiplePhotoDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            "link" -> {
                val intent = Intent(activity, LinkDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            "leaderboard" -> {
                val intent = Intent(activity, LeaderboardDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            "feeling" -> {
                val intent = Intent(activity, FeelingDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            "poll" -> {
                val intent = Intent(activity, PollDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            "group_recognition" -> {
                val intent = Intent(activity, RecognitionGroupDetailActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
            "user" -> {
                startActivity(UserProfileV2Activity.createIntent(requireActivity(), id))
            }
            "group" -> {
                // For a pending group, startActivities pushes the group detail and then the
                // members list opened as owner. The members screen appears on top, and Back
                // returns to the group detail.
                if (groupStatus == "pending") {
                    val intent = GroupDetailV2Activity.newIntent(requireActivity(), id, false, null)
                    val intentPendingGroup = Intent(activity, GroupMembersActivity::class.java)
                    intentPendingGroup.putExtra("EXTRA_GROUP_ID", id)
                    intentPendingGroup.putExtra("EXTRA_MEMBERSHIP_TYPE", "owner")
                    activity?.startActivities(arrayOf(intent, intentPendingGroup))
                } else {
                    val intent = GroupDetailV2Activity.newIntent(requireActivity(), id, false, null)
                    activity?.startActivity(intent)
                }

                // Placed after both branches, so either launch gets the slide-in-from-bottom
                // transition.
                activity?.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_down_out)
            }
            "attachment" -> {
                startActivity(FileDetailV2Activity.buildIntent(requireActivity(), id, 0, false, false))
            }
            "multiple_content" -> {
                startActivity(MultipleContentDetailActivity.buildIntent(requireActivity(), id, 0, false, false))
            }
            "attachments" -> {
                startActivity(MultipleContentDetailActivity.buildIntent(requireActivity(), id, 0, false, false))
            }
            "videos" -> {
                startActivity(MultipleContentDetailActivity.buildIntent(requireActivity(), id, 0, false, false))
            }
            "survey" -> {
                // The survey status comes from a suspending lookup, so routing happens inside a
                // coroutine on the main thread. The progress shows while the lookup runs.
                CoroutineScope(Dispatchers.Main + surveyJob).launch {
                    showProgress()
                    try {
                        // This local type shadows the type parameter. Any status other than the
                        // two handled ones opens nothing: the progress is hidden and the user
                        // stays on the list.
                        val type = PulseSurveyUtil.getSurveyStatusType(id, extraId)
                        when (type) {
                            PulseSurveyUtil.PulseSurveyStatusType.HAS_NOT_ANSWERED -> {
                                val intent = PulseSurveyFieldActivity.newIntent(requireActivity(), id, extraId)
                                startActivity(intent)
                            }
                            PulseSurveyUtil.PulseSurveyStatusType.ANSWERED -> {
                                val intent = PulseSurveySummaryActivity.newIntent(requireActivity(), id, extraId)
                                startActivity(intent)
                            }
                            else -> {
                            }
                        }
                        hideProgress()
                    } catch (throwable: Throwable) {
                        // Cancellation, for example from surveyJob.cancel() in onDestroyView, is
                        // rethrown so the coroutine ends quietly instead of showing an error
                        // message.
                        if (throwable is CancellationException) throw throwable
                        throwable.printStackTrace()
                        showError(ErrorUtil.getErrorMessage(throwable))
                    }

                }
            }
            else -> {
                val intent = Intent(activity, UnknownDetailActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isFromSavedPostList", false)
                startActivity(intent)
            }
        }
    }

    companion object {
        fun newInstance(): ListActivitiesFragment {
            return ListActivitiesFragment()
        }
    }

    /**
     * createViewModel returns this injected instance, so every createViewModel() call in this
     * class reaches the same view model.
     */
    @Inject
    lateinit var viewModel: ListActivitiesViewModel
    @Inject
    lateinit var listActivitiesAdapter: ListActivitiesAdapter
    @Inject
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Parent job of every survey lookup. As a SupervisorJob, one failed lookup does not cancel the
     * others. It is replaced in onViewCreated because a coroutine launched under a cancelled job
     * is cancelled immediately.
     */
    private var surveyJob: Job = SupervisorJob()

    override fun getBindingVariable(): Int = 11

    override fun getLayoutId(): Int = R.layout.v2_fragment_list_activities

    override fun createViewModel(): ListActivitiesViewModel = viewModel

    /**
     * The navigator and the adapter callback are set before any view exists, so early callbacks
     * from the view model and adapter already reach this fragment. setHasOptionsMenu makes
     * onCreateOptionsMenu run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel().setNavigator(this)
        listActivitiesAdapter.setCallback(this)
        setHasOptionsMenu(true)
    }

    /**
     * Only switches the adapter to its loading state; the shown code removes no existing items.
     */
    override fun resetAdapter() {
        listActivitiesAdapter.showLoading()

    }

    /**
     * Appends whatever the view model hands over from takeNewItems; the existing items are kept,
     * not replaced.
     */
    override fun notifyDataChanged() {
        listActivitiesAdapter.addItems(createViewModel().takeNewItems())
    }

    override fun loadMore() {
        createViewModel().loadMore()
    }

    /**
     * Lets the adapter show its end-of-list state once the view model reports there are no more
     * pages.
     */
    override fun onLoadFinished() {
        listActivitiesAdapter.showNoMoreItems()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The read-all menu appears outside culture mode. In culture mode it appears only when the
        // feature config's buttonToSwitchCulture is false.
        if ((createViewModel().isCultureMode() && !createViewModel().getDataManager().getFeatureConfig().buttonToSwitchCulture) || !createViewModel().isCultureMode()) {
            inflater.inflate(R.menu.menu_activities, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Asks the view model to mark every activity read. The event still reaches super,
            // whose result is returned.
            R.id.action_read_all -> {
                createViewModel().readAll()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Order matters here. A fresh surveyJob replaces the one cancelled in the last onDestroyView.
     * The adapter is attached before observing so that incoming items have a list to appear in,
     * and initialize runs before refresh starts the fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        surveyJob = SupervisorJob()
        setupRecyclerView()
        observeActivities()
        createViewModel().initialize()
        refresh()
    }

    private fun setupRecyclerView() {
        // The divider below reads this same orientation, so its lines run between the vertical
        // rows.
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        getBinding()?.recyclerView?.layoutManager = linearLayoutManager
        getBinding()?.recyclerView?.itemAnimator = DefaultItemAnimator()
        val dividerItemDecoration = DividerItemDecoration(getBinding()?.recyclerView?.context,
            linearLayoutManager.orientation)
        getBinding()?.recyclerView?.addItemDecoration(dividerItemDecoration)
        getBinding()?.recyclerView?.adapter = listActivitiesAdapter
        // The check runs on every scroll state change, so the list also asks for more when it is
        // too short to scroll further down.
        getBinding()?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Reached the bottom of the list: load the next page
                if (!recyclerView.canScrollVertically(1)) {
                    createViewModel().loadMore()
                }
            }
        })
    }

    private fun observeActivities() {
        // Observing with viewLifecycleOwner removes the observer together with the view, so a
        // recreated view does not stack observers. Null emissions are ignored.
        createViewModel().getActivitiesLiveData().observe(viewLifecycleOwner, Observer {
            it?.let {
                createViewModel().addActivityItems(it)
            }
        })
    }

    /**
     * Public entry point that asks the view model to fetch the activities again.
     */
    fun refresh() {
        createViewModel().fetchActivities()
    }

    override fun onDestroyView() {
        // Cancelled before super so pending survey lookups stop, and start no screens, once the
        // view is gone.
        surveyJob.cancel()
        super.onDestroyView()
    }

}
