/*
 * Callbacks the general feed's view model makes to its screen: the toolbar title taken from the
 * group name, and the tabs to show.
 */
package co.norrilin.android.v2.ui.feed.group.general

import co.norrilin.android.model.datamodel.GroupDataModel
import co.norrilin.android.v2.ui.base.BaseNavigator

interface GeneralFeedNavigator : BaseNavigator {
    fun setToolbarTitle(name: String)

    fun showFeedTabs(feedTabsConfig: ArrayList<GroupDataModel.FeedTabsConfig>)
}
