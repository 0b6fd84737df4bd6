/*
 * Runs the main screen in Robolectric against a stub server started before and stopped after every
 * test. It checks what each toolbar action, tab, post-button option, share link and push message
 * leads to. The companion object holds view-tree helpers and openMain, which the other screen
 * tests import. Navigation is checked by reading the next started intent from the activity's
 * shadow, because Robolectric records starts rather than performing them. Server-side effects are
 * read back through AppDataManager or the stub server's store. Every test signs in first, and most
 * then open main and wait for the home tab's survey title before acting.
 */
package co.norrilin.android.v2.ui.main

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.databinding.HomeDropdownBinding
import co.norrilin.android.model.datamodel.requestmodel.GroupItemRequestModel
import co.norrilin.android.model.datamodel.requestmodel.GroupRequestModel
import co.norrilin.android.model.datamodel.requestmodel.PostRequestModel
import co.norrilin.android.v2.data.remote.ApiHelper
import co.norrilin.android.ui.appreciation.RecognitionTargetActivity
import co.norrilin.android.ui.post.photo.PhotoDetailActivity
import co.norrilin.android.ui.post.video.VideoDetailActivity
import co.norrilin.android.util.fcm.FcmIntentService
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.data.model.share.Group
import co.norrilin.android.v2.data.model.share.Organization
import co.norrilin.android.v2.data.model.share.Post
import co.norrilin.android.v2.data.model.share.SharePayload
import co.norrilin.android.v2.data.model.share.User
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.ui.feed.detail.file.FileDetailV2Activity
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedV2Activity
import co.norrilin.android.v2.ui.feed.multiplemedia.MultipleMediaPickerV2Activity
import co.norrilin.android.v2.ui.feeling.feelingtype.FeelingTypeActivity
import co.norrilin.android.v2.ui.listconversations.ListConversationsActivity
import co.norrilin.android.v2.ui.poll.CreatePollV2Activity
import co.norrilin.android.v2.ui.search.SearchV2Activity
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.culture.reconnect.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** The main screen as the app opens it for a signed-in user, and what its toolbar, tabs and push messages lead to. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var server: StubServer
    /**
     * Used to read server state back after an action, independently of any screen.
     */
    private val app = Happy5Application.getInstance()
    private val dataManager = AppDataManager(app)

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    companion object {
        /**
         * Depth-first collection, in child order, of the non-blank text of every TextView that is
         * shown. Because isShown also requires every ancestor to be visible, text inside a hidden
         * container is skipped. A leaf that is not a TextView contributes nothing, so a tree of
         * only images yields an empty list.
         */
        fun texts(view: View): List<String> =
                listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && view.isShown }) +
                        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

        /**
         * Returns the first shown TextView whose whole text equals the argument, searching
         * depth-first. The sequence stops at the first hit, a substring never counts, and the
         * result is null when nothing matches.
         */
        fun findText(view: View, text: String): View? {
            if (view is TextView && view.text.toString() == text && view.isShown) return view
            return (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { findText(g.getChildAt(it), text) }.firstOrNull() }
        }

        /** Clicks [text] in the shown dialog that has it (main's survey pop-up may open above the others). */
        fun clickInDialog(text: String) {
            // Takes the last shown dialog that contains the text, so the topmost matching dialog
            // wins when several are open. It is re-evaluated after the wait because the set of
            // shown dialogs changes.
            fun dialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && findText(it.window!!.decorView, text) != null }
            TestSupport.awaitUntil { dialog() != null }
            clickText(dialog()!!.window!!.decorView, text)
        }

        /** Clicks the row or card that shows the text, as a finger on the text would. */
        fun clickText(root: View, text: String) {
            // When the text is absent this fails with the visible texts in the message, showing
            // what the screen did display. It then climbs parents until one has a click listener,
            // since labels inside rows usually have none. If no ancestor has one, the loop ends at
            // null and the !! throws.
            var view: View? = findText(root, text) ?: throw AssertionError("no '$text' in " + texts(root))
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view!!.performClick()
        }

        /** Opens the main screen and waits for the home tab to fill in. */
        fun openMain(intent: Intent = MainActivity.createIntent(Happy5Application.getInstance())): MainActivity {
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            TestSupport.openScreens += controller
            val main = controller.get()
            // The active survey's title is the marker that the home tab has loaded, so callers can
            // rely on at least that content being present.
            TestSupport.awaitUntil { texts(main.window.decorView).contains("Weekly pulse") }
            return main
        }
    }

    /**
     * Waits for a start and then consumes it with nextStartedActivity, so each call reads a fresh
     * start. A second call after the same action would wait for yet another start.
     */
    private fun started(main: MainActivity): String? {
        TestSupport.awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity.component?.className
    }

    /**
     * A join prompt is recognised as a showing AlertDialog with a visible positive button. The
     * result is null when no such dialog is showing, and the already-a-member test relies on that.
     */
    private fun joinPrompt(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.isShown == true }

    @Test
    fun theMainScreenOpensOnTheHomeTabWithGroupsHighlightsAndTheActiveSurvey() {
        TestSupport.signIn()
        val main = openMain()
        // Groups and highlights load by their own requests.
        TestSupport.awaitUntil { texts(main.window.decorView).containsAll(listOf("Design", "Welcome to our new culture space! #welcome #teamwork")) }
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("General", "Design", "Weekly pulse", "Home", "Activities", "Colleagues",
                "Welcome to our new culture space! #welcome #teamwork")))
        assertFalse(shown.toString(), shown.contains("Leadership"))
    }

    @Test
    fun theBadgeShowsTheUnseenCountAndGoesWhenAllActivitiesAreRead() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        val main = openMain()
        val badge = main.findViewById<TextView>(R.id.main_notification_badge)
        TestSupport.awaitUntil { badge.isShown }
        // The seeded account has two unseen activities, and the badge shows that count as text.
        assertEquals("2", badge.text.toString())
        main.findViewById<View>(R.id.main_notification).performClick()
        TestSupport.awaitUntil { findText(main.window.decorView, "Read all") != null }
        clickText(main.window.decorView, "Read all")
        TestSupport.awaitUntil { !badge.isShown }
        // The count is read back from the server, so the test proves that Read all was sent, not
        // only that the badge was hidden.
        assertEquals(0, dataManager.getNotificationsUnseenCount(null).blockingFirst().data)
    }

    @Test
    fun aShareLinkToAGroupTheUserIsNotInPromptsToJoinAndJoiningOpensThePost() {
        TestSupport.signIn()
        // Ben opens a group, posts in it, shares the post and leaves: the link now leads to a group he isn't in.
        val api = ApiHelper.newInstance("", null)
        // The group, post and share token are set up directly through the API as the signed-in
        // user, not through the UI.
        val groupId = api.createGroup(GroupRequestModel().setGroup(GroupItemRequestModel().setName("Book club").setGroupType("open")))
                .blockingFirst().data!!.id
        val post = PostRequestModel()
        post.getPost().setPostTypeV2("thought").setGroupId(groupId).setContent("Next month's book?")
        // createPost's result is read as an untyped map. Gson parses a JSON number without a
        // target type as a Double, hence the toInt calls below.
        val postId = ((api.createPost(post).blockingFirst() as Map<*, *>)["data"] as Map<*, *>)["id"] as Double
        val token = api.tokenPost(postId.toInt(), SharePayload(Organization("", null), Post(postId.toInt(), "thought"), User(null, null), Group(groupId, null)))
                .blockingFirst().data!!.token
        api.leaveGroup(groupId).blockingFirst()

        val main = openMain(MainActivity.createIntent(app, token))
        TestSupport.awaitUntil { joinPrompt() != null }
        val prompt = joinPrompt()!!
        assertTrue(texts(prompt.window!!.decorView).toString(), findText(prompt.window!!.decorView, "Book club") != null)
        // Confirming the prompt must both join the group and continue on to the post.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(ThoughtDetailV2Activity::class.java.name, started(main))
        // The membership status read back from the server confirms the join request was actually
        // sent.
        assertEquals("member", dataManager.getGroupDetail(groupId).blockingFirst().data!!.membershipStatus)
    }

    @Test
    fun aShareLinkToAGroupTheUserIsInOpensThePostWithoutAPrompt() {
        TestSupport.signIn()
        val api = ApiHelper.newInstance("", null)
        // Post 1 in group 100 is seeded content in a group the signed-in user already belongs to,
        // so no join prompt is expected.
        val token = api.tokenPost(1, SharePayload(Organization("", null), Post(1, "thought"), User(null, null), Group(100, null)))
                .blockingFirst().data!!.token

        val main = openMain(MainActivity.createIntent(app, token))
        assertEquals(ThoughtDetailV2Activity::class.java.name, started(main))
        // No join dialog may be showing once the detail screen has started.
        assertEquals(null, joinPrompt())
    }

    @Test
    fun theCultureSwitchSignsIntoTheOtherOrganisationAndReopensMain() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        val main = openMain()
        val switch = main.findViewById<View>(R.id.main_culture_switch)
        TestSupport.awaitUntil { switch.isShown }
        switch.performClick()

        // Switching restarts MainActivity. The stored organisation name and the different profile
        // id (20) show that the session itself changed, not just the screen.
        assertEquals(MainActivity::class.java.name, started(main))
        assertEquals("globex", PrefShareUtil.getOrgName())
        assertEquals(20, dataManager.getMe().blockingFirst().data!!.id)
    }

    @Test
    fun theNavigationButtonOpensTheAboutUsPanel() {
        TestSupport.signIn()
        val main = openMain()
        val drawer = main.findViewById<DrawerLayout>(R.id.main_drawer)
        // Waits until the about panel has its title text, so the assertions below do not race its
        // loading.
        TestSupport.awaitUntil { main.findViewById<TextView>(R.id.main_about_title).text.isNotEmpty() }
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.main_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
                .first { it is android.widget.ImageButton && it.drawable != null }.performClick()
        // The drawer slides frame by frame as it is drawn; nothing draws here, so step its frames.
        repeat(40) { ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); drawer.computeScroll() }
        // Forty steps of 16 ms give the drawer about 640 ms of simulated time to finish sliding
        // before this check.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val shown = texts(main.findViewById(R.id.main_about_panel))
        assertTrue(shown.toString(), shown.containsAll(listOf("Acme Corporation", "Build well.", "We make everything.",
                "Everything, everywhere.", "Integrity", "Courage")))
    }

    @Test
    fun eachPostButtonOptionStartsItsComposer() {
        TestSupport.signIn()
        val main = openMain()
        val fab = main.findViewById<View>(R.id.main_fab)
        TestSupport.awaitUntil { fab.isShown }
        // linkedMapOf keeps insertion order, so the options are tried in the same sequence on
        // every run. Each entry maps a chooser label to the composer screen it must start.
        val expected = linkedMapOf(
                "Photo / Video" to MultipleMediaPickerV2Activity::class.java.name,
                "Post" to PostComposerV2Activity::class.java.name,
                "Polling" to CreatePollV2Activity::class.java.name,
                "Feeling" to FeelingTypeActivity::class.java.name,
                "Recognition" to RecognitionTargetActivity::class.java.name)
        for ((option, screen) in expected) {
            // The button is clicked again for each option because choosing one closes the chooser.
            // Idling the looper lets the chooser dialog show before clickInDialog searches for it.
            fab.performClick()
            ShadowLooper.idleMainLooper()
            clickInDialog(option)
            // The option label is the assertion message, naming which choice went wrong.
            assertEquals(option, screen, started(main))
        }
    }

    @Test
    fun eachToolbarActionStartsItsScreen() {
        TestSupport.signIn()
        val main = openMain()
        // The chat item only becomes visible some time after main opens, so the test waits for it
        // before clicking.
        TestSupport.awaitUntil { shadowOf(main).optionsMenu?.findItem(R.id.action_chat)?.isVisible == true }
        shadowOf(main).clickMenuItem(R.id.action_chat)
        assertEquals(ListConversationsActivity::class.java.name, started(main))
        shadowOf(main).clickMenuItem(R.id.action_search)
        assertEquals(SearchV2Activity::class.java.name, started(main))

        // The toolbar title's first child is a data-bound dropdown view. Its binding exposes the
        // click area and the name separately, and the two lead to different screens.
        val dropdown = DataBindingUtil.getBinding<HomeDropdownBinding>(main.findViewById<ViewGroup>(R.id.main_toolbar_title).getChildAt(0))!!
        dropdown.clickArea.performClick()
        assertEquals(GeneralFeedV2Activity::class.java.name, started(main))
        dropdown.nameView.performClick()
        assertEquals(SearchV2Activity::class.java.name, started(main))
    }

    @Test
    fun tappingTheGroupNameOpensTheGeneralFeed() {
        TestSupport.signIn()
        val main = openMain()
        val name = main.findViewById<TextView>(R.id.home_dropdown_name)
        assertTrue(name.isShown && name.text.toString() == "General")
        // A finger on the name where the screen lays it out.
        val at = IntArray(2).also { name.getLocationInWindow(it) }
        // The coordinates are window-relative and dispatched to the decor view. The tap therefore
        // reaches the name only if layout and touch routing put it there, unlike performClick.
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one timestamp, making a tap well under any long-press timeout.
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + name.width / 2f, at[1] + name.height / 2f, 0))
        }
        assertEquals(GeneralFeedV2Activity::class.java.name, started(main))
    }

    @Test
    fun aPushMessageNotifiesAndItsNotificationOpensThePost() {
        TestSupport.signIn()
        // The service is built and its callback called directly with data carrying id, type_v2 and
        // message, so no real push delivery is involved.
        val service = Robolectric.buildService(FcmIntentService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(
                "id" to "1", "type_v2" to "thought", "message" to "Ana Lopez mentioned you")).build())
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        TestSupport.awaitUntil { notifications.allNotifications.isNotEmpty() }
        // The notification's PendingIntent wraps the intent it would launch. Building main from
        // that saved intent stands in for the user tapping the notification.
        val tapped = shadowOf(notifications.allNotifications.first().contentIntent).savedIntent

        val main = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().get()
        TestSupport.awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(ThoughtDetailV2Activity::class.java.name, detail.component!!.className)
        // The push data sends the id as the string "1", but it is read back here as an int extra,
        // so the string is converted before the detail screen is started.
        assertEquals(1, detail.getIntExtra("id", -1))
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheServer() {
        TestSupport.signIn()
        openMain()
        // Waits for main's start-up to store a chat access token before the new push token is
        // handed to the service.
        TestSupport.awaitUntil { PrefShareUtil.getChatAccessToken().isNotEmpty() }
        Robolectric.buildService(FcmIntentService::class.java).create().get().onNewToken("device-token-1")
        // 11 is the default signed-in account. The stub server's store keeps the registered token
        // per user id.
        TestSupport.awaitUntil { server.store().fcmToken(11) == "device-token-1" }
    }

    @Test
    fun aSharedOrPushedPhotoVideoOrFileOpensItsDetailScreen() {
        TestSupport.signIn()
        val api = ApiHelper.newInstance("", null)
        // Ben's Design group has a photo (2) and a video (7); the file (8) is in a group he isn't in, so it comes as a push.
        for ((postId, screen) in listOf(2 to PhotoDetailActivity::class.java, 7 to VideoDetailActivity::class.java)) {
            // Both payloads carry an empty post type and group -1. Because they still open
            // different screens, the choice of screen must come from the post itself and not from
            // the payload.
            val token = api.tokenPost(postId, SharePayload(Organization("", null), Post(postId, ""), User(null, null), Group(-1, null)))
                    .blockingFirst().data!!.token
            assertEquals(screen.name, started(openMain(MainActivity.createIntent(app, token))))
        }
        // A push-shaped intent, with type_v2 and id as string extras, matching the data of a push
        // message.
        val pushed = MainActivity.createIntent(app).putExtra("type_v2", "file").putExtra("id", "8")
        assertEquals(FileDetailV2Activity::class.java.name, started(openMain(pushed)))
    }

    @Test
    fun theCultureSwitchesBellAndHomeCardDismissButtonsShowTheirPictures() {
        TestSupport.signIn()
        val main = openMain()
        val switch = main.findViewById<ImageView>(R.id.main_culture_switch)
        // The culture switch, the home card and the menu's switch item appear at different times.
        // All three must be present before their images are read.
        TestSupport.awaitUntil { switch.isShown && findText(main.window.decorView, "Close Friends?") != null &&
                shadowOf(main).optionsMenu?.findItem(R.id.action_switch)?.isVisible == true }
        val menuSwitch = shadowOf(main).optionsMenu.findItem(R.id.action_switch).actionView!!.findViewById<ImageView>(R.id.menu_badge_icon)
        val bell = main.findViewById<ViewGroup>(R.id.main_notification).getChildAt(0) as ImageView
        // Climbs from the card's title two levels up to the card, so the dismiss button found is
        // this card's own and not another's.
        val dismiss = (findText(main.window.decorView, "Close Friends?")!!.parent.parent as View).findViewById<ImageView>(R.id.btnDismiss)
        for (button in listOf(switch, menuSwitch, bell, dismiss)) {
            // A positive intrinsic width shows that each button has a real image rather than an
            // empty drawable.
            assertTrue(button.drawable.intrinsicWidth > 0)
        }
        // The bell is dark on the white toolbar.
        assertTrue(ColorUtils.calculateLuminance((bell.drawable as GradientDrawable).color!!.defaultColor) < 0.2)
    }
}
