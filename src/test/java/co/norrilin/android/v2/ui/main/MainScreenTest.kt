package co.norrilin.android.v2.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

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

    @Test
    fun theMainScreenOpensOnTheHomeTabWithTheActiveSurvey() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(Happy5Application.getInstance())).setup().get()
        var shown = emptyList<String>()
        repeat(40) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Weekly pulse", "Home", "Activities", "Colleagues")))
    }
}
