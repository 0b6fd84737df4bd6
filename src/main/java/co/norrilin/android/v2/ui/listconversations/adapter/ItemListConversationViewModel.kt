package co.norrilin.android.v2.ui.listconversations.adapter

import androidx.databinding.ObservableField

import co.norrilin.android.v2.data.model.Conversation

/** One conversation row: who it is with and the last thing said. */
class ItemListConversationViewModel(val conversation: Conversation) {
    val name = ObservableField<String>(conversation.name ?: "")
    val lastMessage = ObservableField<String>(conversation.lastMessage ?: "")
    val picture = ObservableField<String?>(conversation.picture)
}
