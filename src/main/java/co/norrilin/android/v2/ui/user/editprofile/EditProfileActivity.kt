/*
 * Lets the user pick a profile or cover image from the camera or the gallery, crop it, and pass
 * the cropped URI to the view model, which also loads and saves the profile. The picker dialog
 * reports a camera or gallery choice together with a request code, 0 for profile and 1 for cover.
 * That code travels through the permission request and the camera or gallery launch, so
 * onActivityResult can pick the crop ratio. cropTarget remembers which image the crop is for,
 * because the cropper answers under its own request code. currentPhotoPath is set only by camera
 * captures and tells onActivityResult to crop that file instead of the returned data URI.
 */
package co.norrilin.android.v2.ui.user.editprofile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Menu
import android.widget.TextView

import androidx.core.content.FileProvider

import co.norrilin.android.databinding.V2ActivityEditProfileBinding
import co.norrilin.android.ui.PictureOptionsDialogFragment
import co.norrilin.android.ui.widget.pager.ScrollableFragmentListener
import co.norrilin.android.ui.widget.pager.ScrollableListener
import co.norrilin.android.util.AppUtils
import co.norrilin.android.util.Prefs
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.culture.reconnect.R

import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import io.sentry.Sentry
import javax.inject.Inject

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import uudashr.labs.android.common.validation.Validation
import uudashr.labs.android.common.validation.validators.Validators

/**
 * Implements the navigator so the view model can open the picture dialogs, and the dialog callback
 * so the user's camera or gallery choice arrives here.
 */
class EditProfileActivity :
    BaseActivity<V2ActivityEditProfileBinding, EditProfileViewModel>(),
    EditProfileNavigator,
    ScrollableFragmentListener,
    PictureOptionsDialogFragment.Callback {

    companion object {
        /**
         * Builds an explicit intent that carries no extras.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, EditProfileActivity::class.java)
    }

    override val bindingVariableId: Int = 11

    override val layoutId: Int = R.layout.v2_activity_edit_profile

    @Inject
    override lateinit var viewModel: EditProfileViewModel

    /**
     * Built in onCreate; the Save click listener expects it to be initialized by then.
     */
    private lateinit var validation: Validation

    /**
     * Absolute path of the camera output file; null after a gallery launch and once a capture has
     * been handed to the cropper.
     */
    private var currentPhotoPath: String? = null

    /**
     * Which image the next crop result belongs to, set just before the cropper starts; 0 matches
     * neither target until a pick succeeds.
     */
    private var cropTarget: Int = 0

    override fun showProfilePictureOptions() {
        // The 0 passed here comes back as requestCode in onPictureOptionSelected and becomes the
        // activity request code for the profile image.
        PictureOptionsDialogFragment
            .ForActivity
            .newInstance(stringProvider.getString("Profile Photo"), 0)
            .show(supportFragmentManager, "profilePicture")
    }

    override fun showCoverPhotoOptions() {
        // Request code 1 sends the result to the cover branch, which crops at 333:200.
        PictureOptionsDialogFragment
            .ForActivity
            .newInstance(stringProvider.getString("Cover Photo"), 1)
            .show(supportFragmentManager, "coverPicture")
    }

    override fun onScrollableAttached(listener: ScrollableListener, index: Int) {
    }

    override fun onScrollableDetached(listener: ScrollableListener, index: Int) {
    }

    /**
     * requestCode passes through unchanged; option values other than 0 and 1 do nothing.
     */
    override fun onPictureOptionSelected(option: Int, requestCode: Int) {
        // 0 = camera, 1 = gallery
        when (option) {
            0 -> takePhoto(requestCode)
            1 -> choosePhoto(requestCode)
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir: File? =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * The picker request code (0 or 1) waiting for a permission grant.
     */
    private var pendingRequestCode: Int = 0

    // EasyPermissions calls back only methods without parameters.
    @AfterPermissionGranted(100)
    private fun choosePhotoAfterPermission() = choosePhoto(pendingRequestCode)

    /**
     * Reads pendingRequestCode because this method takes no arguments, so it resumes the same
     * profile or cover target that asked for permission.
     */
    @AfterPermissionGranted(200)
    private fun takePhotoAfterPermission() = takePhoto(pendingRequestCode)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets EasyPermissions call the @AfterPermissionGranted method whose code matches, once
        // every requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 100 must equal the code choosePhotoAfterPermission is annotated with.
     */
    private fun choosePhoto(requestCode: Int) {
        // Stored before the permission check so that a later grant can resume with the same
        // target.
        pendingRequestCode = requestCode
        // Goes straight to the picker when AppUtils reports no runtime check is needed or both
        // storage permissions are already held.
        if (AppUtils.needsRuntimePermission() && !EasyPermissions.hasPermissions(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                stringProvider.getString("Media permissions are needed write to read storage."),
                100,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
            photoPickerIntent.type = "image/*"
            photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE)
            photoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            // Clearing the path marks this as a gallery pick, so onActivityResult crops data.data
            // instead of an earlier camera file.
            currentPhotoPath = null
            startActivityForResult(photoPickerIntent, requestCode)
        }
    }

    /**
     * 200 must equal the code takePhotoAfterPermission is annotated with.
     */
    private fun takePhoto(requestCode: Int) {
        pendingRequestCode = requestCode
        if (AppUtils.needsRuntimePermission() && !EasyPermissions.hasPermissions(
                this,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                stringProvider.getString("Camera permissions are needed to take picture."),
                200,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            // On IOException the error is reported to Sentry, photoFile stays null and no camera
            // activity starts.
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
                currentPhotoPath = photoFile!!.absolutePath
            } catch (ex: IOException) {
                Sentry.captureException(ex)
            }

            if (photoFile != null) {
                val photoURI: Uri?
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                        takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        // getUriForFile only succeeds for an authority and a directory that a
                        // FileProvider declaration covers.
                        photoURI = FileProvider.getUriForFile(
                            this,
                            "co.norrilin.culture.reconnect.fileProvider", photoFile
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    }
                    else -> {
                        // Older versions still accept a plain file URI.
                        photoURI = Uri.fromFile(photoFile)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    }
                }
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                // The camera writes into photoFile, and the returned Intent may be null, so
                // onActivityResult relies on currentPhotoPath.
                startActivityForResult(takePictureIntent, requestCode)
            }
        }
    }

    /**
     * Codes 0 and 1 come back from the camera or gallery, CROP_IMAGE_ACTIVITY_REQUEST_CODE comes
     * back from the cropper, and any other code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    cropTarget = CropTarget.PROFILE

                    // A set path means a camera capture and takes priority over data.
                    val photoPath = currentPhotoPath
                    if (photoPath != null) {
                        CropImage.activity(Uri.fromFile(File(photoPath)))
                            .setAspectRatio(100, 100)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .start(this)

                        // Cleared once the cropper starts, so a later gallery result cannot reuse
                        // the same file.
                        currentPhotoPath = null
                    } else if (data != null) {
                        // Gallery branch: the picked content URI goes straight to the cropper.
                        CropImage.activity(data.data)
                            .setAspectRatio(100, 100)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .start(this)
                    }
                }
            }
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    cropTarget = CropTarget.COVER

                    val photoPath = currentPhotoPath
                    if (photoPath != null) {
                        // A 333:200 ratio gives a wide crop; for example, 999 px wide means 600 px
                        // tall.
                        CropImage.activity(Uri.fromFile(File(photoPath)))
                            .setAspectRatio(333, 200)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .start(this)

                        currentPhotoPath = null
                    } else if (data != null) {
                        CropImage.activity(data.data)
                            .setAspectRatio(333, 200)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .start(this)
                    }
                }
            }
            // cropTarget decides which view model field receives the cropped URI; a cancelled crop
            // leaves both fields unchanged.
            com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    when (cropTarget) {
                        CropTarget.PROFILE ->
                            viewModel.profilePictureUri().set(result.uri)
                        CropTarget.COVER ->
                            viewModel.coverPhotoUri().set(result.uri)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before loadProfile so the view model can call back into this screen.
        viewModel.setNavigator(this)

        validation = Validation()
        // Only the first name is validated; if it is empty, Save does nothing.
        validation.addField(viewDataBinding.etFirstName)
            .addValidator(Validators.notEmpty(stringProvider.getString("Shouldn't be empty")))

        val title = getString(R.string.edit_profile)
        this.setUpToolbar(title, true)

        viewModel.loadProfile()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_textview, menu)
        val menuItem = menu?.findItem(R.id.action_textview)

        val textView = menuItem?.actionView as TextView
        textView.text = stringProvider.getString("Save")

        // Uses the color stored under primaryColor, falling back to the resource; Color.parseColor
        // throws IllegalArgumentException on an unparsable string.
        textView.setTextColor(Color.parseColor(Prefs.get("primaryColor", getString(R.string.primary_color))))
        textView.setOnClickListener {
            // The progress display and the save start only when every added validator passes.
            if (validation.validate()) {
                showProgress()
                viewModel.saveProfile()
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Plain Int codes, so cropTarget needs no nullable type; they only have to differ from each
     * other.
     */
    private object CropTarget {
        const val PROFILE = 2
        const val COVER = 3
    }
}
