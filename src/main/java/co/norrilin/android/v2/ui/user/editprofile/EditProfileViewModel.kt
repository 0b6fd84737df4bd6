/*
 * Loads the signed-in user's profile into observable fields that the layout binds, and saves it
 * back. The screen sets picked image uris through profilePictureUri() and coverPhotoUri(). On
 * save, each set uri is uploaded first, both uploads are zipped into one UpdateProfileRequest, and
 * only then is the update sent. Taps on the pictures only ask the navigator to show its options.
 */
package co.norrilin.android.v2.ui.user.editprofile

import android.net.Uri
import androidx.databinding.ObservableField
import co.norrilin.android.model.datamodel.PictureDataModel
import co.norrilin.android.model.datamodel.requestmodel.PictureRequestModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.UpdateProfileEvent
import co.norrilin.android.v2.data.remote.request.UpdateProfileRequest
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import io.reactivex.Observable

/**
 * The signed-in user's editable profile: first name, profile picture and cover photo. A cropped
 * picture is uploaded when the profile is saved.
 */
class EditProfileViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<EditProfileNavigator>(dataManager, schedulerProvider) {

    /**
     * Starts as empty text, and loadProfile fills it with the user's full name.
     */
    val firstName = ObservableField<String>("")
    val profilePictureUrl = ObservableField<String?>()
    val coverPhotoUrl = ObservableField<String?>()
    /**
     * Null until a picture is picked. While null, the save sends no profile picture.
     */
    private val profilePictureUri = ObservableField<Uri>()
    private val coverPhotoUri = ObservableField<Uri>()

    fun profilePictureUri(): ObservableField<Uri> = profilePictureUri

    fun coverPhotoUri(): ObservableField<Uri> = coverPhotoUri

    fun onProfilePictureClicked() {
        navigator?.showProfilePictureOptions()
    }

    fun onCoverPhotoClicked() {
        navigator?.showCoverPhotoOptions()
    }

    /**
     * Loads the user given by dataManager.userId.
     */
    fun loadProfile() {
        navigator?.showProgress()
        compositeDisposable.add(dataManager.getUserProfile(dataManager.userId, null, null)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    navigator?.hideProgress()
                    // A reply without data only hides the progress and leaves the fields as they
                    // were.
                    val user = it.data ?: return@subscribe
                    firstName.set(user.fullName)
                    profilePictureUrl.set(user.profilePicture?.secureUrl)
                    coverPhotoUrl.set(user.coverPicture?.secureUrl)
                }, {
                    navigator?.hideProgress()
                    navigator?.showError(getErrorMessage(it))
                }))
    }

    /**
     * Uploads the pictures picked since loading, then saves the name with them. Everyone showing
     * the profile reloads it through UpdateProfileEvent.
     */
    fun saveProfile() {
        // A null name counts as empty.
        val name = firstName.get() ?: ""
        if (name.isBlank()) {
            navigator?.showError(StringProvider.getInstance().getString("Shouldn't be empty"))
            return
        }
        navigator?.showProgress()
        // zip waits for both uploads. With neither picture picked, both give empty lists at once
        // and the request carries only the name. An error in either upload skips the update and
        // goes to the error branch.
        compositeDisposable.add(Observable.zip(
                upload(profilePictureUri.get(), "picture/profile"),
                upload(coverPhotoUri.get(), "picture/cover"),
                { profile: List<PictureDataModel>, cover: List<PictureDataModel> ->
                    UpdateProfileRequest(name, toRequest(profile), toRequest(cover))
                })
                .flatMap { dataManager.updateProfile(it) }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    navigator?.hideProgress()
                    // The returned user, when present, replaces the stored one before
                    // UpdateProfileEvent goes out, so listeners read the new data.
                    it.data?.let { user -> dataManager.setUser(user) }
                    RxBus.getInstance().send(UpdateProfileEvent())
                    navigator?.closeScreen()
                }, {
                    navigator?.hideProgress()
                    navigator?.showError(getErrorMessage(it))
                }))
    }

    /** No picked picture gives an empty list. */
    private fun upload(uri: Uri?, folder: String): Observable<List<PictureDataModel>> {
        // A finished upload is wrapped in a one-item list so that both branches give zip the same
        // type.
        return if (uri == null) Observable.just(emptyList())
        else dataManager.uploadPicture(uri, folder).map { listOf(it) }
    }

    private fun toRequest(pictures: List<PictureDataModel>): PictureRequestModel? {
        // Only the first picture is used, and an empty list gives null.
        val picture = pictures.firstOrNull() ?: return null
        return PictureRequestModel().setSecureUrl(picture.secureUrl).setWidth(picture.width).setHeight(picture.height)
    }

    override fun onEvent(event: Any) {}
}
