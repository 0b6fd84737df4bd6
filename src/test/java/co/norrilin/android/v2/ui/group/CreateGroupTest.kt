/*
 * Robolectric tests of group creation. The flow starts from home's "Close Friends?" card, goes to
 * a visibility choice and then to the name step. Each test checks the groups stored by the stub
 * server and what the next screen shows. The companion's field and tapAction are shared with the
 * group configuration tests. Each test calls signIn itself because setUp only starts the server.
 */
package co.norrilin.android.v2.ui.group

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity
import co.norrilin.android.v2.ui.group.GroupDetailTest.Companion.next
import co.norrilin.android.v2.ui.group.GroupDetailTest.Companion.root
import co.norrilin.android.v2.ui.group.name.GroupNameActivity
import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityActivity
import co.norrilin.android.v2.ui.main.MainScreenTest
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Creating a group from home's create-group card: its visibility, then its name. */
@RunWith(RobolectricTestRunner::class)
class CreateGroupTest {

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
        /**
         * Searches the view tree depth first from the activity's root and returns the first
         * EditText whose hint equals the given text exactly. The sequence is lazy, so it stops at
         * the first match. It throws an AssertionError naming the hint when none is found.
         */
        fun field(activity: Activity, hint: String): EditText {
            fun find(view: View): EditText? = if (view is EditText && view.hint?.toString() == hint) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
            return find(root(activity)) ?: throw AssertionError("no field '$hint'")
        }

        /** The toolbar's text action (Create, Save). */
        fun tapAction(activity: Activity, label: String) {
            // Waits until the label is on screen, then clicks it.
            TestSupport.awaitUntil { findText(root(activity), label) != null }
            clickText(root(activity), label)
        }
    }

    /**
     * Opens the name step after choosing the given visibility, and checks that the visibility step
     * closes once the name step opens.
     */
    private fun openNameStep(visibility: String): GroupNameActivity {
        val main = MainScreenTest.openMain()
        val home = main.findViewById<View>(R.id.main_container)
        TestSupport.awaitUntil { findText(home, "Close Friends?") != null }
        clickText(home, "Close Friends?")
        val visibilityStep = next(main) as GroupVisibilityActivity
        TestSupport.awaitUntil { findText(root(visibilityStep), visibility) != null }
        clickText(root(visibilityStep), visibility)
        val nameStep = next(visibilityStep) as GroupNameActivity
        assertTrue(visibilityStep.isFinishing)
        return nameStep
    }

    /**
     * Exact name match; callers use single(), which fails on none or on more than one.
     */
    private fun groupsNamed(name: String) = TestSupport.stored(server, "groups").filter { it.get("name").asString == name }

    @Test
    fun aGroupIsCreatedThroughItsVisibilityAndNameAndOpens() {
        TestSupport.signIn()
        val nameStep = openNameStep("Closed Group")
        field(nameStep, "Name your group…").setText("Book club")
        field(nameStep, "Describe your group…").setText("Reading together")
        tapAction(nameStep, "Create")

        val detail = next(nameStep) as GroupDetailV2Activity
        val created = groupsNamed("Book club").single()
        // Choosing "Closed Group" is stored as the group_type "closed".
        assertEquals("closed", created.get("group_type").asString)
        assertEquals("Reading together", created.get("description").asString)
        // The new group's detail shows its name, its visibility and a single member.
        TestSupport.awaitUntil { texts(root(detail)).containsAll(listOf("Book club", "Closed Group", "1 Members")) }
    }

    @Test
    fun aGroupWithoutANameIsRefused() {
        TestSupport.signIn()
        val nameStep = openNameStep("Open Group")
        // A name of spaces only counts as empty.
        field(nameStep, "Name your group…").setText("   ")
        field(nameStep, "Describe your group…").setText("No name")
        tapAction(nameStep, "Create")

        TestSupport.awaitUntil { texts(root(nameStep)).contains("Group name can't be empty") }
        // On refusal the name step stays open and starts nothing. No group with this description
        // is stored.
        assertFalse(nameStep.isFinishing)
        assertEquals(null, shadowOf(nameStep).peekNextStartedActivity())
        assertTrue(TestSupport.stored(server, "groups").none { it.get("description")?.asString == "No name" })
    }
}
