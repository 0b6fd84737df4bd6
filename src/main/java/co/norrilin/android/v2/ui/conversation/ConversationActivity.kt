/*
 * The activity builds its UI by hand from views in its layout, with no view model. Both loading
 * and sending go through chat(), which fetches and saves a chat token first when none is saved,
 * then call the chat service on the io scheduler. Results are handled on the main thread, and
 * errors become a short toast. All requests share one CompositeDisposable that is cleared in
 * onDestroy. Messages are loaded once at creation, and a sent message is appended to the list from
 * the server's reply.
 */
package co.norrilin.android.v2.ui.conversation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.data.model.Message
import co.norrilin.android.v2.data.remote.ApiChatHelper
import co.norrilin.android.v2.data.remote.ApiService
import co.norrilin.android.v2.data.remote.request.SendMessageRequest
import co.norrilin.android.v2.util.ErrorUtil
import co.norrilin.culture.reconnect.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A direct-message conversation, opened by its id (from the conversation list, a push message or
 * a colleague's "message" action): its messages, oldest first, and a box to send one. The chat
 * server is reached with the chat token (ApiChatHelper), fetched first when none is saved.
 */
class ConversationActivity : AppCompatActivity() {

    /**
     * Read from the intent on each access. Without the extra it is -1, and requests are still made
     * with that id.
     */
    val conversationId: Int
        get() = intent.getIntExtra(EXTRA_CONVERSATION_ID, -1)

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversation_id"

        fun createIntent(context: Context?, conversationId: Int): Intent {
            return Intent(context, ConversationActivity::class.java)
                    .putExtra(EXTRA_CONVERSATION_ID, conversationId)
        }
    }

    private val disposables = CompositeDisposable()
    /**
     * Built here from the application context rather than injected.
     */
    private lateinit var dataManager: AppDataManager
    private lateinit var adapter: MessageAdapter
    private lateinit var empty: TextView
    private lateinit var input: EditText
    private lateinit var send: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v2_conversation_content)
        val strings = StringProvider.getInstance()
        dataManager = AppDataManager(applicationContext)
        setSupportActionBar(findViewById<Toolbar>(R.id.conversation_toolbar))
        supportActionBar?.apply {
            title = strings.getString("Message")
            setDisplayHomeAsUpEnabled(true)
        }
        empty = findViewById(R.id.conversation_empty)
        empty.text = strings.getString("No messages yet")
        // Hidden until the first load tells whether there are messages.
        empty.visibility = View.GONE
        adapter = MessageAdapter(this)
        findViewById<ListView>(R.id.conversation_messages).adapter = adapter
        input = findViewById(R.id.conversation_input)
        input.hint = strings.getString("Write a message")
        send = findViewById(R.id.conversation_send)
        send.text = strings.getString("Send")
        send.setOnClickListener { sendMessage() }
        loadMessages()
    }

    /** The chat server's service, once a chat token is saved. */
    private fun chat(): Observable<ApiService> {
        // With a saved token the service comes back at once. Otherwise the token request runs
        // first and is saved before the service is emitted, so later calls skip that fetch.
        if (dataManager.savedChatToken.isNotEmpty()) return Observable.just(ApiChatHelper.instance())
        return dataManager.chatToken.map {
            dataManager.saveChatToken(it.data)
            ApiChatHelper.instance()
        }
    }

    private fun loadMessages() {
        // The token fetch, if needed, and the message request run in sequence on the io scheduler.
        disposables.add(chat().flatMap { it.getMessages(conversationId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    adapter.clear()
                    // The list is replaced, not appended. Null data gives an empty list, which
                    // then shows the empty label.
                    adapter.addAll(response.data ?: ArrayList())
                    empty.visibility = if (adapter.isEmpty) View.VISIBLE else View.GONE
                }, { showError(it) }))
    }

    private fun sendMessage() {
        val text = input.text.toString().trim()
        // Blank input such as "   " trims to "" and sends nothing.
        if (text.isEmpty()) return
        // Disabled until the reply or the error, so a second tap can't send the same text twice.
        send.isEnabled = false
        disposables.add(chat().flatMap { it.sendMessage(conversationId, SendMessageRequest(text)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    send.isEnabled = true
                    // Only cleared on success, so a failed send keeps the text for another try.
                    input.setText("")
                    // The reply's message goes at the end, which keeps oldest-first order. Null
                    // data adds nothing, yet the empty label is still hidden.
                    response.data?.let { adapter.add(it) }
                    empty.visibility = View.GONE
                }, {
                    send.isEnabled = true
                    showError(it)
                }))
    }

    private fun showError(throwable: Throwable) {
        Toast.makeText(this, ErrorUtil.getErrorMessage(throwable), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Clearing disposes in-flight requests, so no callback touches the views after destroy.
        disposables.clear()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** A row per message: the sender's name over the text. */
    private class MessageAdapter(context: Context) : ArrayAdapter<Message>(context, android.R.layout.simple_list_item_2, android.R.id.text1) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The base adapter inflates the two-line row and fills text1 from the item's toString.
            // The next lines overwrite both texts.
            val view = super.getView(position, convertView, parent)
            val message = getItem(position)!!
            view.findViewById<TextView>(android.R.id.text1).text = message.senderName
            view.findViewById<TextView>(android.R.id.text2).text = message.text
            return view
        }
    }
}
