package co.norrilin.android.v2.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import co.norrilin.android.databinding.HomeDropdownBinding
import co.norrilin.android.databinding.V2ActivityMainBinding
import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.model.datamodel.FabModel
import co.norrilin.android.v2.data.model.share.SharePayload
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.conversation.ConversationActivity
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedV2Activity
import co.norrilin.android.v2.ui.home.HomeFragment
import co.norrilin.android.v2.ui.listactivities.ListActivitiesFragment
import co.norrilin.android.v2.ui.listcolleagues.ListColleaguesFragment
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.android.v2.ui.search.SearchV2Activity
import co.norrilin.android.v2.ui.survey.summary.PulseSurveySummaryActivity
import co.norrilin.android.v2.util.PulseSurveyUtil
import co.norrilin.android.viewmodel.AboutUsViewModel
import co.norrilin.culture.reconnect.R

import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList
import javax.inject.Inject

/**
 * The main screen: tabs for home, activities (notifications, with the unseen count) and
 * colleagues; a toolbar with the organisation dropdown (feed and search), the culture switch and
 * the notification badge; a post button that offers the allowed post types; and a side panel with
 * the about-us page. It also opens a shared link's token and the screen a push message names.
 */
class MainActivity : BaseActivity<V2ActivityMainBinding, MainViewModel>(), MainNavigator, ListColleaguesFragment.Callback {

    @Inject
    override lateinit var viewModel: MainViewModel

    override val layoutId: Int
        get() = R.layout.v2_activity_main

    override val bindingVariableId: Int
        get() = 11

    private lateinit var content: View
    private val toolbar: Toolbar get() = content.findViewById(R.id.main_toolbar)
    private val drawer: DrawerLayout get() = content.findViewById(R.id.main_drawer)
    private val tabs: TabLayout get() = content.findViewById(R.id.main_tabs)
    private val badge: TextView get() = content.findViewById(R.id.main_notification_badge)
    private val fab: View get() = content.findViewById(R.id.main_fab)
    private val cultureSwitch: View get() = content.findViewById(R.id.main_culture_switch)

    private val homeFragment: HomeFragment by lazy { findTab(0) as? HomeFragment ?: HomeFragment.newInstance() }
    private var fabItems = ArrayList<FabModel>()

    companion object {
        private const val EXTRA_TOKEN = "token"
        private const val TAB_HOME = 0
        private const val TAB_ACTIVITIES = 1
        private const val TAB_COLLEAGUES = 2

        fun createIntent(context: Context?): Intent {
            return Intent(context, MainActivity::class.java)
        }

        /** Opens the main screen on a shared link's token: its post, or the prompt to join its group. */
        fun createIntent(context: Context?, token: String): Intent {
            return createIntent(context).putExtra(EXTRA_TOKEN, token)
        }

        fun newIntent(context: Context?): Intent {
            return createIntent(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = LayoutInflater.from(this).inflate(R.layout.v2_main_content, viewDataBinding.root as ViewGroup, true)
        viewModel.setNavigator(this)
        setupToolbar()
        setupTabs(savedInstanceState == null)
        fab.setOnClickListener { viewModel.onFabClick() }
        cultureSwitch.setOnClickListener { homeFragment.viewModel.switchOrganization() }
        content.findViewById<View>(R.id.main_notification).setOnClickListener { showTab(TAB_ACTIVITIES) }
        viewModel.refreshNotificationCount()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        intent.getStringExtra(EXTRA_TOKEN)?.takeIf { it.isNotEmpty() }?.let {
            intent.removeExtra(EXTRA_TOKEN)
            viewModel.handleShareToken(it)
        }
        if (intent.hasExtra("type_v2")) {
            val type = intent.getStringExtra("type_v2")
            val id = intent.getStringExtra("id")?.toIntOrNull()
            val occurrenceId = intent.getStringExtra("survey_occurrence_id")?.toIntOrNull()
            intent.removeExtra("type_v2")
            openPushTarget(type, id, occurrenceId)
        }
    }

    /**
     * The screen a push message's type names: a direct message opens its conversation, a pulse
     * survey its summary when answered, a message when it has ended, or its start pop-up; a post
     * type opens that post. Anything else leaves the main screen.
     */
    private fun openPushTarget(type: String?, id: Int?, occurrenceId: Int?) {
        if (type == null || id == null) return
        when (type) {
            "direct_message" -> startActivity(ConversationActivity.createIntent(this, id))
            "pulse_survey", "survey" -> lifecycleScope.launch {
                val status = runCatching {
                    withContext(Dispatchers.IO) { PulseSurveyUtil.getSurveyStatusType(id, occurrenceId) }
                }.getOrNull()
                // runCatching also catches the cancellation of a destroyed screen: nothing more runs then.
                if (!isActive) return@launch
                when (status) {
                    PulseSurveyUtil.PulseSurveyStatusType.ANSWERED ->
                        startActivity(PulseSurveySummaryActivity.newIntent(this@MainActivity, id, occurrenceId))
                    PulseSurveyUtil.PulseSurveyStatusType.EXPIRED ->
                        showSnackbar(stringProvider.getString("This survey has ended"))
                    else -> {
                        // The survey the user was sent stays: the main screen's own check offers no other.
                        viewModel.onPulseSurveyDismissed()
                        showPulseSurvey(id, occurrenceId)
                    }
                }
            }
            else -> openPost(type, id)
        }
    }

    /**
     * Share payloads and pushes name a post by its own type ("photo", "video", "file" among them);
     * the detail screens go by "media", with a video told apart, and "attachment".
     */
    private fun openPost(type: String, id: Int) =
            openDetail(when (type) { "photo", "video" -> "media"; "file" -> "attachment"; else -> type }, id, type == "video")

    private fun setupToolbar() {
        setToolbar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The navigation button opens the side panel with the about-us page.
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_info_details)
        toolbar.setNavigationOnClickListener { viewModel.onAboutClick() }
        val dropdown = DataBindingUtil.inflate<HomeDropdownBinding>(layoutInflater, R.layout.home_dropdown,
                content.findViewById<FrameLayout>(R.id.main_toolbar_title), true)
        dropdown.setViewModel(viewModel)
        dropdown.executePendingBindings()
        // The name of the general group, whose feed a tap on the dropdown opens.
        dropdown.root.findViewById<TextView>(R.id.home_dropdown_name).text = stringProvider.getString("General")
    }

    private fun setupTabs(firstStart: Boolean) {
        tabs.addTab(tabs.newTab().setText(stringProvider.getString("Home")))
        tabs.addTab(tabs.newTab().setText(stringProvider.getString("Activities")))
        tabs.addTab(tabs.newTab().setText(stringProvider.getString("Colleagues")))
        if (firstStart) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.main_container, homeFragment, tabTag(TAB_HOME))
                    .commitNow()
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun tabTag(position: Int) = "MAIN_TAB_$position"

    private fun findTab(position: Int): Fragment? = supportFragmentManager.findFragmentByTag(tabTag(position))

    /** Shows the page of a tab, creating it the first time, and keeps the others alive hidden. */
    private fun showTab(position: Int) {
        if (tabs.selectedTabPosition != position) {
            tabs.getTabAt(position)?.select()
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        for (other in 0 until tabs.tabCount) {
            if (other != position) findTab(other)?.let { transaction.hide(it) }
        }
        val page = findTab(position)
        if (page != null) {
            transaction.show(page)
        } else {
            val created = when (position) {
                TAB_ACTIVITIES -> ListActivitiesFragment.newInstance()
                TAB_COLLEAGUES -> ListColleaguesFragment.newInstance().also { it.setCallback(this) }
                else -> homeFragment
            }
            transaction.add(R.id.main_container, created, tabTag(position))
        }
        transaction.commitNow()
        fab.visibility = if (position == TAB_HOME && canPost()) View.VISIBLE else View.GONE
    }

    // A colleague tapped on the Colleagues tab: their profile opens.
    override fun onColleagueSelected(position: Int) {
        val colleague = (findTab(TAB_COLLEAGUES) as? ListColleaguesFragment)?.viewModel?.colleagueAt(position) ?: return
        startActivity(UserProfileV2Activity.createIntent(this, colleague.id))
    }

    private fun canPost() = viewModel.postAllowed.get() && fabItems.isNotEmpty()

    // MainViewModel.onTabSelected hands the selected tab's position here.
    override fun showNotificationBadge(count: Int) {
        showTab(count)
    }

    override fun updateNotificationBadge(count: Int) {
        badge.text = if (count > 99) "99+" else count.toString()
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun openSearch() {
        startActivity(SearchV2Activity.newIntent(this))
    }

    override fun openMenu() {
        openDrawer()
    }

    override fun openDrawer() {
        drawer.openDrawer(GravityCompat.START)
    }

    // MainViewModel.onAboutClick lands here: the side panel holds the about-us page.
    override fun openNotifications() {
        openDrawer()
    }

    override fun openFeed() {
        startActivity(GeneralFeedV2Activity.createIntent(this))
    }

    override fun openFabChooser() {
        if (fabItems.isEmpty()) return
        openPostChooser(fabItems, -1, stringProvider.getString("General"), "open")
    }

    override fun showFabOptions(fabItems: ArrayList<FabModel>) {
        this.fabItems = fabItems
        fab.visibility = if (tabs.selectedTabPosition == TAB_HOME && canPost()) View.VISIBLE else View.GONE
    }

    override fun showJoinGroupPrompt(sharePayload: SharePayload) {
        AlertDialog.Builder(this)
                .setTitle(sharePayload.group.name)
                .setMessage(stringProvider.getString("You are not a member of this group. Join the group to see the post?"))
                .setPositiveButton(stringProvider.getString("Join")) { _, _ -> viewModel.joinGroupFromShare(sharePayload) }
                .setNegativeButton(stringProvider.getString("Cancel"), null)
                .show()
    }

    // The shared post, now that the user may see its group.
    override fun showShareGroup(sharePayload: SharePayload) {
        openPost(sharePayload.post.type, sharePayload.post.id)
    }

    override fun setCultureSwitchVisible(visible: Boolean) {
        cultureSwitch.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showAboutUs(aboutUsViewModel: AboutUsViewModel) {
        content.findViewById<TextView>(R.id.main_about_title).text = aboutUsViewModel.title.get()
        content.findViewById<TextView>(R.id.main_about_subtitle).text = aboutUsViewModel.subtitle.get()
        content.findViewById<TextView>(R.id.main_about_description).text = aboutUsViewModel.description.get()
        content.findViewById<TextView>(R.id.main_about_footer).text = aboutUsViewModel.footer.get()
        AboutUsViewModel.bindValueViews(content.findViewById(R.id.main_about_values), ArrayList(aboutUsViewModel.values))
    }

    override fun showAboutUsData(data: AboutUsDataModel) {
        setCultureSwitchVisible(data.feature_config.buttonToSwitchCulture)
    }

    override fun onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }
}
