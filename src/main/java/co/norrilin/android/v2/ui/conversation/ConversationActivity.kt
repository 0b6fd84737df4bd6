package co.norrilin.android.v2.ui.conversation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import co.norrilin.android.provider.StringProvider
import co.norrilin.culture.reconnect.R

/**
 * A direct-message conversation, opened by its id (from a push message or a colleague's
 * "message" action). Only the screen and its id are here: no caller names the chat calls that
 * would load or send its messages.
 */
class ConversationActivity : AppCompatActivity() {

    val conversationId: Int
        get() = intent.getIntExtra(EXTRA_CONVERSATION_ID, -1)

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversation_id"

        fun createIntent(context: Context?, conversationId: Int): Intent {
            return Intent(context, ConversationActivity::class.java)
                    .putExtra(EXTRA_CONVERSATION_ID, conversationId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v2_conversation_content)
        val strings = StringProvider.getInstance()
        setSupportActionBar(findViewById<Toolbar>(R.id.conversation_toolbar))
        supportActionBar?.apply {
            title = strings.getString("Message")
            setDisplayHomeAsUpEnabled(true)
        }
        findViewById<TextView>(R.id.conversation_empty).text = strings.getString("No messages yet")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
