/*
 * Robolectric tests drive a group's detail screen against a stub server that is started before
 * each test and stopped after it. They check both the views and the JSON the server stored. The
 * companion helpers chain: openGroup builds main and taps a home cell, next turns each started
 * intent into a live activity, and openInformation continues from openGroup; GroupMembersTest
 * imports them. Every test signs in before it builds a screen. group and ids then read the
 * server's store to confirm what the screen sent.
 */
package co.norrilin.android.v2.ui.group

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.TestSupport
import co.norrilin.android.repository.Repository
import co.norrilin.android.ui.feed.FeedListAdapter
import co.norrilin.android.ui.group.GroupInformationActivity
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity
import co.norrilin.android.Happy5Application
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.clickInDialog
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.clickText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.findText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.texts
import co.norrilin.culture.reconnect.R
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
import stubserver.StubServer

/** A group's detail screen, opened from a home cell: its header, its information, joining and leaving. */
@RunWith(RobolectricTestRunner::class)
class GroupDetailTest {

    /**
     * Replaced for every test by setUp; group and ids read its stored data, so it must be running
     * while a test asserts.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    companion object {
        /** The screen the activity started last, as the app's intent starts it. */
        fun next(from: Activity): Activity {
            // Starts follow clicks asynchronously, so this polls first. peek leaves the intent
            // queued, and nextStartedActivity then consumes it, so each call to next returns the
            // following start.
            TestSupport.awaitUntil { shadowOf(from).peekNextStartedActivity() != null }
            // The intent must name a component explicitly, or the !! below throws.
            val intent: Intent = shadowOf(from).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() runs create, start and resume, so the returned screen has its views inflated
            // before callers search them.
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        /**
         * The decor view covers the whole window, toolbar included, so text searches from it also
         * see titles.
         */
        fun root(activity: Activity): View = activity.window.decorView

        /** Opens main and taps the group's cell on home; waits for the detail screen to show the group. */
        fun openGroup(name: String): GroupDetailV2Activity {
            // Not every user has the survey MainScreenTest.openMain waits for: wait for the cell.
            val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(Happy5Application.getInstance())).setup().get()
            // The group screen reads the organisation's settings (chat) as it opens: wait until main has stored them.
            TestSupport.awaitUntil { findText(main.findViewById(R.id.main_container), name) != null
                    && co.norrilin.android.v2.util.PrefShareUtil.getFeatureConfig().allowed_post_types.isNotEmpty() }
            // Tapped only after the wait, because the cell exists only once home has loaded the
            // groups.
            clickText(main.findViewById(R.id.main_container), name)
            val detail = next(main) as GroupDetailV2Activity
            // The word alone can appear before the group loads; a count such as "2 Members" shows
            // that the group's data has arrived.
            TestSupport.awaitUntil { texts(root(detail)).contains("Members") && texts(root(detail)).any { it.endsWith(" Members") } }
            return detail
        }

        /** Opens the group from home, then its information screen, loaded. */
        fun openInformation(name: String): GroupInformationActivity {
            val detail = openGroup(name)
            // The screen is opened from the detail's info button, so next(detail) finds it as that
            // screen's last start.
            detail.findViewById<View>(R.id.button_group_info).performClick()
            val info = next(detail) as GroupInformationActivity
            // It loads on create and again on start, each behind its progress dialog: wait for both loads to end.
            TestSupport.awaitUntil { info.findViewById<android.widget.TextView>(R.id.text_view_group_name).text.toString() == name
                    && ShadowDialog.getShownDialogs().none { d -> d.isShowing && generateSequence(d.context) { (it as? android.content.ContextWrapper)?.baseContext }.contains(info) } }
            return info
        }
    }

    /**
     * first throws if no stored group has the id, so a wrong id fails loudly.
     */
    private fun group(id: Int) = TestSupport.stored(server, "groups").first { it.get("id").asInt == id }

    /**
     * The key must name a JSON array of numbers; a missing key makes the call fail.
     */
    private fun ids(id: Int, key: String) = group(id).getAsJsonArray(key).map { it.asInt }

    @Test
    fun aHomeCellOpensTheGroupAndItsInformation() {
        TestSupport.signIn()
        val detail = openGroup("Design")
        val shown = texts(root(detail))
        // shown.toString() is the message, so a failure prints every visible text.
        assertTrue(shown.toString(), shown.containsAll(listOf("Design", "Closed Group", "2 Members")))
        // The default sign-in already belongs to this group, so no join button is offered.
        assertFalse(detail.findViewById<View>(R.id.button_group_join).isShown)

        detail.findViewById<View>(R.id.button_group_info).performClick()
        val info = next(detail) as GroupInformationActivity
        // The description appears only after the information screen has loaded the group.
        TestSupport.awaitUntil { texts(root(info)).contains("Pixels and people.") }
        val about = texts(root(info))
        assertTrue(about.toString(), about.containsAll(listOf("Design", "2 Members")))
    }

    @Test
    fun groupInformationShowsItsCreatorAndItsTitle() {
        TestSupport.signIn()
        val info = openInformation("Design")
        assertEquals("Group Information", info.title.toString())
        assertEquals("Created by Ben Okafor on 10 May 2019", info.findViewById<android.widget.TextView>(R.id.text_view_creator).text.toString())
    }

    @Test
    fun aMemberPostsIntoTheGroupFromItsPostButtonAndThePostShowsInItsFeed() {
        TestSupport.signIn()
        val detail = openGroup("Design")
        val button = detail.findViewById<View>(R.id.button_group_post)
        // The post button appears only once the screen knows the user is a member.
        TestSupport.awaitUntil { button.isShown }
        button.performClick()
        // The button first offers a choice dialog, and "Post" leads to the composer.
        clickInDialog("Post")
        val composer = next(detail) as PostComposerV2Activity
        composer.findViewById<EditText>(R.id.edit_text_composer).setText("Critique at four")
        shadowOf(composer).clickMenuItem(R.id.action_composer_post)
        // The composer finishes after the server accepts the post, so the last stored post is the
        // new one.
        TestSupport.awaitUntil { composer.isFinishing }
        val stored = TestSupport.stored(server, "posts").last()
        assertEquals("Critique at four", stored["thought"].asJsonObject["caption"].asString)
        // 101 is the group these tests open by its home cell; the post must carry it as its group.
        assertEquals(101, stored["group_id"].asInt)
        val feed = detail.findViewById<RecyclerView>(R.id.rvFeeds)
        // The feed reloads after posting; the adapter must hold the new post's stored id.
        TestSupport.awaitUntil { (feed.adapter as FeedListAdapter).posts.any { it.id == stored["id"].asInt } }
    }

    @Test
    fun theInformationShowsTheMembersAvatarsAndATapOnThemOpensTheMembersList() {
        TestSupport.signIn()
        val info = openInformation("Design")
        val strip = info.findViewById<android.view.ViewGroup>(R.id.frame_group_members)
        // One avatar per member, matching the "2 Members" count.
        assertEquals(2, strip.childCount)
        val avatar = strip.getChildAt(0) as android.widget.ImageView
        // The touch point below is computed from the avatar's size and position, so layout must
        // have given it a width.
        TestSupport.awaitUntil { avatar.isShown && avatar.width > 0 }
        assertTrue(avatar.drawable != null)
        // A finger on the avatar where the screen lays it out.
        val at = IntArray(2).also { avatar.getLocationInWindow(it) }
        val now = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            // Centre of the avatar in window coordinates. For example, at (40, 300) with 96 px
            // sides the touch lands at (88, 348). DOWN then UP go through the window's dispatch,
            // so whichever view handles that point receives the tap.
            info.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at[0] + avatar.width / 2f, at[1] + avatar.height / 2f, 0))
        }
        val members = next(info) as co.norrilin.android.ui.group.GroupMembersActivity
        TestSupport.awaitUntil { texts(root(members)).containsAll(listOf("Ben Okafor", "Chen Wei")) }
    }

    @Test
    fun theNotificationSwitchMutesAndUnmutesTheGroup() {
        TestSupport.signIn()
        val info = openInformation("Design")
        val switch = info.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_notifications)
        // Checked means notifications are on, so user 11, the default sign-in, is not yet in
        // muted_by.
        assertTrue(switch.isChecked)
        // The screen ignores the switch while a change is on its way: wait until it has the server's answer.
        val updating = GroupInformationActivity::class.java.getDeclaredField("updatingNotification").apply { isAccessible = true }
        switch.performClick()
        // Both conditions are needed. The store shows the mute, and the flag shows that the screen
        // has processed the answer before the switch is read.
        TestSupport.awaitUntil { ids(101, "muted_by").contains(11) && !updating.getBoolean(info) }
        assertFalse(switch.isChecked)
        switch.performClick()
        TestSupport.awaitUntil { !ids(101, "muted_by").contains(11) && !updating.getBoolean(info) }
        assertTrue(switch.isChecked)
        // Taken out of the group meanwhile: the server refuses the mute, and the switch shows the setting it keeps.
        synchronized(server.store()) { server.store().all("groups").first { it["id"].asInt == 101 }["member_ids"].asJsonArray.remove(com.google.gson.JsonPrimitive(11)) }
        switch.performClick()
        TestSupport.awaitUntil { !updating.getBoolean(info) }
        // Still checked: the screen keeps the setting the server has after the refusal.
        assertTrue(switch.isChecked)
    }

    @Test
    fun leavingTheGroupReturnsToMain() {
        // This account is user 12, whose membership the last assertion checks.
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val info = openInformation("Design")
        info.findViewById<View>(R.id.frame_exit_group).performClick()
        TestSupport.awaitUntil { shadowOf(info).peekNextStartedActivity() != null }
        // Leaving goes straight to main, and the start is read without building it.
        assertEquals(MainActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)
        assertFalse(ids(101, "member_ids").contains(12))
    }

    @Test
    fun joiningAnOpenGroupMakesTheUserAMember() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        // A second account creates an open group through the API; blockingFirst waits for the
        // created group, whose id is used below.
        val groupId = co.norrilin.android.v2.data.remote.ApiHelper.newInstance("", null).createGroup(co.norrilin.android.model.datamodel.requestmodel.GroupRequestModel().setGroup(
                co.norrilin.android.model.datamodel.requestmodel.GroupItemRequestModel().setName("Book club").setGroupType("open")))
                .blockingFirst().data!!.id
        // Back to the default sign-in, which is not a member of the new group.
        TestSupport.signIn()
        // As a post's group link opens it.
        val detail = Robolectric.buildActivity(GroupDetailV2Activity::class.java,
                GroupDetailV2Activity.newIntent(Happy5Application.getInstance(), groupId, false, null)).setup().get()
        val join = detail.findViewById<View>(R.id.button_group_join)
        TestSupport.awaitUntil { join.isShown }
        join.performClick()
        // The posts button appears only for members, so it marks that the join has completed.
        TestSupport.awaitUntil { detail.findViewById<View>(R.id.button_group_posts).isShown }
        assertTrue(ids(groupId, "member_ids").contains(11))
        assertFalse(join.isShown)
        // The creator plus the joiner give two members.
        assertTrue(texts(root(detail)).contains("2 Members"))
    }

    @Test
    fun askingToJoinAClosedGroupWaitsForItsAdminsAndCanBeCancelled() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        // User 10 is not a member of group 101, which is closed, so joining becomes a request.
        val detail = Robolectric.buildActivity(GroupDetailV2Activity::class.java,
                GroupDetailV2Activity.newIntent(Happy5Application.getInstance(), 101, false, null)).setup().get()
        val join = detail.findViewById<View>(R.id.button_group_join)
        val cancel = detail.findViewById<View>(R.id.button_group_cancel_join)
        TestSupport.awaitUntil { join.isShown }
        join.performClick()
        // For a closed group the cancel button replaces join once the request is stored.
        TestSupport.awaitUntil { cancel.isShown }
        assertTrue(ids(101, "request_ids").contains(10))
        assertFalse(ids(101, "member_ids").contains(10))
        assertFalse(join.isShown)

        cancel.performClick()
        // Cancelling removes the request, and the join button returns.
        TestSupport.awaitUntil { join.isShown }
        assertFalse(ids(101, "request_ids").contains(10))
        assertFalse(cancel.isShown)
    }
}
