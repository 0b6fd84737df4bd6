/*
 * Shows pulse surveys as two tabs, active and past, and turns a deep link that carries a token
 * into navigation. onCreate binds the view model and builds the toolbar and pager. It then checks
 * the intent URI: a logged-in user's token goes to the view model, while a logged-out user is sent
 * to onboarding and this screen finishes. The view model answers through four LiveData streams
 * observed here. The payload stream feeds back into fetchSurvey, and the other three open the
 * start dialog, open the summary screen or show a snackbar.
 */
package co.norrilin.android.v2.ui.survey.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import co.norrilin.android.databinding.ActivityPulseSurveyListBinding
import co.norrilin.android.util.Prefs
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.onboard.OnBoardActivity
import co.norrilin.android.v2.ui.survey.list.listfragment.PulseSurveyListFragment
import co.norrilin.android.v2.ui.survey.start.PulseSurveyStartDialogFragment
import co.norrilin.android.v2.ui.survey.summary.PulseSurveySummaryActivity
import co.norrilin.android.v2.util.DeeplinkParameter
import co.norrilin.culture.reconnect.R
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * Registered as the view model's navigator in onCreate, so fetch errors reach this activity
 * through showError.
 */
class PulseSurveyListPageActivity : BaseActivity<ActivityPulseSurveyListBinding, PulseSurveyListPageViewModel>(),
PulseSurveyListPageNavigator {

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.activity_pulse_survey_list

    @Inject
    override lateinit var viewModel: PulseSurveyListPageViewModel
    /**
     * Holds the two tab pages in display order. setupTabItems rebuilds it and the adapter copies
     * it, so later edits here do not reach the adapter.
     */
    private val tabItems = ArrayList<PulseSurveyTabItem>()

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, PulseSurveyListPageActivity::class.java)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        setupToolbar()
        setupViewPager()
        // The deep link is handled before the observers below are attached. The fetch is
        // asynchronous and LiveData delivers its latest value to an observer added later, so
        // results still arrive.
        checkDeeplink()
        observeViewModel()
    }
    private fun checkDeeplink() {
        val uri = intent.data
        // Without a URI the screen only shows the tab list and nothing is fetched.
        if (uri != null) {
            if (viewModel.dataManager.isLoggedIn()) {
                handleDeeplink(uri)
            } else {
                redirectToOnBoard()
            }
        }
    }

    // deeplinks feature
    private fun handleDeeplink (uri: Uri){
        val token = extractTokenFromUri(uri)
        // An empty token from the lookup means no fetch and no message.
        if (token.isNotEmpty()) {
            viewModel.setToken(token)
            fetchSurveyByToken(token)
        }
    }

    private fun redirectToOnBoard() {
        startActivity(OnBoardActivity.createIntent(this))
        finish()
    }

    private fun extractTokenFromUri(uri:Uri): String {
        uri.toString().run {
            return DeeplinkParameter(this).getParam("token")
        }
    }

    private fun fetchSurveyByToken(token: String) {
        viewModel.fetchSurveyFromToken(token)
    }

    private fun observeViewModel() {
        viewModel.getThrowMessage().observe(this, ::onThrowMessage)
        viewModel.getRedirectToSurveyDialog().observe(this, ::onRedirectToSurveyDialog)
        viewModel.getRedirectToSurveySummary().observe(this, ::onRedirectToSurveySummary)
        viewModel.getSurveyIdFromPayload().observe(this, ::onGetSurveyIdFromPayload)
    }

    private fun onGetSurveyIdFromPayload(pair: Pair<Int?, Int?>) {
        // Second step of the deep link: the ids resolved from the token load the full survey, and
        // that survey's state then picks the destination.
        viewModel.fetchSurvey(pair.first, pair.second)
    }

    private fun onRedirectToSurveyDialog(pair: Pair<Int?, Int?>) {
        // A null survey id drops the redirect silently, while a null occurrence id is passed
        // through.
        pair.first?.let {
            openSurveyDialog(it, pair.second)
        }
    }

    private fun openSurveyDialog(surveyId: Int, occurrenceId: Int?) {
        // Dismisses any start dialog already shown under the same tag, so at most one is open. Any
        // fragment found under this tag must be a PulseSurveyStartDialogFragment, or the cast
        // throws.
        supportFragmentManager.findFragmentByTag("PULSE_SURVEY")?.let {
            (it as PulseSurveyStartDialogFragment).dismissDialog()
        }
        PulseSurveyStartDialogFragment.newInstance(surveyId, occurrenceId)
            .show(supportFragmentManager, "PULSE_SURVEY")
    }

    /**
     * The triple holds survey id, message and occurrence id in that order, as processSurveyData
     * builds it.
     */
    private fun onRedirectToSurveySummary(triple: Triple<Int?, String?, Int?>) {
        startActivity(
            PulseSurveySummaryActivity.newIntentWithMessage(
                this,
                triple.first,
                triple.second,
                triple.third
            )
        )
    }

    private fun onThrowMessage(message: String?) {
        // A null message shows nothing.
        message?.run {
            showSnackbar(this)
        }
    }

    private fun setupTabItems(){
        //add Fragments and Title
        var current = PulseSurveyListFragment.newInstance("current")
        // Cleared first, so calling this again does not duplicate tabs.
        tabItems.clear()

        tabItems.add(
            PulseSurveyTabItem(
                fragment = current,
                title = stringProvider.getString("Active")
            )
        )
        // Insertion order fixes tab positions: Active is position 0 and Past is position 1.
        current = PulseSurveyListFragment.newInstance("past")
        tabItems.add(
            PulseSurveyTabItem(
                fragment = current,
                title = stringProvider.getString("Past")
            )
        )
    }

    private fun setupViewPager(){
        setupTabItems()
        val adapter =
            PulseSurveyTabAdapter(
                supportFragmentManager
            )
        adapter.setItems(tabItems)
        viewDataBinding.viewPager.apply {
            // With two items this keeps both list fragments alive, so switching tabs does not
            // rebuild either one.
            offscreenPageLimit = tabItems.size
            setAdapter(adapter)
            // Runs after setAdapter because setupWithViewPager builds its tabs from the adapter's
            // page titles.
            setupTabLayout(this)
        }
    }

    private fun setupTabLayout(viewPager: ViewPager){
        viewDataBinding.tabLayout.apply {
            setupWithViewPager(viewPager)
            // Color comes from the stored primaryColor preference, falling back to the app
            // resource. Color.parseColor throws if the string is not a valid color.
            setSelectedTabIndicatorColor(Color.parseColor(
                Prefs.getString("primaryColor", getString(R.string.primary_color))
            ))
            // Unselected tabs use the gray resource and the selected tab uses the same primary
            // color as the indicator.
            setTabTextColors(
                ContextCompat.getColor(this@PulseSurveyListPageActivity, R.color.secondary_feed_gray),
                Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color)))
            )
            addOnTabSelectedListener(object:TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tapping a tab smooth-scrolls the pager to the matching position.
                    viewDataBinding.viewPager.setCurrentItem(tab.position, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    private fun setupToolbar(){
        setToolbar(viewDataBinding.tabToolbar)
        showBackButton()
        supportActionBar?.title = stringProvider.getString("Pulse Survey")
    }

    /**
     * Serves pages from its own copy of the tab items. getItem returns the fragments built in
     * setupTabItems and does not create new ones.
     */
    private class PulseSurveyTabAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager){
        private val items = ArrayList<PulseSurveyTabItem>()

        override fun getPageTitle(position: Int): CharSequence? {
            return items[position].title
        }

        override fun getItem(position: Int): Fragment {
            return items[position].fragment
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Inside run the bare name items means the parameter, so the field is reached through the
         * labelled this. The function returns the Boolean from addAll.
         */
        fun setItems(items:ArrayList<PulseSurveyTabItem>) = this.items.clear().run{
            this@PulseSurveyTabAdapter.items.addAll(items)
        }
    }

    private class PulseSurveyTabItem(val fragment: Fragment, val title:String)
}
