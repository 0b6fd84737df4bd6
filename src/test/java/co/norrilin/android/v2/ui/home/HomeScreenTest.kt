/*
 * Robolectric tests of the main screen's home tab against a stub server started fresh for each
 * test. Each test signs in, opens main with MainScreenTest.openMain and waits for home content. It
 * then acts and checks the views, the intents started, or the server's data through Repository.
 * homeOf narrows every text search to the main container. pullToRefresh calls the refresh listener
 * taken from a private field, because a pull's end needs drawn frames.
 */
package co.norrilin.android.v2.ui.home

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.repository.Repository
import co.norrilin.android.ui.selection.SelectGroupForRecognitionActivity
import co.norrilin.android.util.ColorUtil
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.feed.post_type.PostTypeFeedV2Activity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.clickText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.findText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.texts
import co.norrilin.android.v2.ui.survey.list.PulseSurveyListPageActivity
import co.norrilin.culture.reconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The home tab of the main screen: its group grid, pull to refresh and highlights. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun homeOf(main: MainActivity): View = main.findViewById(R.id.main_container)

    /**
     * The end of a pull on the home list: the layout hands the gesture to its refresh listener once
     * its spinner has settled, which needs drawn frames; here the listener the binding gave it is called.
     */
    private fun pullToRefresh(main: MainActivity) {
        // The scroll view's parent must be the refresh layout, or the cast fails.
        val refresh = main.findViewById<ViewGroup>(R.id.homeScroll).parent as SwipeRefreshLayout
        // Reads a private field by reflection; it is null until a listener is set, which makes the
        // cast fail.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun dismissButtonOf(card: View): View {
        var cell: View = card
        // Climbs from the card's text to the cell holding the dismiss button.
        while (cell.findViewById<View>(R.id.btnDismiss) == null) cell = cell.parent as View
        return cell.findViewById(R.id.btnDismiss)
    }

    @Test
    fun aDismissedCreateGroupCardStaysGoneAfterTheHomeReloads() {
        TestSupport.signIn()
        val main = MainScreenTest.openMain()
        TestSupport.awaitUntil { findText(homeOf(main), "Close Friends?") != null }
        dismissButtonOf(findText(homeOf(main), "Close Friends?")!!).performClick()
        TestSupport.awaitUntil { findText(homeOf(main), "Close Friends?") == null }

        // A second main screen loads home again. Waiting for another card first ensures the
        // absence below is checked on a loaded home.
        val again = MainScreenTest.openMain()
        TestSupport.awaitUntil { texts(homeOf(again)).contains("Same Project?") }
        assertFalse(texts(homeOf(again)).contains("Close Friends?"))
    }

    @Test
    fun pullingToRefreshReloadsTheGroups() {
        TestSupport.signIn()
        val main = MainScreenTest.openMain()
        TestSupport.awaitUntil { texts(homeOf(main)).contains("Design") }
        // Leaves group 101 through the repository, behind the screen's back, so only a refresh can
        // show the change.
        Repository().leaveGroup(101).blockingFirst()

        pullToRefresh(main)
        // General still showing confirms that the list reloaded rather than emptied.
        TestSupport.awaitUntil { texts(homeOf(main)).let { it.contains("General") && !it.contains("Design") } }
    }

    @Test
    fun tappingAHighlightMarksItViewedAndOpensThePost() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        val main = MainScreenTest.openMain()
        val caption = "Welcome to our new culture space! #welcome #teamwork"
        TestSupport.awaitUntil { findText(homeOf(main), caption) != null }
        clickText(homeOf(main), caption)

        TestSupport.awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(ThoughtDetailV2Activity::class.java.name, detail.component!!.className)
        // The post's id travels as the "id" extra.
        assertEquals(1, detail.getIntExtra("id", -1))
        // Polls until user 10, the signed-in account, is among post 1's viewers.
        TestSupport.awaitUntil { Repository().getViewers(1).blockingFirst().data!!.any { it.id == 10 } }
    }

    @Test
    fun viewAllAndTheCategoryEntriesOpenTheirScreens() {
        TestSupport.signIn()
        val main = MainScreenTest.openMain()
        TestSupport.awaitUntil { findText(homeOf(main), "Give Recognition") != null }
        // The linked map keeps the entries in tap order; -1 means that the screen gets no
        // post_type extra.
        val expected = linkedMapOf(
                "View All" to (PulseSurveyListPageActivity::class.java.name to -1),
                "Recognition" to (PostTypeFeedV2Activity::class.java.name to 4),
                "Survey" to (PostTypeFeedV2Activity::class.java.name to 5),
                "Feeling" to (PostTypeFeedV2Activity::class.java.name to 3),
                "Give Recognition" to (SelectGroupForRecognitionActivity::class.java.name to -1))
        for ((entry, screen) in expected) {
            clickText(homeOf(main), entry)
            // Read without waiting, so each entry's start must already be queued when clickText
            // returns.
            val started = shadowOf(main).nextStartedActivity
            // Class and post type are compared as a pair, with the entry as the failure message.
            assertEquals(entry, screen, started.component!!.className to started.getIntExtra("post_type", -1))
        }
    }

    @Test
    fun answerNowShowsWhiteOnTheSurveyCardsPrimaryColouredButton() {
        TestSupport.signIn()
        val main = MainScreenTest.openMain()
        TestSupport.awaitUntil { findText(homeOf(main), "Answer Now") != null }
        val button = findText(homeOf(main), "Answer Now") as TextView
        assertNotNull(button.background)
        // The button's tint, not its background drawable, carries the primary colour.
        assertEquals(ColorUtil.primaryColor(main), button.backgroundTintList!!.defaultColor)
        assertEquals(Color.WHITE, button.currentTextColor)
    }
}
