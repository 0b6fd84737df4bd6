/*
 * Hosts the general feed screen: a tabbed pager whose tabs come from the view model's feed config,
 * and a floating action button that opens an arc-shaped menu of post types. onCreate registers
 * this activity as the navigator, builds the menu and its listeners, then asks the view model for
 * the config; the view model answers through showFeedTabs and setToolbarTitle. The activated state
 * of the Admin and Personal buttons is shared state: it decides which items the arc holds and is
 * passed to the composer screens as their admin flag. Each menu item closes the menu with an
 * animation and opens its target screen only after that animation ends.
 */
package co.norrilin.android.v2.ui.feed.group.general

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import co.norrilin.android.analytics.AnalyticProvider
import co.norrilin.android.databinding.ItemMainFabBinding
import co.norrilin.android.databinding.V2ActivityGeneralFeedBinding
import co.norrilin.android.model.datamodel.FabModel
import co.norrilin.android.model.datamodel.GroupDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.appreciation.RecognitionTargetActivity
import co.norrilin.android.ui.widget.FabImageView
import co.norrilin.android.util.AnimatorUtils
import co.norrilin.android.util.Prefs
import co.norrilin.android.v2.data.item.GroupItem
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.ui.feed.group.adapter.GroupDetailPagerAdapter
import co.norrilin.android.v2.ui.feed.multiplemedia.MultipleMediaPickerV2Activity
import co.norrilin.android.v2.ui.feeling.feelingtype.FeelingTypeActivity
import co.norrilin.android.v2.ui.poll.CreatePollV2Activity
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.android.v2.util.ViewUtils
import co.norrilin.culture.reconnect.R

import com.google.android.material.tabs.TabLayout
import com.rizafu.coachmark.CoachMark

import javax.inject.Inject

class GeneralFeedV2Activity : BaseActivity<V2ActivityGeneralFeedBinding, GeneralFeedViewModel>(), GeneralFeedNavigator {

    @Inject
    override lateinit var viewModel: GeneralFeedViewModel
    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_general_feed

    private var coachMark: CoachMark? = null
    /**
     * The navigator must be set before fetchFeedConfig, so that the config callbacks can reach
     * this activity. setUpFabListeners selects Personal, which rebuilds the menu already built by
     * buildFabMenu(false). The onboarding tooltip is shown before any feed data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        buildFabMenu(false)
        setUpToolbar()
        setUpAttribute()
        setUpSegmentedButtons()
        setUpFabListeners()
        showFabOnboarding()
        viewModel.fetchFeedConfig()

        trackScreenOpenWithSource()
    }

    override fun setToolbarTitle(name: String) {
        setUpToolbar(name)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_down_out)
    }

    /**
     * Called by the view model with the configured tabs and replaces any pager adapter set before.
     * With offscreenPageLimit 2, up to two pages on each side of the current one stay alive. The
     * tab colours use the "primaryColor" pref, falling back to the resource colour;
     * Color.parseColor throws IllegalArgumentException if the stored string is not a colour.
     */
    override fun showFeedTabs(feedTabsConfig: ArrayList<GroupDataModel.FeedTabsConfig>) {
        val fragmentAdapter = GroupDetailPagerAdapter(supportFragmentManager, feedTabsConfig)

        viewDataBinding.viewPager.adapter = fragmentAdapter
        viewDataBinding.viewPager.visibility = View.VISIBLE
        viewDataBinding.viewPager.pageMargin = viewDataBinding.viewPager.resources.getDimension(R.dimen.view_pager_seperator_width).toInt()
        viewDataBinding.viewPager.offscreenPageLimit = 2
        // open the second tab when coming from sharing a feeling
        viewDataBinding.viewPager.currentItem = if (intent.getBooleanExtra("extraIsShareFeeling", false)) {
            1
        } else {
            0
        }

        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPager)
        viewDataBinding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))))
        viewDataBinding.tabLayout.setTabTextColors(ContextCompat.getColor(this,
                R.color.secondary_feed_gray), Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))))
        // The listener is added after setupWithViewPager; on a selection it also moves the pager
        // to the tapped tab's position.
        viewDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewDataBinding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * With a null title the action bar keeps its current title, and only the close icon is
     * replaced. The icon is tinted with the primary colour from Prefs.
     */
    private fun setUpToolbar(title: String? = null) {
        setToolbar(viewDataBinding.toolbar)
        showBackButton()
        title?.let { supportActionBar?.title = it }
        supportActionBar?.let {
            val backIcon = VectorDrawableCompat.create(resources,
                    R.drawable.ic_close_24dp,
                    theme)
            backIcon?.setColorFilter(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))),
                    PorterDuff.Mode.SRC_ATOP)
            it.setHomeAsUpIndicator(backIcon)
        }
    }

    /**
     * Used when leaving the screen by back press. It logs the same "open" action as the launch but
     * without a source.
     */
    private fun trackScreenOpen() {
        AnalyticProvider.logScreen("General", "open")
    }
    private fun trackScreenOpenWithSource() {
        // The source is the extra written by createIntent and may be null.
        AnalyticProvider.logScreenWithSource("General", "open", intent.getStringExtra("source"))
    }

    /**
     * The FAB's x position is set after its first layout, once its width is known. The listener
     * removes itself on that first call, so later layouts do not move the FAB again.
     */
    private fun setUpAttribute() {
        with(viewDataBinding.fab) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        @Suppress("DEPRECATION")
                        viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }
                    // Sets x to -0.1 times the width; for example, a width of 56 px gives x = 56 -
                    // 61.6 = -5.6.
                    x = width - width * 1.10f
                }
            })
            setColorFilter(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))))

        }
        // Switches the shared download flag on every time this screen is created.
        PrefShareUtil.setAllowDownloadFile(true)
    }

    /**
     * Clears and refills the arc with one inflated item per FabModel. With isProfileAdminSelected
     * true, items keyed "feeling" or "recognition" are left out. The FabModel objects come from
     * the view model's list, so each rebuild overwrites their angle field in place.
     */
    private fun buildFabMenu(isProfileAdminSelected: Boolean) {
        val fabItems = viewModel.fabModels
        val tempFabItems = ArrayList<FabModel>()
        for (item in fabItems) {
            if (item.key != "feeling" &&
                    item.key != "recognition") {
                tempFabItems.add(item)
            }
        }

        // don't include feeling and recognition item when admin selected
        val mainMenuItems = if (isProfileAdminSelected) {
            tempFabItems
        } else {
            fabItems
        }
        // Without this, each rebuild triggered by the Admin/Personal switch would add a second set
        // of items to the arc.
        viewDataBinding.includeFabMainMenu.arcLayout.removeAllViews()
        // Spreads the items over a half circle. With 5 items, deltaAngle = 36 - 1 = 35, so the
        // angles are 0, 35, 70, 105 and 140. With 3 items it is 59, giving 0, 59 and 118. With an
        // empty list the loop below never runs.
        val deltaAngle = (180f / mainMenuItems.size) - 1
        for (i1 in mainMenuItems.indices) {
            val inflatedItem = ItemMainFabBinding.inflate(LayoutInflater.from(this),
                    viewDataBinding.includeFabMainMenu.arcLayout, false)
            val model= mainMenuItems[i1]
            model.angle = deltaAngle * i1
            inflatedItem.model=model
            // Keys with no case here keep the icon's default tint, and their clicks do nothing.
            when (mainMenuItems[i1].key) {
                "thought" -> inflatedItem.fabIcon.setColorFilter(Color.parseColor(Prefs.getString("thoughtColor", getString(R.string.thought_color))))
                "feeling" -> inflatedItem.fabIcon.setColorFilter(Color.parseColor(Prefs.getString("feelingColor", getString(R.string.feeling_color))))
                "poll" -> inflatedItem.fabIcon.setColorFilter(Color.parseColor(Prefs.getString("surveyColor", getString(R.string.survey_color))))
                "media" -> inflatedItem.fabIcon.setColorFilter(Color.parseColor(Prefs.getString("photoColor", getString(R.string.photo_color))))
                "recognition" -> inflatedItem.fabIcon.setColorFilter(Color.parseColor(Prefs.getString("recognitionColor", getString(R.string.recognition_color))))
            }
            val index = i1
            // The key is looked up in mainMenuItems at click time, using the index of this item.
            inflatedItem.fabButton.setOnClickListener {
                when (mainMenuItems[index].key) {
                    "thought" -> onThoughtFabClick()
                    "feeling" -> onFeelingFabClick()
                    "poll" -> onPollFabClick()
                    "media" -> onMediaFabClick()
                    "recognition" -> onRecognitionFabClick()
                }
            }
            viewDataBinding.includeFabMainMenu.arcLayout.addView(inflatedItem.root)
        }
    }

    /**
     * Toggling the FAB on opens the menu with Personal activated; toggling it off plays the close
     * animation. Tapping the dimmed frame closes the menu and toggles the FAB back.
     */
    private fun setUpFabListeners() {
        viewDataBinding.fab.setOnToggleListener(object : FabImageView.OnToggleListener {
            override fun onToggle(on: Boolean) {
                if (on) {
                    viewDataBinding.includeFabMainMenu.buttonPersonal.isActivated = true
                    showFabMenu()
                } else {
                    hideFabMenuThen(null)
                }
            }
        })
        viewDataBinding.includeFabMainMenu.frameMenu.setOnClickListener {
            hideFabMenuThen(null)
            viewDataBinding.fab.toggle(true)
        }
            // Starts in Personal mode, which also rebuilds the arc without the admin filter.
            setSelectedFeedButton(viewDataBinding.includeFabMainMenu.buttonPersonal)
            viewDataBinding.includeFabMainMenu.buttonAdmin.setOnClickListener { setSelectedFeedButton(it) }
            viewDataBinding.includeFabMainMenu.buttonPersonal.setOnClickListener { setSelectedFeedButton(it) }

    }

    /**
     * Labels come from the string provider. The Admin/Personal container is shown only if
     * showAdminSwitch is true at creation; it stays INVISIBLE rather than GONE, so it still takes
     * space.
     */
    private fun setUpSegmentedButtons() {

            viewDataBinding.includeFabMainMenu.buttonAdmin.text = stringProvider.getString("Admin")
            viewDataBinding.includeFabMainMenu.buttonPersonal.text = stringProvider.getString("Personal")
            viewDataBinding.includeFabMainMenu.buttonPersonal.isActivated = true
            viewDataBinding.includeFabMainMenu.containerSegmentedHr.visibility = if (viewModel.showAdminSwitch.get()) View.VISIBLE else View.INVISIBLE

    }

    /**
     * Exactly one of the two buttons ends up activated: Admin when the view is button_admin,
     * Personal for any other view. Each gets its rounded background or a transparent one, and the
     * arc is rebuilt for the chosen mode.
     */
    private fun setSelectedFeedButton(view: View) {

            viewDataBinding.includeFabMainMenu.buttonAdmin.isActivated = view.id == R.id.button_admin
            viewDataBinding.includeFabMainMenu.buttonPersonal.isActivated = view.id != R.id.button_admin
            viewDataBinding.includeFabMainMenu.buttonAdmin.background = if (view.id == R.id.button_admin) ContextCompat.getDrawable(this@GeneralFeedV2Activity,
                    R.drawable.shape_red_rounded_left) else ContextCompat.getDrawable(this@GeneralFeedV2Activity, android.R.color.transparent)
            viewDataBinding.includeFabMainMenu.buttonPersonal.background = if (view.id == R.id.button_admin) ContextCompat.getDrawable(this@GeneralFeedV2Activity,
                    android.R.color.transparent) else ContextCompat.getDrawable(this@GeneralFeedV2Activity, R.drawable.shape_green_rounded_right)
            buildFabMenu(view.id == R.id.button_admin)

    }

    /**
     * The intent is built inside the runnable, so the admin flag is read only when the close
     * animation ends. The composer is started for a result with request code 3, with group id -1
     * and the general group name.
     */
    private fun onThoughtFabClick() {

            viewDataBinding.fab.toggle(true)
            hideFabMenuThen(Runnable {
                startActivityForResult(
                        PostComposerV2Activity.createIntent(
                                this,
                                null,
                                -1,
                                viewModel.generalGroupName.get(),
                                "open",
                                null,
                                null,
                                false,
                                viewDataBinding.includeFabMainMenu.buttonAdmin.isActivated,
                                false,
                                true,
                                "",
                                ArrayList(),
                                ArrayList(),
                                ArrayList(),
                                null),
                        3)
            })
    }

    /**
     * Runs only while fabOnboardingCount is 0 and showOnboarding is true; it then sets the count
     * to 1, so later calls on the same view model show nothing. Tapping the highlighted FAB
     * dismisses the tooltip and opens the menu in Personal mode.
     */
    fun showFabOnboarding() {
        if (viewModel.fabOnboardingCount == 0 &&
                viewModel.showOnboarding.get()) {
            val offset = co.norrilin.android.util.ViewUtils.dpToPx(12, this)
            val builder = CoachMark.Builder(this)
            val panelView = TextView(this)
            panelView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            panelView.text = stringProvider.getString("Tap action here to start\nshare your thoughts")
            panelView.gravity = Gravity.CENTER
            panelView.setTextColor(ContextCompat.getColor(this@GeneralFeedV2Activity, R.color.white))
            panelView.setPadding(offset, offset, offset, offset)
            panelView.typeface = Typeface.DEFAULT_BOLD
            builder.addTooltipChild(panelView)
            builder.setCircleMark()
            builder.setTooltipMargin(-12)
            builder.setTooltipAlignment(8)
            builder.setTooltipPointer(4)
            builder.setRadius(2)
            builder.setTooltipBackgroundColor(Prefs.getString("primaryColor", getString(R.string.primary_color)))
            builder.setOnClickTarget { coachMark: CoachMark ->
                coachMark.dismiss()
                viewDataBinding.includeFabMainMenu.buttonPersonal.isActivated = true
                showFabMenu()
                viewDataBinding.fab.toggle(true)
            }
            builder.setTarget(viewDataBinding.fab)
            // The returned coach mark is kept so onBackPressed can dismiss it if it is still
            // showing.
            coachMark = builder.show()
            viewModel.fabOnboardingCount = 1
        }
    }

    /**
     * The permission check waits until the menu has closed.
     */
    private fun onMediaFabClick() {

            viewDataBinding.fab.toggle(true)
            hideFabMenuThen(Runnable { checkMediaPermissionsAndPick() })
    }

    /**
     * When any permission is missing and none of the three needs a rationale, the system request
     * is made at once. Otherwise the explanatory dialog is shown, and its OK button makes the same
     * request. With all three granted, the media picker opens for group -1.
     */
    private fun checkMediaPermissionsAndPick() {

            // each denied permission makes the sum non-zero
            if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(
                            this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(
                                this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(
                                this, Manifest.permission.CAMERA)) {
                    requestStoragePermissions()
                } else {
                    showStoragePermissionDialog()
                }
            } else {
                startActivity(MultipleMediaPickerV2Activity.createIntent(this,
                        GroupItem(-1,
                                viewModel.generalGroupName.get() ?: stringProvider.getString("General"),
                                "open"
                                ),
                        viewDataBinding.includeFabMainMenu.buttonAdmin.isActivated,
                        false,
                        0,
                        ArrayList()))
            }

    }

    /**
     * The dialog is shown only if it is not already showing. Cancel passes a null action.
     */
    private fun showStoragePermissionDialog() {
        val message = StringProvider.getInstance().getString("Media permissions are needed write to external storage")
        val ok = StringProvider.getInstance().getString("OK")
        val dialog = ViewUtils.getDialog(this,
                "",
                message,
                false,
                ok,
                Runnable { requestStoragePermissions() },
                StringProvider.getInstance().getString("Cancel"),
                null)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * All three permissions are requested together with request code 1000, even if some are
     * already granted.
     */
    private fun requestStoragePermissions() {
        ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA),
                1000)
    }

    /**
     * Opens the feeling type screen with source "direct" and group -1 after the close animation;
     * no admin flag is passed.
     */
    private fun onFeelingFabClick() {

            viewDataBinding.fab.toggle(true)
            hideFabMenuThen(Runnable {
                startActivity(FeelingTypeActivity.createIntent(
                        this,
                        "direct",
                        false,
                        -1,
                        viewModel.generalGroupName.get(),
                        "open"
                ))
            })
    }

    /**
     * Like the thought composer, the admin flag is read when the runnable runs, after the menu has
     * closed.
     */
    private fun onPollFabClick() {

            viewDataBinding.fab.toggle(true)
            hideFabMenuThen(Runnable {
                startActivity(CreatePollV2Activity.createIntent(
                        this,
                        viewDataBinding.includeFabMainMenu.buttonAdmin.isActivated,
                        false,
                        -1,
                        viewModel.generalGroupName.get(),
                        "open"
                ))
            })
    }

    /**
     * Starts recognition targeting for group -1 with source "direct", after the menu has closed.
     */
    private fun onRecognitionFabClick() {

            viewDataBinding.fab.toggle(true)
            hideFabMenuThen(Runnable {
                RecognitionTargetActivity.start(
                        this,
                        "direct",
                        -1,
                        viewModel.generalGroupName.get()
                )
            })

    }

    /**
     * Fades the dimmed frame in over 200 ms while every arc item slides out from the FAB together
     * over 300 ms. The frame is made visible first, because hideFabMenuThen leaves it INVISIBLE.
     */
    private fun showFabMenu() {

            val itemAnimators = ArrayList<Animator>()
            viewDataBinding.includeFabMainMenu.frameMenu.visibility = View.VISIBLE
            viewDataBinding.includeFabMainMenu.frameMenu.alpha = 0f
            viewDataBinding.includeFabMainMenu.frameMenu.animate().alpha(1f).setDuration(200).start()
            for (i in 0 until viewDataBinding.includeFabMainMenu.arcLayout.childCount) {
                val child = viewDataBinding.includeFabMainMenu.arcLayout.getChildAt(i)
                val animation = createShowItemAnimator(child)
                itemAnimators.add(animation)
            }
            val animationSet = AnimatorSet()
            animationSet.duration = 300
            animationSet.playTogether(itemAnimators)
            animationSet.start()

    }

    /**
     * Moves the item onto the FAB, then animates it back to its own place. For example, fab.x =
     * 900 and item.x = 600 give dx = 300, so the item starts 300 px to the right and slides left
     * to a translation of 0. This reads item.x before the translation is changed.
     */
    private fun createShowItemAnimator(item: View): Animator {
        val dx = viewDataBinding.fab.x - item.x
        val dy = viewDataBinding.fab.y - item.y
        item.visibility = View.VISIBLE
        item.translationX = dx
        item.translationY = dy
        val anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f))
        return anim
    }

    /**
     * While the menu is open, back closes the menu and leaves the screen open. Otherwise any
     * showing coach mark is dismissed and the exit is logged before the activity finishes.
     */
    override fun onBackPressed() {
        if (viewDataBinding.fab.isToggled()) {
            hideFabMenuThen(null)
            viewDataBinding.fab.toggle(true)
        } else {
            if (coachMark != null && coachMark?.isShow()!!) {
                coachMark?.dismiss()
            }
            trackScreenOpen()
            super.onBackPressed()
        }
    }

    /**
     * Fades the frame out while all items slide toward the FAB together over 300 ms. Once the
     * whole set ends, the frame becomes INVISIBLE and the optional action runs, which is how every
     * menu click defers its navigation. Children are added in reverse order, but playTogether
     * starts them all at once.
     */
    private fun hideFabMenuThen(action: Runnable?) {
        val itemAnimators = ArrayList<Animator>()
        viewDataBinding.includeFabMainMenu.frameMenu.animate().alpha(0f).setDuration(200).start()
        for (i in viewDataBinding.includeFabMainMenu.arcLayout.childCount - 1 downTo 0) {
            val child = viewDataBinding.includeFabMainMenu.arcLayout.getChildAt(i)
            val animation = createHideItemAnimator(child)
            itemAnimators.add(animation)
        }
        val animationSet = AnimatorSet()
        animationSet.duration = 300
        animationSet.playTogether(itemAnimators)
        animationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewDataBinding.includeFabMainMenu.frameMenu.visibility = View.INVISIBLE
                if (action != null) {
                    action.run()
                }
            }
        })
        animationSet.start()
    }

    /**
     * The translation runs from 0 to the item's offset from the FAB, so the item ends on top of
     * the FAB.
     */
    private fun createHideItemAnimator(item: View): Animator {
        val dx = FloatArray(2)
        dx[0] = 0.0f
        dx[1] = viewDataBinding.fab.x - item.x
        val dy = FloatArray(2)
        dy[0] = 0.0f
        dy[1] = viewDataBinding.fab.y - item.y
        val anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.translationX(*dx),
                AnimatorUtils.translationY(*dy))
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // move the item back to its place on the arc once it is hidden
                item.translationX = 0f
                item.translationY = 0f
            }
        })
        return anim
    }

    companion object {

        /**
         * Builds the launch intent. The two extras are read back by showFeedTabs and
         * trackScreenOpenWithSource, and the source may be null.
         */
        fun createIntent(context: Context, isShareFeeling: Boolean = false, source: String? = null): Intent {
            return Intent(context, GeneralFeedV2Activity::class.java).apply {
                putExtra("extraIsShareFeeling", isShareFeeling)
                putExtra("source", source)
            }
        }
    }
}
