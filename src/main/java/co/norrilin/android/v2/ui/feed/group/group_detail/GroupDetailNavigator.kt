/*
 * Screen callbacks the group detail view model calls to open sub-screens, refresh menus and signal
 * loaded data.
 */
package co.norrilin.android.v2.ui.feed.group.group_detail

import co.norrilin.android.v2.ui.base.BaseNavigator

interface GroupDetailNavigator : BaseNavigator {

    fun openMembers()

    fun refreshMenu()

    fun openPosts()

    fun openInvite()

    fun openGroupInfo()

    fun onGroupDataLoaded()
}
