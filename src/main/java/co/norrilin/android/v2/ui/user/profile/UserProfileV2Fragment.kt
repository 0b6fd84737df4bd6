/*
 * Shows one user's profile. It reads origin and user id from its arguments and hands them to the
 * injected view model. It then wires the header's buttons and pull-to-refresh to that view model
 * and starts the first load. The view model answers through the navigator methods here:
 * showProfile copies its observable fields into the views and builds the tabs on the first call
 * only, while taps end in methods that start other screens. The tab fragments live in the child
 * fragment manager, so they are injected through this fragment.
 */
package co.norrilin.android.v2.ui.user.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import co.norrilin.android.databinding.V2FragmentUserProfileBinding
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.ui.PictureViewActivity
import co.norrilin.android.ui.settings.SettingsActivity
import co.norrilin.android.v2.data.model.Conversation
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.v2.ui.conversation.ConversationActivity
import co.norrilin.android.v2.ui.user.editprofile.EditProfileActivity
import co.norrilin.android.v2.ui.user.profile.activities.ActivitiesFragment
import co.norrilin.android.v2.ui.user.profile.skills.SkillsFragment
import co.norrilin.android.v2.ui.user.profile.values.ValuesFragment
import co.norrilin.culture.reconnect.R
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import co.norrilin.android.viewmodel.UserProfileViewModel as UserProfileModel

/**
 * A user's profile: the header from UserProfileViewModel, its actions (chat, call, edit,
 * settings, pull to refresh) and the Skills, Values and Activities tabs. UserProfileV2Activity
 * shows it for any user; the main screen shows it for the signed-in user.
 */
class UserProfileV2Fragment : BaseFragment<V2FragmentUserProfileBinding, UserProfileViewModel>(),
    UserProfileNavigator {

    /**
     * This one instance is both the base class's view model and the target of every click and load
     * here.
     */
    @Inject
    lateinit var viewModel: UserProfileViewModel

    /**
     * Passed unchanged to the view model and to every tab fragment; it stays null when the caller
     * gives none.
     */
    private var origin: String? = null
    /**
     * After onCreate, -1 means no id was given.
     */
    private var userId: Int = -1

    companion object {
        /**
         * Both values go into the arguments bundle and are read back in onCreate, which also
         * covers the system recreating the fragment.
         */
        fun newInstance(origin: String?, userId: Int): UserProfileV2Fragment {
            val fragment = UserProfileV2Fragment()
            val args = Bundle()
            args.putString("origin", origin)
            args.putInt("user_id", userId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getBindingVariable(): Int = 11

    override fun getLayoutId(): Int = R.layout.v2_fragment_user_profile

    override fun createViewModel(): UserProfileViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        origin = arguments?.getString("origin")
        // Missing arguments or a missing key give -1. So newInstance(null, 42) yields 42, while
        // newInstance(origin, -1) falls back to DataManager's user id below.
        userId = arguments?.getInt("user_id", -1) ?: -1
        // Navigator, origin and current user are set here so they are in place before
        // onViewCreated's first loadProfile.
        viewModel.setNavigator(this)
        viewModel.extra = origin
        // -1 stands for the signed-in user, as the main screen opens it.
        viewModel.currentUserId = if (userId == -1) viewModel.getDataManager().getUserId() else userId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pull gesture runs the view model's listener; showProfile stops the spinner again.
        view.findViewById<SwipeRefreshLayout>(R.id.srlUserProfile).setOnRefreshListener(viewModel.refreshListener)
        view.findViewById<View>(R.id.ivUserProfilePicture).setOnClickListener { viewModel.onPictureClicked() }
        view.findViewById<View>(R.id.btnUserProfileChat).setOnClickListener { viewModel.onChatClicked() }
        view.findViewById<View>(R.id.btnUserProfileCall).setOnClickListener { viewModel.onCallClicked() }
        view.findViewById<View>(R.id.btnUserProfileEdit).setOnClickListener { viewModel.onEditClicked() }
        view.findViewById<View>(R.id.btnUserProfileSettings).setOnClickListener { viewModel.onSettingsClicked() }
        viewModel.loadProfile()
    }

    override fun showSettings() {
        startActivity(Intent(context, SettingsActivity::class.java))
    }

    override fun refreshProfile() {
        viewModel.loadProfile()
    }

    override fun showProfile(
        recognition: Boolean,
        behavioral: Boolean,
        profile: UserProfileModel,
        userData: UserDataModel
    ) {
        // The answer may come after the view is destroyed; then nothing is updated.
        val root = view ?: return
        root.findViewById<SwipeRefreshLayout>(R.id.srlUserProfile).isRefreshing = false
        // Clears both the layout's spinner and the view model's flag so the two agree after a
        // refresh.
        viewModel.refreshing.set(false)
        root.findViewById<TextView>(R.id.tvUserProfileName).text = viewModel.userName.get()
        root.findViewById<TextView>(R.id.tvUserProfileTitle).apply {
            text = viewModel.title.get()
            // Only an explicit true shows the title; false or null hides it.
            visibility = if (viewModel.hasTitle.get() == true) View.VISIBLE else View.GONE
        }
        root.findViewById<TextView>(R.id.tvUserProfileSubtitle).apply {
            text = viewModel.subtitle.get()
            // The rule is inverted here: only an explicit true hides the subtitle, so null shows
            // it.
            visibility = if (viewModel.hasNoSubtitle.get() == true) View.GONE else View.VISIBLE
        }
        root.findViewById<TextView>(R.id.tvUserProfileBadge).text = viewModel.badgeTitle.get()
        root.findViewById<TextView>(R.id.tvUserProfileRecognitionGiven).text = viewModel.recognitionGiven.get()
        root.findViewById<TextView>(R.id.tvUserProfileRecognitionReceived).text = viewModel.recognitionReceived.get()
        root.findViewById<TextView>(R.id.tvUserProfilePoints).text = viewModel.currentPoints.get()
        root.findViewById<View>(R.id.btnUserProfileChat).visibility =
            if (viewModel.showChatButton.get()) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.btnUserProfileCall).visibility =
            if (viewModel.showCallButton.get()) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.btnUserProfileEdit).visibility =
            if (viewModel.isOwnProfile.get() && !viewModel.isProfileUpToDate.get()) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.btnUserProfileSettings).visibility =
            if (viewModel.isOwnProfile.get()) View.VISIBLE else View.GONE
        // Only the profile picture passes a placeholder. The cover and badge pass 0, so an empty
        // URL clears them.
        loadImage(root.findViewById(R.id.ivUserProfilePicture), viewModel.profilePictureUrl.get(), R.drawable.gray_circle)
        loadImage(root.findViewById(R.id.ivUserProfileCover), viewModel.coverPictureUrl.get())
        loadImage(root.findViewById(R.id.ivUserProfileBadge), viewModel.badgeIconUrl.get())
        // The first Boolean decides whether the Skills tab exists; the second is passed on to the
        // Values tab.
        setupTabs(root, recognition, behavioral, userData)
    }

    /**
     * A placeholder (as the v2 post header's avatar has the plain gray_circle) shows while the
     * picture loads, when there is none and when it can't be loaded.
     */
    private fun loadImage(imageView: ImageView, url: String?, placeholder: Int = 0) {
        if (url.isNullOrEmpty()) {
            if (placeholder != 0) imageView.setImageResource(placeholder) else imageView.setImageDrawable(null)
        } else {
            Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
        }
    }

    /**
     * The tabs are made once; later loads reach them through the profile update events.
     */
    private fun setupTabs(root: View, showSkills: Boolean, showParentValues: Boolean, userData: UserDataModel) {
        val viewPager = root.findViewById<ViewPager>(R.id.vpUserProfile)
        // An adapter means the tabs already exist, so later showProfile calls, including those
        // after the reload below, add no tabs.
        if (viewPager.adapter != null) return
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        // Titles and fragments are added in step so an index means the same tab in both. With
        // Skills hidden there are two tabs, Values and Activities.
        if (showSkills) {
            titles.add(stringProvider.getString("Skills"))
            fragments.add(SkillsFragment.newInstance(origin, userData.id, userData.fullName))
        }
        titles.add(stringProvider.getString("Values"))
        fragments.add(ValuesFragment.newInstance(origin, userData.id, userData.fullName, showParentValues))
        titles.add(stringProvider.getString("Activities"))
        fragments.add(ActivitiesFragment.newInstance(origin))
        // A limit equal to the tab count (3, or 2) keeps every tab's fragment alive while the user
        // swipes.
        viewPager.offscreenPageLimit = fragments.size
        // childFragmentManager nests the tabs in this fragment, and
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the tab on screen.
        viewPager.adapter = TabsAdapter(childFragmentManager, fragments, titles)
        root.findViewById<TabLayout>(R.id.tlUserProfile).setupWithViewPager(viewPager)
        // The tabs were not listening when the profile arrived: load once more for them.
        viewModel.loadProfile()
    }

    override fun showRedCounter(shouldShow: Boolean) {
        // Without a view the call does nothing.
        view?.findViewById<View>(R.id.viewUserProfileRedCounter)?.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun showEditDetails(profilePictureUrl: String?, fullName: String?, title: String?) {
        startActivity(EditProfileActivity.createIntent(requireContext()))
    }

    override fun showFullPicture() {
        // With no picture URL the tap opens nothing.
        val url = viewModel.profilePictureUrl.get() ?: return
        PictureViewActivity.start(requireContext(), url, viewModel.userName.get(), "")
    }

    override fun showCallDialog() {
        // ACTION_DIAL opens the dialer with the number filled in; it places no call and needs no
        // call permission.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + viewModel.phone)))
    }

    override fun openConversation(conversation: Conversation) {
        startActivity(ConversationActivity.createIntent(requireContext(), conversation.id))
    }

    /**
     * Position indexes both fragments and titles, so the two lists must be the same length.
     */
    private class TabsAdapter(
        fragmentManager: FragmentManager,
        private val fragments: List<Fragment>,
        private val titles: List<String>
    ) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
