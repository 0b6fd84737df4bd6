/*
 * Screen side of the conversation list: per load, showLoading comes first, then showConversations
 * or showEmpty.
 */
package co.norrilin.android.v2.ui.listconversations

import co.norrilin.android.v2.ui.base.BaseNavigator
import co.norrilin.android.v2.ui.listconversations.adapter.ItemListConversationViewModel

interface ListConversationsNavigator : BaseNavigator {
    fun showLoading()

    fun showConversations(items: List<ItemListConversationViewModel>)

    fun showEmpty()
}
