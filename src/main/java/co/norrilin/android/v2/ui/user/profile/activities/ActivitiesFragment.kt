/*
 * Shows the activity rows of a loaded profile and opens the matching screen when a row is tapped.
 * The view model receives profile events and, through the navigator set in onCreate, calls
 * onUserLoaded. That method rebuilds both the view model's item list and the injected adapter's
 * list from one freshly built list, then records the user id. A tap comes back through the adapter
 * callback to onMenuSelected, which maps the row's menu type string to a profile feed or to point
 * history. Events that arrive before onCreate sets the navigator do not reach onUserLoaded,
 * because the view model only calls a non-null navigator.
 */
package co.norrilin.android.v2.ui.user.profile.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.V2FragmentActivitiesBinding
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.v2.ui.feed.profile.ProfileFeedV2Activity
import co.norrilin.android.v2.ui.points.PointsHistoryPageActivity
import co.norrilin.android.v2.ui.user.profile.activities.adapter.ActivitiesAdapter
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class ActivitiesFragment : BaseFragment<V2FragmentActivitiesBinding, ActivitiesViewModel>(), ActivitiesNavigator,
        ActivitiesAdapter.Callback {

    @Inject
    lateinit var activitiesAdapter: ActivitiesAdapter
    @Inject
    lateinit var activitiesViewModel: ActivitiesViewModel
    /**
     * Read from the "origin" argument and passed to the view model as its source tag, which
     * decides which family of events it reacts to.
     */
    private var origin: String? = null
    // The shown user's id, from the loaded profile; the feeds and point history open for it.
    private var userId: Int = -1

    companion object {
        /**
         * Writes under the same "origin" key that readArguments reads. A null origin is stored as
         * null and later selects the non-main branch of the view model's onEvent, since null never
         * equals "MAIN_ACTIVITY".
         */
        fun newInstance(origin: String?): ActivitiesFragment {
            val fragment = ActivitiesFragment()
            val bundle = Bundle()
            bundle.putString("origin", origin)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter drops taps while its callback is null, so this must be set before rows can
        // be clicked.
        activitiesAdapter.setCallback(this)
        val rvActivities = requireView().findViewById<RecyclerView>(co.norrilin.android.R.id.rvActivities)
        rvActivities.adapter = activitiesAdapter
    }

    override fun onUserLoaded(userDataModel: UserDataModel) {
        // Clearing first makes a repeated load replace the rows instead of appending to them. The
        // view model and the adapter each keep a separate list holding the same item objects.
        activitiesViewModel.clearItems()
        val activities = activitiesViewModel.buildActivityItems(userDataModel)
        activitiesViewModel.addItems(activities)
        activitiesAdapter.clearItems()
        activitiesAdapter.addItems(activities)
        userId = userDataModel.id
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMenuSelected(menuType: String) {
        // Nothing opens if the fragment has no context, or if the menu type is not one of the five
        // strings that buildActivityItems assigns.
        context?.let { context ->
            when (menuType) {
                "feeling_shared" -> openFeelingShared(context)
                "save_post" -> openSavedPosts(context)
                "recent_post" -> openRecentPosts(context)
                "recognition_received" -> openRecognitionsReceived(context)
                "point_history" -> openPointHistory(context)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setSourceTag, otherwise the tag passed on would still be null.
        readArguments()
        activitiesViewModel.setNavigator(this)
        activitiesViewModel.setSourceTag(origin)
    }

    private fun openPointHistory(context: Context) {
        val viewModel = createViewModel()
        val userProfile = viewModel.userProfile
        // -1 is passed until a profile has loaded.
        val intent = PointsHistoryPageActivity.newIntent(context, userId)
        startActivity(intent)
    }

    private fun readArguments() {
        arguments?.let {
            origin = it.getString("origin")
        }
    }

    private fun openSavedPosts(context: Context) {
        val viewModel = createViewModel()
        val userProfile = viewModel.userProfile
        // Origin and profile tag come from the last profile event the view model stored; they are
        // null until such an event arrives. The other feed openers follow the same pattern and
        // differ only in feed type.
        val intent = ProfileFeedV2Activity.newIntent(
                context,
                userId,
                viewModel.origin,
                viewModel.profileTag,
                ProfileFeedV2Activity.Companion.ProfileFeedType.SAVED_POSTS
        )
        context.startActivity(intent)
    }

    private fun openRecentPosts(context: Context) {
        val viewModel = createViewModel()
        val userProfile = viewModel.userProfile
        val intent = ProfileFeedV2Activity.newIntent(
                context,
                userId,
                viewModel.origin,
                viewModel.profileTag,
                ProfileFeedV2Activity.Companion.ProfileFeedType.RECENT_POST
        )
        context.startActivity(intent)
    }

    private fun openRecognitionsReceived(context: Context) {
        val viewModel = createViewModel()
        val userProfile = viewModel.userProfile
        val intent = ProfileFeedV2Activity.newIntent(
                context,
                userId,
                viewModel.origin,
                viewModel.profileTag,
                ProfileFeedV2Activity.Companion.ProfileFeedType.RECOGNITIONS_RECEIVED
        )
        context.startActivity(intent)
    }

    private fun openFeelingShared(context: Context) {
        val viewModel = createViewModel()
        val userProfile = viewModel.userProfile
        val intent = ProfileFeedV2Activity.newIntent(
                context,
                userId,
                viewModel.origin,
                viewModel.profileTag,
                ProfileFeedV2Activity.Companion.ProfileFeedType.FEELING
        )
        context.startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.v2_fragment_activities
    }

    // Id of the binding variable that receives the view model
    override fun getBindingVariable(): Int {
        return 11
    }

    override fun createViewModel(): ActivitiesViewModel {
        // Returns the injected instance, so every call from the feed openers reads the same stored
        // origin and profile tag.
        return activitiesViewModel
    }
}
