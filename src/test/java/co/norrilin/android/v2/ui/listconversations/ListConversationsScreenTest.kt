/*
 * Exercises the conversation list and a single conversation in Robolectric against a stub server
 * started and stopped around each test. The first test walks the whole path. The list loads, and
 * tapping a row yields the start intent for the conversation screen. That intent is fed into a
 * newly built ConversationActivity, and a message is sent and read back from the server's stored
 * messages. The list is then paused and resumed to check that it refreshes. The second test signs
 * in as an account without conversations and expects the empty-state text.
 */
package co.norrilin.android.v2.ui.listconversations

import android.widget.EditText
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.ui.conversation.ConversationActivity
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.clickText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.findText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.texts
import co.norrilin.culture.reconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The chat: the user's conversations (the main screen's chat action opens them), one conversation, sending in it. */
@RunWith(RobolectricTestRunner::class)
class ListConversationsScreenTest {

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
    fun aConversationOpensFromTheListAndAMessageSentInItIsStored() {
        TestSupport.signIn()
        val controller = Robolectric.buildActivity(ListConversationsActivity::class.java).setup()
        val list = controller.get()
        TestSupport.awaitUntil { findText(list.window.decorView, "Ana Lopez") != null }
        assertTrue(texts(list.window.decorView).contains("See you at the retro"))
        clickText(list.window.decorView, "Ana Lopez")
        // Robolectric records activity starts instead of performing them, so the intent is taken
        // from the shadow and the conversation screen is built by hand from it below.
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component!!.className)

        val chat = Robolectric.buildActivity(ConversationActivity::class.java, opened).setup().get()
        TestSupport.awaitUntil { findText(chat.window.decorView, "See you at the retro") != null }
        chat.findViewById<EditText>(R.id.conversation_input).setText("Thanks, see you there")
        chat.findViewById<android.view.View>(R.id.conversation_send).performClick()
        // The messages collection already holds one seeded message, so a size of 2 means the send
        // reached the server, and the new message is then the last entry.
        TestSupport.awaitUntil { TestSupport.stored(server, "messages").size == 2 }
        val sent = TestSupport.stored(server, "messages").last()
        assertEquals("Thanks, see you there", sent.get("text").asString)
        assertEquals(1, sent.get("conversation_id").asInt)
        // 1 is the conversation opened from the list and 11 is the account signIn() uses by
        // default.
        assertEquals(11, sent.get("sender_id").asInt)
        // Back on the list, the conversation shows the message as its last.
        controller.pause().resume()
        TestSupport.awaitUntil { findText(list.window.decorView, "Thanks, see you there") != null }
    }

    @Test
    fun aUserWithNoConversationsSeesTheEmptyState() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val list = Robolectric.buildActivity(ListConversationsActivity::class.java).setup().get()
        TestSupport.awaitUntil { findText(list.window.decorView, "No conversations yet") != null }
    }
}
