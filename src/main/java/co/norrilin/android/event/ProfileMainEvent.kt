package co.norrilin.android.event

import co.norrilin.android.viewmodel.UserProfileViewModel

/**
 * The same as ProfileEvent, for profile screens opened outside the main screen.
 */
class ProfileMainEvent(
        private val userProfile: UserProfileViewModel?,
        private val origin: String?,
        private val profileTag: String?
) {
    fun getUserProfile(): UserProfileViewModel? {
        return userProfile
    }

    fun getOrigin(): String? {
        return origin
    }

    fun getProfileTag(): String? {
        return profileTag
    }
}
