/*
 * Drives the main screen's Colleagues tab in Robolectric against a stub server that is started
 * before each test and stopped after it. Each test signs in, opens main, switches to the tab and
 * waits for a seeded name to appear. It then types a query into the search field. The check is
 * either that the list narrows to one match whose row starts the profile screen with that user's
 * id, or that the empty-state text appears.
 */
package co.norrilin.android.v2.ui.listcolleagues

import android.view.View
import android.widget.EditText
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.clickText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.findText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.openMain
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.texts
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.culture.reconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The Colleagues tab of the main screen: the organisation's people, searched by name. */
@RunWith(RobolectricTestRunner::class)
class ListColleaguesScreenTest {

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
     * The tab label's parent is clicked because the label text itself carries no click listener.
     * The wait for a known seeded name keeps later assertions from running against a list that is
     * still loading.
     */
    private fun openColleagues(): MainActivity {
        TestSupport.signIn()
        val main = openMain()
        (findText(main.window.decorView, "Colleagues")!!.parent as View).performClick()
        TestSupport.awaitUntil { findText(main.window.decorView, "Ana Lopez") != null }
        return main
    }

    @Test
    fun theColleaguesTabListsThePeopleAndASearchByNameNarrowsItToOneWhoseProfileOpens() {
        val main = openColleagues()
        main.findViewById<EditText>(R.id.etSearchColleague).setText("chen")
        // Waiting for a non-matching name to vanish, as well as for the match to appear, proves
        // the filter was applied rather than the unfiltered first load still showing.
        TestSupport.awaitUntil { findText(main.window.decorView, "Ana Lopez") == null && findText(main.window.decorView, "Chen Wei") != null }
        val shown = texts(main.window.decorView)
        assertFalse(shown.toString(), shown.contains("Ben Okafor"))

        clickText(main.window.decorView, "Chen Wei")
        TestSupport.awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val profile = shadowOf(main).nextStartedActivity
        assertEquals(UserProfileV2Activity::class.java.name, profile.component!!.className)
        // 12 is the id the stub data gives the matched colleague. getIntExtra returns the -1
        // default when the extra is absent, so a missing extra fails here.
        assertEquals(12, profile.getIntExtra("user_id", -1))
    }

    @Test
    fun aSearchThatFindsNobodyShowsTheEmptyState() {
        val main = openColleagues()
        main.findViewById<EditText>(R.id.etSearchColleague).setText("nobody by this name")
        TestSupport.awaitUntil { findText(main.window.decorView, "No colleague found") != null }
    }
}
