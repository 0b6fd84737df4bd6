package co.norrilin.android.event

import co.norrilin.android.viewmodel.UserProfileViewModel

/**
 * A loaded profile, with the two query values it was loaded for.
 */
class ProfileEvent(
        private val profile: UserProfileViewModel?,
        private val origin: String?,
        private val profileTag: String?
) {
    fun getProfile(): UserProfileViewModel? {
        return profile
    }

    fun getUserProfile(): UserProfileViewModel? {
        return profile
    }

    fun getOrigin(): String? {
        return origin
    }

    fun getProfileTag(): String? {
        return profileTag
    }
}
