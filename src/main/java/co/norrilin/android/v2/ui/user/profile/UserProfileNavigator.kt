/*
 * Defines the callbacks through which UserProfileViewModel drives its screen: it passes loaded
 * profile data with skill and behavior flags, asks for dialogs, editors and reloads, toggles the
 * red counter and hands over a created conversation to open.
 */
package co.norrilin.android.v2.ui.user.profile

import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.data.model.Conversation
import co.norrilin.android.v2.ui.base.BaseNavigator
import co.norrilin.android.viewmodel.UserProfileViewModel as UserProfileModel

interface UserProfileNavigator : BaseNavigator {
    fun showSettings()
    fun refreshProfile()
    fun showProfile(
        recognition: Boolean,
        behavioral: Boolean,
        profile: UserProfileModel,
        userData: UserDataModel
    )

    fun showRedCounter(shouldShow: Boolean)
    fun showEditDetails(profilePictureUrl: String?, fullName: String?, title: String?)
    fun showFullPicture()
    fun showCallDialog()
    fun openConversation(conversation: Conversation)
}
