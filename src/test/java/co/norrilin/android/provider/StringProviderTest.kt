/*
 * Checks where StringProvider gets a key's text. With no stored user it comes from the bundled
 * strings, or else is the key itself. With a stored user and organisation, the server's strings
 * replace the bundled ones once the sync saves lastModified. Each test gets a fresh stub server
 * from TestSupport, stopped afterwards.
 */
package co.norrilin.android.provider

import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.repository.Repository
import co.norrilin.android.util.Prefs
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class StringProviderTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun bundledFallbackThenKeyItself() {
        // The application's start set the provider up; with no stored user there is no sync.
        val strings = StringProvider.getInstance()
        assertEquals("Please wait...", strings.getString("PleaseWait"))
        assertEquals("No such key here", strings.getString("No such key here"))
    }

    @Test
    fun serverStringsOfTheStoredUsersOrganisationWin() {
        // With an organisation name and a user object in Hawk, the fresh init has a user whose
        // strings it can sync.
        Hawk.put("org_name", "acme")
        Hawk.put("user_object", """{"id":10,"organization":{"id":1,"team_name":"acme"}}""")
        StringProvider.init(Happy5Application.getInstance(), Repository())

        // lastModified becomes non-empty only once the sync has stored the server's strings, so
        // the reads below wait for it.
        TestSupport.awaitUntil { Prefs.getString("lastModified", "") != "" }
        val strings = StringProvider.getInstance()
        assertEquals("Okay", strings.getString("OK"))
        // PleaseWait had a bundled text in the first test; the server's text now replaces it.
        assertEquals("One moment...", strings.getString("PleaseWait"))
        assertEquals("Something went wrong", strings.getString("MessageSometingWrong"))
        // The stored timestamp is the server's own value, not the time of the sync.
        assertEquals("2026-12-01T08:00:00Z", Prefs.getString("lastModified", ""))
    }
}
