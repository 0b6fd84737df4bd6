/*
 * A Robolectric test of the older profile fragment, hosted in a bare AppCompatActivity after the
 * stub server has started and Ben has signed in. It waits for the profile to load, opens the year
 * filter screen from the range control and picks last year's row. Then it waits for the fragment's
 * period label and received-recognition count to change.
 */
package co.norrilin.android.v2.ui.user

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.profile.MyProfileFragment
import co.norrilin.android.ui.profile.SelectFilterProfileActivity
import co.norrilin.culture.reconnect.R
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** The older profile page: picking a year reloads the profile with that year's counts. */
@RunWith(RobolectricTestRunner::class)
class MyProfileFilterTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        ProfileSupport.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun pickingAYearReloadsTheProfileForThatYear() {
        // Nothing in the app hosts this page; a plain activity does.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its views can be found on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MyProfileFragment()).commitNow()
        val received = host.findViewById<TextView>(R.id.frag_prof_recognition_receivedTF)
        TestSupport.awaitUntil { host.findViewById<TextView>(R.id.frag_prof_nameTV).text.toString() == "Ben Okafor" }
        // With the current period, the stub data gives one received recognition.
        assertEquals("1", received.text.toString())

        host.findViewById<View>(R.id.frag_prof_editRangeTF).performClick()
        val filter = Robolectric.buildActivity(SelectFilterProfileActivity::class.java,
                ProfileSupport.next(host, SelectFilterProfileActivity::class.java)).setup().get()
        val years = filter.findViewById<RecyclerView>(R.id.recyclerView)
        // Idling lays out the list; only rows that are laid out are searched, and first throws if
        // last year's row is not among them.
        ShadowLooper.idleMainLooper()
        // Last year is taken from today's date, so the expected label follows the clock.
        val lastYear = (DateTime().year - 1).toString()
        val row = (0 until years.childCount).map { years.getChildAt(it) }.first { it.findViewById<TextView>(R.id.label).text == lastYear }
        row.findViewById<View>(R.id.container).performClick()

        TestSupport.awaitUntil { host.findViewById<TextView>(R.id.text_view_select_month).text.toString() == lastYear }
        // For last year the stub data gives no received recognitions.
        TestSupport.awaitUntil { received.text.toString() == "0" }
    }
}
