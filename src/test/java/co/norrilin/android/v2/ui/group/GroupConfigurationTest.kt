/*
 * Robolectric tests of the owner's configuration screen for the group opened as "Design". The
 * screen is reached from that group's information. The tests edit the group's visibility and
 * information and delete it after confirming. Each change is checked against the group the stub
 * server stores.
 */
package co.norrilin.android.v2.ui.group

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.group.GroupConfigurationActivity
import co.norrilin.android.v2.ui.group.CreateGroupTest.Companion.field
import co.norrilin.android.v2.ui.group.CreateGroupTest.Companion.tapAction
import co.norrilin.android.v2.ui.group.GroupDetailTest.Companion.next
import co.norrilin.android.v2.ui.group.GroupDetailTest.Companion.openInformation
import co.norrilin.android.v2.ui.group.GroupDetailTest.Companion.root
import co.norrilin.android.v2.ui.group.name.GroupNameActivity
import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityActivity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.clickText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.findText
import co.norrilin.culture.reconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** A group's configuration, which its owner opens from its information: visibility, information, deletion. */
@RunWith(RobolectricTestRunner::class)
class GroupConfigurationTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Re-read from the server on every call, so it reflects the latest change. first throws if no
     * stored group has id 101. The tests expect this group to be the one opened as "Design".
     */
    private fun design() = TestSupport.stored(server, "groups").first { it.get("id").asInt == 101 }

    /**
     * Signs in first and then opens the configuration from the group's information.
     */
    private fun openConfiguration(): GroupConfigurationActivity {
        TestSupport.signIn()
        val info = openInformation("Design")
        info.findViewById<View>(R.id.frame_group_configuration).performClick()
        return next(info) as GroupConfigurationActivity
    }

    @Test
    fun theOwnerEditsTheGroupsVisibilityAndInformation() {
        val configuration = openConfiguration()
        configuration.findViewById<View>(R.id.frame_edit_group_visibility).performClick()
        val visibility = next(configuration) as GroupVisibilityActivity
        clickText(root(visibility), "Open Group")
        // Waits for the visibility step to close before reading the stored type.
        TestSupport.awaitUntil { visibility.isFinishing }
        assertEquals("open", design().get("group_type").asString)

        configuration.findViewById<View>(R.id.frame_edit_group_information).performClick()
        val information = next(configuration) as GroupNameActivity
        val name = field(information, "Name your group…")
        // The form opens filled with the group's current name.
        assertEquals("Design", name.text.toString())
        name.setText("Design team")
        field(information, "Describe your group…").setText("Pixels, people and type.")
        tapAction(information, "Save")
        TestSupport.awaitUntil { information.isFinishing }
        assertEquals("Design team", design().get("name").asString)
        assertEquals("Pixels, people and type.", design().get("description").asString)
    }

    @Test
    fun theOwnerDeletesTheGroupAfterConfirming() {
        val configuration = openConfiguration()
        configuration.findViewById<View>(R.id.text_view_delete_group).performClick()
        // The delete tap shows a confirmation, and only its positive button goes on to delete.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        TestSupport.awaitUntil { shadowOf(configuration).peekNextStartedActivity() != null }
        // After deletion the main screen is started.
        assertEquals(MainActivity::class.java.name, shadowOf(configuration).nextStartedActivity.component!!.className)
        // The group is still stored but flagged as deleted, since design() still finds it.
        assertTrue(design().get("deleted").asBoolean)
    }
}
