package co.norrilin.android.v2.ui.feed.detail.thought

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.databinding.V2ActivityThoughtDetailBinding
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ThoughtDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        TestSupport.signIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun texts(view: View): List<String> =
            listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && view.isShown }) +
                    ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    private fun stored(collection: String, id: Int): JsonObject = server.store().all(collection).first { it["id"].asInt == id }

    /** Post [id] opened the way BaseActivity.openDetail opens a thought, loaded with its comments. */
    private fun open(id: Int): ThoughtDetailV2Activity {
        val intent = ThoughtDetailV2Activity.buildIntent(Happy5Application.getInstance(), id, 0, false, false, 0)
        val screen = Robolectric.buildActivity(ThoughtDetailV2Activity::class.java, intent).setup().get()
        TestSupport.awaitUntil { screen.viewModel.feedModel.get() != null && !screen.viewModel.loadingComments.get() }
        return screen
    }

    private val ThoughtDetailV2Activity.binding get() = viewDataBinding as V2ActivityThoughtDetailBinding

    @Test
    fun aThoughtPostShowsItsTextAuthorAndCounts() {
        val screen = open(1)
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Welcome to our new culture space! #welcome #teamwork", "Ana Lopez",
                "2 Likes", "3 Comments", "3 Views", "Glad to be here!", "Thanks Ana Lopez for setting this up")))
    }

    @Test
    fun likeAndUnlikeChangeTheCountOnTheServer() {
        val screen = open(1)
        val love = screen.binding.footerAction.tvLove
        assertEquals("Liked", love.text.toString())

        love.performClick()
        TestSupport.awaitUntil { screen.binding.lovesCommentsBar.tvLovesTotal.text.toString() == "1 Likes" }
        assertEquals("Like", love.text.toString())
        assertEquals(listOf(12), stored("posts", 1)["lover_ids"].asJsonArray.map { it.asInt })

        love.performClick()
        TestSupport.awaitUntil { screen.binding.lovesCommentsBar.tvLovesTotal.text.toString() == "2 Likes" }
        assertEquals(setOf(11, 12), stored("posts", 1)["lover_ids"].asJsonArray.map { it.asInt }.toSet())
    }
}
