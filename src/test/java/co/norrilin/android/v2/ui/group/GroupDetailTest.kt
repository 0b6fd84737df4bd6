package co.norrilin.android.v2.ui.group

import android.app.Activity
import android.content.Intent
import android.view.View
import co.norrilin.android.TestSupport
import co.norrilin.android.repository.Repository
import co.norrilin.android.ui.group.GroupInformationActivity
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** A group's detail screen, opened from a home cell: its header, its information, joining and leaving. */
@RunWith(RobolectricTestRunner::class)
class GroupDetailTest {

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
            TestSupport.awaitUntil { shadowOf(from).peekNextStartedActivity() != null }
            val intent: Intent = shadowOf(from).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        fun root(activity: Activity): View = activity.window.decorView

        /** Opens main and taps the group's cell on home; waits for the detail screen to show the group. */
        fun openGroup(name: String): GroupDetailV2Activity {
            val main = MainScreenTest.openMain()
            TestSupport.awaitUntil { findText(main.findViewById(R.id.main_container), name) != null }
            clickText(main.findViewById(R.id.main_container), name)
            val detail = next(main) as GroupDetailV2Activity
            TestSupport.awaitUntil { texts(root(detail)).contains("Members") && texts(root(detail)).any { it.endsWith(" Members") } }
            return detail
        }

        /** Opens the group from home, then its information screen, loaded. */
        fun openInformation(name: String): GroupInformationActivity {
            val detail = openGroup(name)
            detail.findViewById<View>(R.id.button_group_info).performClick()
            val info = next(detail) as GroupInformationActivity
            TestSupport.awaitUntil { info.findViewById<android.widget.TextView>(R.id.text_view_group_name).text.toString() == name }
            return info
        }
    }

    private fun group(id: Int) = server.store().all("groups").first { it.get("id").asInt == id }

    private fun ids(id: Int, key: String) = group(id).getAsJsonArray(key).map { it.asInt }

    @Test
    fun aHomeCellOpensTheGroupAndItsInformation() {
        TestSupport.signIn()
        val detail = openGroup("Design")
        val shown = texts(root(detail))
        assertTrue(shown.toString(), shown.containsAll(listOf("Design", "Closed Group", "2 Members")))
        assertFalse(detail.findViewById<View>(R.id.button_group_join).isShown)

        detail.findViewById<View>(R.id.button_group_info).performClick()
        val info = next(detail) as GroupInformationActivity
        TestSupport.awaitUntil { texts(root(info)).contains("Pixels and people.") }
        val about = texts(root(info))
        assertTrue(about.toString(), about.containsAll(listOf("Design", "2 Members")))
    }
}
