/*
 * Declares the screen actions MainViewModel asks its host to perform: opening screens, showing
 * group join and share views, updating the notification badge, and presenting About Us data and
 * FAB options.
 */
package co.norrilin.android.v2.ui.main

import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.model.datamodel.FabModel
import co.norrilin.android.v2.data.model.share.SharePayload
import co.norrilin.android.v2.ui.base.BaseNavigator
import co.norrilin.android.viewmodel.AboutUsViewModel

import java.util.ArrayList

interface MainNavigator : BaseNavigator {

    fun updateNotificationBadge(count: Int)

    fun showNotificationBadge(count: Int)

    fun openSearch()

    fun openMenu()

    fun openDrawer()

    fun openNotifications()

    fun openFeed()

    fun openFabChooser()

    fun showJoinGroupPrompt(sharePayload: SharePayload)

    fun showShareGroup(sharePayload: SharePayload)

    fun setCultureSwitchVisible(visible: Boolean)

    fun showAboutUs(aboutUsViewModel: AboutUsViewModel)

    fun showAboutUsData(data: AboutUsDataModel)

    /**
     * Receives the FabModel list in the order of the feature config's allowed post types.
     */
    fun showFabOptions(fabItems: ArrayList<FabModel>)

}
