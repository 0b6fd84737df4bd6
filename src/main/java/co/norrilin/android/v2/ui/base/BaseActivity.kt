/*
 * Provides a generic base for the app's screens. In onCreate it injects dependencies, inflates the
 * data-binding layout and binds the subclass's view model, then builds the shared progress, load
 * and session-expired dialogs and starts a shake detector. The lifecycle callbacks share that
 * state: onResume checks for a downloaded Play update and, for a MainViewModel, loads a pulse
 * survey, while onPause dismisses the survey and in-app notification dialogs. The navigator
 * overrides let view models show toasts, snackbars, progress, surveys and errors, with "401"
 * routed to the session dialog. Helpers route post type keys to detail screens or composers and
 * cache view lookups.
 */
package co.norrilin.android.v2.ui.base

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.SensorManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import co.norrilin.android.R.id
import co.norrilin.android.databinding.ItemMainFabBinding
import co.norrilin.android.model.datamodel.FabModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.appreciation.RecognitionDetailActivity
import co.norrilin.android.ui.appreciation.RecognitionGroupDetailActivity
import co.norrilin.android.ui.appreciation.RecognitionTargetActivity
import co.norrilin.android.ui.feeling.FeelingDetailActivity
import co.norrilin.android.ui.poll.PollDetailActivity
import co.norrilin.android.ui.post.BaseDetailActivity
import co.norrilin.android.ui.post.leaderboard.LeaderboardDetailActivity
import co.norrilin.android.ui.post.link.LinkDetailActivity
import co.norrilin.android.ui.post.multiplephoto.MultiplePhotoDetailActivity
import co.norrilin.android.ui.post.photo.PhotoDetailActivity
import co.norrilin.android.ui.post.video.VideoDetailActivity
import co.norrilin.android.ui.widget.progress.LoadToastDialog
import co.norrilin.android.util.AppUtils
import co.norrilin.android.util.Prefs
import co.norrilin.android.util.ShakeDetector
import co.norrilin.android.util.ViewUtils
import co.norrilin.android.v2.data.item.GroupItem
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.ui.feed.detail.file.FileDetailV2Activity
import co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailActivity
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.feed.multiplemedia.MultipleMediaPickerV2Activity
import co.norrilin.android.v2.ui.feeling.feelingtype.FeelingTypeActivity
import co.norrilin.android.v2.ui.inappnotification.InAppNotificationDialogFragment
import co.norrilin.android.v2.ui.main.MainViewModel
import co.norrilin.android.v2.ui.poll.CreatePollV2Activity
import co.norrilin.android.v2.ui.survey.start.PulseSurveyStartDialogFragment
import co.norrilin.android.v2.util.ViewUtils as V2ViewUtils
import co.norrilin.culture.reconnect.R

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Base screen: inflates layout T, binds view model V to the variable returned by
 * bindingVariableId, and provides the shared dialogs, toolbar setup, in-app update and
 * navigation helpers.
 */
abstract class BaseActivity<T : ViewDataBinding, V : BaseViewModel<*>> :
    DaggerAppCompatActivity(), BaseNavigator {

    /**
     * Set once by initDataBinding during onCreate; it is lateinit, so reading it before onCreate
     * throws.
     */
    lateinit var viewDataBinding: T
        private set
    /**
     * Stored by showSessionExpired during onCreate and shown by showError on "401"; a showError
     * call before onCreate would hit the uninitialized lateinit.
     */
    private lateinit var accessTokenRevokedDialog: AlertDialog
    /**
     * Created in onCreate; onResume, checkForAppUpdate and the restart snackbar action all use it,
     * so none of them can run before onCreate.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Listener with an empty body; checkForAppUpdate registers it only on the flexible update
     * path.
     */
    private lateinit var appUpdatedListener: InstallStateUpdatedListener
    /**
     * Assigned in onCreate only after the progress and load dialogs are built, which is why those
     * read StringProvider.getInstance() directly.
     */
    lateinit var stringProvider: StringProvider
    /**
     * Created in onCreate; showProgress and hideProgress do nothing while it is null.
     */
    private var progressDialog: android.app.ProgressDialog? = null
    private var loadToastDialog: LoadToastDialog? = null
    /**
     * The survey most recently shown by showPulseSurvey; onPause dismisses it.
     */
    private var pulseSurveyDialog: PulseSurveyStartDialogFragment? = null
    private var inAppNotificationDialog: InAppNotificationDialogFragment? = null
    /**
     * Started in onCreate through setUpShakeDetector and stopped in onDestroy.
     */
    private var shakeDetector: ShakeDetector? = null
    var isReady = false
        private set

    abstract val layoutId: Int

    /**
     * Generated id of the layout variable that receives viewModel; it must name a variable
     * declared in the layoutId layout, or setVariable binds nothing.
     */
    abstract val bindingVariableId: Int

    /**
     * Read during onCreate after injection, so a subclass may return an injected instance here.
     */
    abstract val viewModel: V

    /**
     * Sets the content view, hands the view model to the layout, then executes pending bindings so
     * the views show its state before onCreate continues.
     */
    private fun initDataBinding() {
        viewDataBinding = DataBindingUtil.setContentView(this, layoutId)
        viewDataBinding.setVariable(bindingVariableId, viewModel)
        viewDataBinding.executePendingBindings()
    }

    private fun injectDependencies() {
        // Fills this activity's injected members; onCreate calls it before super.onCreate and
        // before viewModel is read.
        AndroidInjection.inject(this)
    }

    open fun onSetupHook() {
        // can override when inheriting
    }

    private fun onPauseHook() {
    }

    private fun onResumeHook() {
    }


    /**
     * Shown from onResume once a downloaded update is waiting; the Restart action calls
     * completeUpdate, which installs the update and restarts the app.
     */
    private fun showUpdateDownloadedSnackbar() {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            getString(R.string.update_downloaded),
            Snackbar.LENGTH_LONG
        ).apply {
            view.findViewById<TextView>(R.id.snackbar_text)
                .setTextColor(ContextCompat.getColor(this@BaseActivity, android.R.color.white))
            setAction(getString(R.string.restart)) { appUpdateManager.completeUpdate() }
            setBackgroundTint(ContextCompat.getColor(this@BaseActivity, R.color.swipe_color_4))
        }
        snackbar.show()
    }

    private fun startAppUpdateFlow(appUpdateInfo: AppUpdateInfo, inAppUpdateType: Int) {
        // Request code 1 is passed to the update flow; this class does not read the matching
        // activity result.
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, inAppUpdateType, this, 1)
    }

    /**
     * Runs on every resume, but only loads a survey for a MainViewModel and only when no fragment
     * tagged "PULSE_SURVEY" exists, so resuming over a visible survey does not load another.
     */
    private fun checkPulseSurvey() {
        val fragment = supportFragmentManager.findFragmentByTag("PULSE_SURVEY")
        if (viewModel is MainViewModel && fragment == null) {
            viewModel.loadPulseSurvey()
        }
    }

    /**
     * Called from onPause; does nothing when no survey has been shown yet.
     */
    private fun dismissPulseSurvey() {
        pulseSurveyDialog?.also {
            it.dismiss()
            supportFragmentManager.beginTransaction().remove(it)
        }
    }

    /**
     * Picks the caption for the post type, e.g. "media" returns media.caption, or null when media
     * is null; unknown types give an empty string.
     */
    private fun getInAppCaption(feed: FeedDataModel): String? {
        return when (feed.postTypeV2) {
            "media" -> feed.media?.caption
            "multiple_content" -> feed.multipleContent?.caption
            "multiple_media" -> feed.multipleMedia?.caption
            else -> ""
        }
    }

    /**
     * For multi-item posts only the first resource's URL is used; an empty resource list gives
     * null through firstOrNull, and unknown types give an empty string.
     */
    private fun getInAppMediaUrl(feed: FeedDataModel): String? {
        return when (feed.postTypeV2) {
            "media" -> feed.media?.secureUrl
            "multiple_content" -> feed.multipleContent?.resources?.firstOrNull()?.secureUrl
            "multiple_media" -> feed.multipleMedia?.resources?.firstOrNull()?.secureUrl
            else -> ""
        }
    }

    private fun setUpShakeDetector() {
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // shake events trigger nothing; the detector stops in onDestroy
        shakeDetector = ShakeDetector(object : ShakeDetector.Listener {
            override fun onShake() {}
        }).apply { start(sensorManager) }
    }

    /**
     * Does nothing when no view has focus, because no window token is then available to hide the
     * keyboard from.
     */
    override fun hideKeyboard() {
        currentFocus?.let { view ->
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Works on the support action bar only, so it has no effect until setToolbar or setUpToolbar
     * has installed one.
     */
    protected fun showBackButton() {
        supportActionBar?.also { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.ic_nav_back)
        }
    }

    override fun showToastResId(message: Int) {
        showToast(getString(message))
    }

    /**
     * The layout must contain a Toolbar with id toolbar_real; text appearances are applied before
     * the toolbar becomes the action bar.
     */
    fun setUpToolbar(title: String, isBackEnabled: Boolean, subtitle: String? = null) {
        (findViewCached(id.toolbar_real) as Toolbar).setTitleTextAppearance(
            this,
            R.style.ActionBar_TitleTextStyle
        )
        (findViewCached(id.toolbar_real) as Toolbar).setSubtitleTextAppearance(
            this,
            R.style.ActionBar_SubtitleTextStyle
        )
        setToolbar(findViewCached(id.toolbar_real) as Toolbar)
        supportActionBar?.apply {
            this.title = title
            // A null subtitle leaves any existing subtitle in place.
            if (subtitle != null) this.subtitle = subtitle
            // This return leaves setUpToolbar itself, not only the apply block, so without back
            // enabled the up arrow settings are left as they were.
            if (isBackEnabled.not()) return
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_nav_back)
        }
    }

    /**
     * The EditText must not already have a parent, since ViewGroup.addView throws for a child that
     * is attached elsewhere.
     */
    fun setUpSearchToolbar(searchView: EditText, isBackEnabled: Boolean) {
        setToolbar(findViewCached(id.toolbar_real) as Toolbar)
        (findViewCached(id.toolbar_real) as Toolbar).addView(searchView)
        supportActionBar?.apply {
            if (isBackEnabled) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_nav_back)
            }
        }
    }

    /**
     * A null toolbar is ignored and the current action bar stays.
     */
    protected fun setToolbar(toolbar: Toolbar?) {
        toolbar?.let { this.setSupportActionBar(it) }
    }

    override fun showInAppNotification(feed: FeedDataModel) {
        // Detail screens of either detail base class never show in-app notifications.
        if (this is BaseDetailV2Activity || this is BaseDetailActivity) return

        supportFragmentManager.beginTransaction().apply {
            // A previous notification that is still added is queued for removal in this
            // transaction.
            supportFragmentManager.findFragmentByTag("InAppNotification")
                ?.let { fragment ->
                    if (fragment.isAdded) {
                        remove(fragment)
                    }
                }

            // Each call builds the dialog anew, with the caption, URL and id of the feed passed in.
            inAppNotificationDialog =
                InAppNotificationDialogFragment.newInstance(
                    getInAppCaption(feed),
                    getInAppMediaUrl(feed),
                    feed.media?.video != null,
                    feed.id,
                    feed.postTypeV2
                )
            if (inAppNotificationDialog?.isAdded == true) {
                return
            }
            // show() commits its own transaction under the "InAppNotification" tag, which later
            // calls look up.
            inAppNotificationDialog?.show(supportFragmentManager, "InAppNotification")
        }
    }

    /**
     * Shows post unavailable dialog, that navigates back to the previous screen.
     * */
    protected open fun showPostUnavailableDialog() {
        // The dialog cannot be cancelled by back or outside taps; Close is the only exit and it
        // finishes the activity.
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.ThemeDialogCustom)
        alertDialogBuilder.apply {
            setTitle(stringProvider.getString("Post Unavailable"))
            setMessage(stringProvider.getString("You are not allowed to view post from this group"))
            setCancelable(false)
            setPositiveButton(stringProvider.getString("Close")) { _, _ ->
                this@BaseActivity.finish()
            }
        }
        alertDialogBuilder.create().apply {
            setOnShowListener {
                // Buttons take the "primaryColor" preference, falling back to
                // R.string.primary_color; Color.parseColor throws IllegalArgumentException for a
                // string it cannot parse.
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    Color.parseColor(
                        Prefs.get("primaryColor", getString(R.string.primary_color))
                    )
                )
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    Color.parseColor(
                        Prefs.get("primaryColor", getString(R.string.primary_color))
                    )
                )
            }
            show()
            // Set after show() so the window already exists; the width is the screen minus 32dp,
            // e.g. 1080px at density 3 gives 1080 - 96 = 984px.
            window?.setLayout(ViewUtils.getScreenWidth(this@BaseActivity) - ViewUtils.dpToPx(32, this@BaseActivity), LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Shows post removed dialog, that navigates back to the previous screen.
     * */
    protected open fun showPostRemovedDialog() {
        // Same shape as the unavailable dialog, but Close sits on the negative button and the
        // message covers removed posts.
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.ThemeDialogCustom)
        alertDialogBuilder.apply {
            setTitle(stringProvider.getString("Post Unavailable"))
            setMessage(stringProvider.getString("This post may have been removed or the person who owns it may not have permission to share it with you"))
            setCancelable(false)
            setNegativeButton(stringProvider.getString("Close")) { _, _ ->
                this@BaseActivity.finish()
            }
        }
        alertDialogBuilder.create().apply {
            setOnShowListener {
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    Color.parseColor(
                        Prefs.get("primaryColor", getString(R.string.primary_color))
                    )
                )
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    Color.parseColor(
                        Prefs.get("primaryColor", getString(R.string.primary_color))
                    )
                )
            }
            show()
            window?.setLayout(
                ViewUtils.getScreenWidth(this@BaseActivity) - ViewUtils.dpToPx(
                    32,
                    this@BaseActivity
                ), LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Shows load progress bar.
     */
    override fun showProgress() {
        // Shows only when not already showing; the dialog is built in onCreate, so it is null only
        // before that.
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    /**
     * Hides load progress bar.
     */
    override fun hideProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    open fun showSnackbar(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).apply {
            view.findViewById<TextView>(R.id.snackbar_text)
                .setTextColor(ContextCompat.getColor(this@BaseActivity, android.R.color.white))
        }.also { it.show() }
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG)
            .show()
    }

    override fun showToastResIdWithDuration(resId: Int, duration: Int?) {
        Toast.makeText(this, getString(resId), duration ?: Toast.LENGTH_SHORT).show()
    }

    /**
     * requestCode is not used; a null code is reported as RESULT_CANCELED.
     */
    override fun onResult(requestCode: Int, code: Int?) {
        setResult(code ?: RESULT_CANCELED)
    }

    override fun showPulseSurvey(surveyId: Int, value: Int?) {
        val transaction = supportFragmentManager.beginTransaction()
        // An existing survey is dismissed through its own dismissSurvey and its removal is queued
        // before the new one is shown.
        supportFragmentManager.findFragmentByTag("PULSE_SURVEY")?.let { fragment ->
            (fragment as PulseSurveyStartDialogFragment).dismissSurvey()
            transaction.remove(fragment)
        }
        // Each call shows the survey and occurrence it is given, in place of the one dismissed above.
        pulseSurveyDialog = PulseSurveyStartDialogFragment.newInstance(surveyId, value)
        pulseSurveyDialog?.show(supportFragmentManager, "PULSE_SURVEY")
        // Runs the show transaction now so the fragment's dialog exists; before it runs, dialog is
        // null and the listener below would be skipped by the safe call.
        supportFragmentManager.executePendingTransactions()
        pulseSurveyDialog?.dialog?.setOnDismissListener {
            // Lets the view model react whenever the survey dialog closes, whatever closed it.
            viewModel.onPulseSurveyDismissed()
        }
    }

    /**
     * The runnable runs only after the success state, and only if the load dialog is showing;
     * otherwise it never runs.
     */
    override fun successLoadToastDialog(runnable: Runnable) {
        if (loadToastDialog?.isShowing == true) {
            loadToastDialog?.showSuccess { runnable.run() }
        }
    }

    override fun showLoadDialog() {
        // Shows only when the dialog exists and is hidden, so repeated calls do not stack.
        if (loadToastDialog != null && loadToastDialog?.isShowing == false) {
            loadToastDialog?.show()
        }
    }

    override fun dismissLoadDialog() {
        if (loadToastDialog?.isShowing == true) {
            loadToastDialog?.dismiss()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context routes view inflation in this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun getContentResolver(): ContentResolver {
        return super.getContentResolver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, ahead of super.onCreate, so injected members are ready for
        // everything below.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // Binding comes after injection because viewModel is read here, and subclasses may
        // return an injected instance.
        initDataBinding()
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdatedListener = InstallStateUpdatedListener { }
        // The dialog strings use StringProvider.getInstance() because the stringProvider field is
        // assigned a few lines later.
        this.progressDialog = ViewUtils.createProgressDialog(this, StringProvider.getInstance().getString("PleaseWait"))
        loadToastDialog = LoadToastDialog.create(
            this,
            StringProvider.getInstance().getString("MessageSubmitting")
        )
        stringProvider = StringProvider.getInstance()
        setUpShakeDetector()
        // Must run after stringProvider is assigned, since showSessionExpired reads it.
        showSessionExpired()
    }

    fun showSessionExpired(){
        // Stores the dialog returned by V2ViewUtils.getDialog with the session-expired message and
        // an Ok button, for showError to show on a 401.
        accessTokenRevokedDialog = V2ViewUtils.getDialog(this, "",stringProvider.getString("Your session has expired. Please login again."), true, stringProvider.getString("Ok"), null, null, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is handled as a back press, so up behaves exactly like the back
        // button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dialogs are dismissed on pause so they do not persist when the screen leaves the
        // foreground.
        dismissPulseSurvey()
        dismissInAppNotification()
        onPauseHook()
    }

    override fun onResume() {
        super.onResume()
        // Each resume queries the update state; DOWNLOADED means a flexible update finished
        // downloading, so the snackbar offers a restart.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateDownloadedSnackbar()
            }
        }
        // Survey checks run on every resume, after the update query has been started.
        checkPulseSurvey()
        onResumeHook()
    }

    override fun onDestroy() {
        shakeDetector?.stop()
        super.onDestroy()
    }

    override fun showError(errorMessage: String?) {
        // "401" opens the session dialog, null shows a generic message, and any other text is
        // shown as given in a snackbar.
        when (errorMessage) {
            "401" -> {
                // Repeated 401 errors reuse one dialog and only show it when hidden, so it never
                // stacks.
                if (!accessTokenRevokedDialog.isShowing)
                    accessTokenRevokedDialog.show()
                // Replaces the dismiss listener with a no-op on every 401.
                accessTokenRevokedDialog.setOnDismissListener { }
            }
            null -> showSnackbar(StringProvider.getInstance().getString("Something Went Wrong"))
            else -> {
                showSnackbar(errorMessage)
            }
        }
    }



    /**
     * IMMEDIATE starts the flow whenever an update exists; any other type starts it only for a
     * version code above viewModel.appUpdateVersion, which is then stored. Example: stored 40,
     * available 42, so the flow starts and 42 is stored; a later check that finds 42 again is
     * skipped.
     */
    open fun checkForAppUpdate(inAppUpdateType: Int) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (inAppUpdateType == AppUpdateType.IMMEDIATE) {
                    startAppUpdateFlow(appUpdateInfo, inAppUpdateType)
                } else {
                    if (appUpdateInfo.availableVersionCode() > viewModel.appUpdateVersion) {
                        viewModel.appUpdateVersion = appUpdateInfo.availableVersionCode()
                        appUpdateManager.registerListener(appUpdatedListener)
                        startAppUpdateFlow(appUpdateInfo, inAppUpdateType)
                    }
                }
            } else {
                // For IMMEDIATE, no available update is handed to
                // AppUtils.onImmediateUpdateUnavailable, the same as a failed query below.
                if (inAppUpdateType == AppUpdateType.IMMEDIATE) AppUtils.onImmediateUpdateUnavailable(this)
            }
        }
        appUpdateInfoTask.addOnFailureListener {
            if (inAppUpdateType == AppUpdateType.IMMEDIATE) AppUtils.onImmediateUpdateUnavailable(this)
        }
    }

    /**
     * Called from onPause; does nothing when no notification has been shown.
     */
    fun dismissInAppNotification() {
        inAppNotificationDialog?.also {
            it.dismiss()
            supportFragmentManager.beginTransaction().remove(it)
        }
    }

    /**
     * Unknown post types start nothing; the comment-length extra is added only when the value is
     * not 0, which is the default.
     */
    fun openDetail(postType: String, id: Int, isVideo: Boolean, minCommentCharacterRequired: Int? = 0) {
        when (postType) {
            "attachment" -> startActivity(
                FileDetailV2Activity.buildIntent(this, id, 0, false, false, minCommentCharacterRequired)
            )
            "leaderboard" -> startActivity(Intent(this, LeaderboardDetailActivity::class.java).apply {
                putExtra("id", id)
                if (minCommentCharacterRequired != 0) putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
            })
            "thought" -> startActivity(
                ThoughtDetailV2Activity.buildIntent(this, id, 0, false, false, minCommentCharacterRequired)
            )
            "feeling" -> startActivity(Intent(this, FeelingDetailActivity::class.java).apply {
                putExtra("id", id)
                if (minCommentCharacterRequired != 0) putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
            })
            "link" -> startActivity(Intent(this, LinkDetailActivity::class.java).apply {
                putExtra("id", id)
                if (minCommentCharacterRequired != 0) putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
            })
            "poll" -> startActivity(Intent(this, PollDetailActivity::class.java).apply {
                putExtra("id", id)
                if (minCommentCharacterRequired != 0) putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
            })
            "media" -> {
                // "media" is split by isVideo into the video or photo detail screen.
                if (isVideo) {
                    startActivity(Intent(this, VideoDetailActivity::class.java).apply {
                        putExtra("id", id)
                        if (minCommentCharacterRequired != 0) putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
                    })
                } else {
                    startActivity(Intent(this, PhotoDetailActivity::class.java).apply {
                        putExtra("id", id)
                        if (minCommentCharacterRequired != 0) putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
                    })
                }
            }
            "multiple_content" -> startActivity(
                MultipleContentDetailActivity.newIntent(this, id, 0, false, false, minCommentCharacterRequired)
            )
            "recognition" -> startActivity(Intent(this, RecognitionDetailActivity::class.java).apply {
                putExtra("id", id)
                if (minCommentCharacterRequired != 0) putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
            })
            "multiple_media" -> startActivity(Intent(this, MultiplePhotoDetailActivity::class.java).apply {
                putExtra("id", id)
                if (minCommentCharacterRequired != 0) putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
            })
            "group_recognition" -> startActivity(Intent(this, RecognitionGroupDetailActivity::class.java).apply {
                putExtra("id", id)
                if (minCommentCharacterRequired != 0) putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
            })
        }
    }

    /** The allowed post types in a sheet, as the main screen's post button offers them; a pick opens its composer in the group. */
    fun openPostChooser(items: List<FabModel>, groupId: Int, groupName: String, groupType: String) {
        // Each row dismisses the sheet before opening its composer, so the sheet never stays
        // behind the new screen.
        val sheet = BottomSheetDialog(this)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (item in items) {
            val row = ItemMainFabBinding.inflate(layoutInflater, list, false)
            row.setModel(item)
            row.fabIcon.setImageResource(item.icon)
            row.fabTitle.text = stringProvider.getString(item.title)
            row.root.setOnClickListener {
                sheet.dismiss()
                openComposer(item.key, groupId, groupName, groupType)
            }
            list.addView(row.root)
        }
        sheet.setContentView(list)
        sheet.show()
    }

    /** The composer of a post type in a group (-1: General), as the general feed's post button opens it. */
    private fun openComposer(postType: String, groupId: Int, groupName: String, groupType: String) {
        // Unknown keys start nothing; for "thought", whether groupType equals "open" is passed as
        // one of the composer flags.
        when (postType) {
            "thought" -> startActivity(PostComposerV2Activity.createIntent(this, null, groupId, groupName, groupType, null, null,
                    false, false, false, groupType == "open", "", ArrayList(), ArrayList(), ArrayList(), null))
            "media" -> startActivity(MultipleMediaPickerV2Activity.createIntent(this,
                    GroupItem(groupId, groupName, groupType), false, false, 0, ArrayList()))
            "feeling" -> startActivity(FeelingTypeActivity.createIntent(this, "direct", false, groupId, groupName, groupType))
            "poll" -> startActivity(CreatePollV2Activity.createIntent(this, false, false, groupId, groupName, groupType))
            "recognition" -> RecognitionTargetActivity.start(this, "direct", groupId, groupName)
        }
    }

    /**
     * Returns the view with the given id, looking it up once and
     * caching the result for later calls.
     */
    fun findViewCached(@IdRes viewId: Int): View {
        // The map is created on first use.
        if (viewCache == null) viewCache = hashMapOf()
        // A found view is kept for later calls; a view replaced after its first lookup is still
        // returned from the cache.
        return viewCache!![viewId] ?: findViewById<View>(viewId).also { viewCache!![viewId] = it }
    }

    /**
     * Keyed by view id; filled only by findViewCached.
     */
    private var viewCache: HashMap<Int, View>? = null
}
