package co.norrilin.android.ui.feeling

import android.content.Intent
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.ui.main.MainScreenTest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FeelingDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        TestSupport.signIn()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aFeelingPostShowsItsAuthorFeelingAndComments() {
        val intent = Intent(Happy5Application.getInstance(), FeelingDetailActivity::class.java).putExtra("id", 4)
        val screen = Robolectric.buildActivity(FeelingDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Dina Park") != null }
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Dina Park", "HAPPY", "General")))
    }
}
