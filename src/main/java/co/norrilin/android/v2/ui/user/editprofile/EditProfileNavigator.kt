/*
 * Lets the view model ask the screen to open either picture-option dialog.
 */
package co.norrilin.android.v2.ui.user.editprofile

import co.norrilin.android.v2.ui.base.BaseNavigator

interface EditProfileNavigator : BaseNavigator {
    fun showProfilePictureOptions()
    fun showCoverPhotoOptions()
}
