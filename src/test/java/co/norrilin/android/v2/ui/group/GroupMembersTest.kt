/*
 * Robolectric tests of a group's members screen, reached through GroupDetailTest's openGroup and
 * next. They check both the list adapter and the stub server's stored group. Each test starts its
 * own server, with the default seed via start or an enlarged seed via startWithManyColleagues. The
 * nullable field records it so tearDown stops whichever one ran, and does nothing if none started.
 * act and rowButton find a row by climbing parents from a name's text until the wanted button
 * appears. names and rows read the adapter rather than views, so rows scrolled away still count.
 */
package co.norrilin.android.v2.ui.group

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.adapter.GroupMembersSectionAdapterV2
import co.norrilin.android.ui.group.GroupMembersActivity
import co.norrilin.android.ui.group.GroupPendingRequestFragment
import co.norrilin.android.ui.selection.SelectEmployeesForInviteGroupActivity
import co.norrilin.android.v2.ui.group.GroupDetailTest.Companion.next
import co.norrilin.android.v2.ui.group.GroupDetailTest.Companion.openGroup
import co.norrilin.android.v2.ui.group.GroupDetailTest.Companion.root
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.clickText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.findText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.texts
import co.norrilin.culture.reconnect.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.squareup.picasso.PicassoProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.nio.file.Files
import java.nio.file.Paths

/** A group's members screen, opened from its detail: admins and members, search, member actions, requests, invitations. */
@RunWith(RobolectricTestRunner::class)
class GroupMembersTest {

    /**
     * Null until a test starts one, because the seed differs between tests.
     */
    private var server: StubServer? = null

    /** The manifest's Picasso provider, which Ana's picture needs; Robolectric starts a provider only when something resolves it. */
    @Before
    fun setUp() {
        // The authority must match the manifest's provider entry, or image loading finds no
        // provider.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun start(): StubServer = TestSupport.startServer().also { server = it }

    /** The seed with twelve more colleagues, all in the General group: more than one page of members. */
    private fun startWithManyColleagues(): StubServer {
        // Read relative to the working directory the tests run in.
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/server/seed.json")))).asJsonObject
        val general = seed.getAsJsonArray("groups").map { it.asJsonObject }.first { it.get("id").asInt == 100 }
        for (i in 1..12) {
            // The second seeded user is the template; deepCopy keeps the original user unchanged.
            // For example, i = 3 gives id 43, colleague3 as the address and "Colleague 03" as the
            // name.
            val user = seed.getAsJsonArray("users")[1].asJsonObject.deepCopy()
            user.addProperty("id", 40 + i)
            user.addProperty("email", "colleague$i@acme.test")
            user.addProperty("full_name", "Colleague %02d".format(i))
            seed.getAsJsonArray("users").add(user)
            // Each copy also joins group 100, the group the General cell opens.
            general.getAsJsonArray("member_ids").add(40 + i)
        }
        // StubServer.start takes a file path, so the edited seed is written to a temporary file.
        val file = Files.createTempFile("seed", ".json")
        Files.write(file, seed.toString().toByteArray())
        return StubServer.start(StubServer.DEFAULT_PORT, file).also { server = it }
    }

    /**
     * server!! throws if the test has not started a server.
     */
    private fun group(id: Int): JsonObject = TestSupport.stored(server!!, "groups").first { it.get("id").asInt == id }

    /**
     * The cast fails if the key is missing or is not an array.
     */
    private fun ids(id: Int, key: String) = (group(id).get(key) as JsonArray).map { it.asInt }

    private fun openMembers(name: String, firstShown: String): GroupMembersActivity {
        val detail = openGroup(name)
        detail.findViewById<View>(R.id.button_group_members).performClick()
        val members = next(detail) as GroupMembersActivity
        // The named person shows only once the first load of the list has finished.
        TestSupport.awaitUntil { findText(root(members), firstShown) != null }
        return members
    }

    private fun list(activity: Activity): RecyclerView = root(activity).findViewById(android.R.id.list)

    /** Taps the member row's action button and picks the option from the dialog it shows. */
    private fun act(members: Activity, member: String, option: String) {
        // The loop assumes the name sits inside a row holding the action button; otherwise it
        // climbs past the root and the cast fails.
        var row: View = findText(list(members), member) ?: throw AssertionError("no $member in " + texts(list(members)))
        while (row.findViewById<View>(R.id.btnV2More) == null) row = row.parent as View
        // A snapshot of the dialogs shown before the tap, so actions() picks only the one the tap
        // opened.
        val earlier = ShadowDialog.getShownDialogs().toList()
        row.findViewById<View>(R.id.btnV2More).performClick()
        // Only a showing AlertDialog with a list view counts as the options dialog; lastOrNull
        // takes the newest.
        fun actions() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it !in earlier && it.isShowing && it.listView != null }
        TestSupport.awaitUntil { actions() != null }
        val dialog = actions()!!
        // Options are matched by their items' toString, as the dialog lists them.
        val options = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        val index = options.indexOf(option)
        assertTrue("no $option in $options", index >= 0)
        // Position and id are both the index, as for a plain list adapter.
        dialog.listView.performItemClick(dialog.listView, index, index.toLong())
    }

    @Test
    fun membersListTheAdminsThenPageThroughTheMembersAndSearchNarrowsThem() {
        startWithManyColleagues()
        TestSupport.signIn()
        val members = openMembers("General", "Ana Lopez")
        val recycler = list(members)
        // Colleague 06 loaded while 07 is not shows that the first page ends between them.
        TestSupport.awaitUntil { names(recycler).contains("Colleague 06") }
        assertEquals(listOf("Ana Lopez", "Ben Okafor"), names(recycler).take(2))
        assertFalse(names(recycler).contains("Colleague 07"))
        // Each poll scrolls far down, so reaching the end keeps loading pages until the last
        // colleague arrives.
        TestSupport.awaitUntil { recycler.scrollBy(0, 10_000); names(recycler).contains("Colleague 12") }
        // names skips headers, so the 16 rows are the seed's people in the group plus the 12
        // added.
        assertEquals(16, names(recycler).size)

        // Searching replaces the list, so both earlier people must disappear.
        root(members).findViewById<EditText>(R.id.search_input).setText("Chen")
        TestSupport.awaitUntil { texts(recycler).let { it.contains("Chen Wei") && !it.contains("Colleague 12") && !it.contains("Ben Okafor") } }
    }

    @Test
    fun anAdminMakesAMemberAdminThenRemovesTheAdminAndThenTheMember() {
        start()
        TestSupport.signIn()
        val members = openMembers("Design", "Chen Wei")
        act(members, "Chen Wei", "Mark admin")
        TestSupport.awaitUntil { ids(101, "admin_ids").contains(12) }
        // rows marks headers "#". After the promotion, both people are in the admin section and
        // there is no members section.
        TestSupport.awaitUntil { rows(list(members)) == listOf("#", "Ben Okafor", "Chen Wei") }
        act(members, "Chen Wei", "Remove admin")
        TestSupport.awaitUntil { !ids(101, "admin_ids").contains(12) }
        // After the demotion, the second header returns above the demoted person.
        TestSupport.awaitUntil { rows(list(members)) == listOf("#", "Ben Okafor", "#", "Chen Wei") }
        act(members, "Chen Wei", "Remove member")
        TestSupport.awaitUntil { !ids(101, "member_ids").contains(12) }
        // Removed from the group, the person leaves the list, and the members section goes with
        // them.
        TestSupport.awaitUntil { rows(list(members)) == listOf("#", "Ben Okafor") }
    }

    @Test
    fun aMemberRowShowsItsActionButton() {
        start()
        TestSupport.signIn()
        val members = openMembers("Design", "Chen Wei")
        val more = rowButton(members, "Chen Wei", R.id.btnV2More) as android.widget.ImageView
        assertTrue(more.isShown && more.width > 0 && more.height > 0)
        // A positive intrinsic width shows the icon resolved to a real drawable.
        assertTrue(more.drawable != null && more.drawable.intrinsicWidth > 0)
    }

    /** Ana asks to join Design, beside Dina's request; Ben, its admin, opens the requests tab: the members screen and the tab's view. */
    private fun openJoinRequests(): Pair<GroupMembersActivity, View> {
        start()
        TestSupport.signIn("ana@acme.test", "Secret123")
        // Sent as user 10 through the data layer; blockingFirst waits until the request is stored.
        co.norrilin.android.v2.data.AppDataManager(co.norrilin.android.Happy5Application.getInstance()).joinGroup(101).blockingFirst()
        TestSupport.signIn()
        val members = openMembers("Design", "Chen Wei")
        // Page 1 is the requests tab; false switches to it without animation.
        members.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).setCurrentItem(1, false)
        TestSupport.awaitUntil { findText(root(members), "Dina Park") != null && findText(root(members), "Ana Lopez") != null }
        // single() fails unless exactly one requests fragment exists, and requireView fails if it
        // has no view.
        return members to members.supportFragmentManager.fragments.filterIsInstance<GroupPendingRequestFragment>().single().requireView()
    }

    @Test
    fun anAdminApprovesOneJoinRequestAndDeclinesAnother() {
        val (members, pending) = openJoinRequests()

        rowButton(members, "Dina Park", R.id.btnV2Accept).performClick()
        // The accepted person becomes member 13, and the row leaves the tab.
        TestSupport.awaitUntil { ids(101, "member_ids").contains(13) && findText(pending, "Dina Park") == null }
        rowButton(members, "Ana Lopez", R.id.btnV2Decline).performClick()
        // Declining empties request_ids without adding user 10 to the members.
        TestSupport.awaitUntil { ids(101, "request_ids").isEmpty() && findText(pending, "Ana Lopez") == null }
        assertFalse(ids(101, "member_ids").contains(10))
        // With no requests left, the tab shows its empty view.
        assertTrue(pending.findViewById<View>(android.R.id.empty).isShown)
    }

    @Test
    fun twoJoinRequestsAcceptedInQuickSuccessionBothLeaveTheList() {
        val (members, pending) = openJoinRequests()
        val requests = pending.findViewById<RecyclerView>(android.R.id.list)
        // The two names are sorted by adapter position, found by climbing to the row that is a
        // direct child of the requests list.
        val (upper, lower) = listOf("Dina Park", "Ana Lopez").sortedBy { name ->
            var row: View = findText(pending, name)!!
            while (row.parent != requests) row = row.parent as View
            requests.getChildAdapterPosition(row)
        }

        // The upper request is accepted, and its answer has come back but is not yet shown when the lower one is tapped.
        rowButton(members, upper, R.id.btnV2Accept).performClick()
        // Polls the store until one request remains, giving up after 10 seconds. The final await
        // still checks the outcome.
        val deadline = System.currentTimeMillis() + 10_000
        while (ids(101, "request_ids").size != 1 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // A fixed pause so the first answer has arrived before the second tap.
        Thread.sleep(300)
        rowButton(members, lower, R.id.btnV2Accept).performClick()
        TestSupport.awaitUntil { ids(101, "request_ids").isEmpty() && findText(pending, upper) == null && findText(pending, lower) == null }
        // Users 10 and 13 must both be members, whatever order the rows had.
        assertTrue(ids(101, "member_ids").containsAll(listOf(10, 13)))
    }

    @Test
    fun anAdminInvitesAColleagueIntoTheGroup() {
        start()
        TestSupport.signIn()
        val members = openMembers("Design", "Chen Wei")
        clickText(root(members), "Invite")
        // The invite opens the picker for a result, so the started intent is read from the
        // for-result queue.
        TestSupport.awaitUntil { shadowOf(members).peekNextStartedActivityForResult() != null }
        val started = shadowOf(members).nextStartedActivityForResult
        // The picker is built from the same intent, so it receives the group's extras.
        val picker = Robolectric.buildActivity(SelectEmployeesForInviteGroupActivity::class.java, started.intent).setup().get()
        TestSupport.awaitUntil { findText(root(picker), "Eko Santoso") != null }
        // People already in the group are left out of the picker.
        assertFalse(texts(root(picker)).contains("Chen Wei"))
        clickText(root(picker).findViewById(R.id.recycler_view_employees), "Eko Santoso")
        picker.findViewById<View>(R.id.button_next).performClick()
        assertTrue(picker.isFinishing)

        // Hands the picker's result code and data back to the members screen, which then sends the
        // invitation.
        shadowOf(members).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // User 14 is the colleague picked above.
        TestSupport.awaitUntil { ids(101, "member_ids").contains(14) }
        TestSupport.awaitUntil { findText(list(members), "Eko Santoso") != null }
    }

    /** The people the list holds, in order (rows scrolled out of view too). */
    private fun names(list: RecyclerView): List<String> {
        val adapter = list.adapter as GroupMembersSectionAdapterV2
        // Header items give no name, so mapNotNull drops them.
        return (0 until adapter.itemCount).mapNotNull { adapter.getItem(it)?.memberViewModel?.fullName?.get() }
    }

    /** The list's rows in order: people by name, section headers as "#". */
    private fun rows(list: RecyclerView): List<String> {
        val adapter = list.adapter as GroupMembersSectionAdapterV2
        // An item without a member name is a section header and shows as "#".
        return (0 until adapter.itemCount).mapNotNull { adapter.getItem(it)?.let { item -> item.memberViewModel?.fullName?.get() ?: "#" } }
    }

    private fun rowButton(activity: Activity, name: String, button: Int): View {
        var row: View = findText(root(activity), name)!!
        while (row.findViewById<View>(button) == null) row = row.parent as View
        return row.findViewById(button)
    }
}
