/*
 * Lists the user's conversations and opens the chat screen for a tapped one. The view model gets
 * this screen as its navigator in onCreate and reloads on every onResume. It then calls
 * showLoading, followed by showConversations or showEmpty. Each of these resets the adapter before
 * putting it into the new state, so only one state is visible at a time. ListConversationsModule
 * supplies the view model for injection.
 */
package co.norrilin.android.v2.ui.listconversations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.V2ActivityListConversationsBinding
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.model.Conversation
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.conversation.ConversationActivity
import co.norrilin.android.v2.ui.listconversations.adapter.ItemListConversationViewModel
import co.norrilin.android.v2.ui.listconversations.adapter.ListConversationsAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.culture.reconnect.R

import dagger.Module
import dagger.Provides

import javax.inject.Inject

/** The user's chat conversations; a tap opens one. */
class ListConversationsActivity : BaseActivity<V2ActivityListConversationsBinding, ListConversationsViewModel>(),
        ListConversationsNavigator, ListConversationsAdapter.Callback {

    @Inject
    override lateinit var viewModel: ListConversationsViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_list_conversations

    private val adapter = ListConversationsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator must be set before the first load, which onResume starts right after
        // onCreate.
        viewModel.setNavigator(this)
        // The content is attached to the bound root first; the toolbar and recycler lookups below
        // depend on it.
        layoutInflater.inflate(R.layout.content_list_conversations, viewDataBinding.root as ViewGroup, true)
        setToolbar(findViewById<Toolbar>(R.id.toolbar_real))
        showBackButton()
        supportActionBar?.title = stringProvider.getString("Messages")
        val list = findViewById<RecyclerView>(R.id.recycler_view_conversations)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Row taps come back through onConversationClick with the tapped conversation.
        adapter.setListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen, so changes made in a chat show up when coming
        // back.
        viewModel.loadConversations()
    }

    override fun showLoading() {
        // Reset first so the loading row does not stack on a previous list or empty state.
        adapter.resetState()
        adapter.showLoadingState()
    }

    override fun showConversations(items: List<ItemListConversationViewModel>) {
        adapter.resetState()
        adapter.addItems(items)
    }

    override fun showEmpty() {
        adapter.resetState()
        adapter.showEmptyState()
    }

    override fun onConversationClick(conversation: Conversation) {
        startActivity(ConversationActivity.createIntent(this, conversation.id))
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ListConversationsActivity::class.java)
    }
}

/**
 * Supplies ListConversationsViewModel, built from the data manager and scheduler provider, for
 * injection into the activity.
 */
@Module
class ListConversationsModule {
    @Provides
    fun provideListConversationsViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): ListConversationsViewModel {
        return ListConversationsViewModel(dataManager, schedulerProvider)
    }
}
