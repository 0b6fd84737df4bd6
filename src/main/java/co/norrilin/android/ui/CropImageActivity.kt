/*
 * Loads an image from an intent Uri or file path into a CropImageView and lets the user rotate or
 * crop it from the menu. The cropped bitmap is saved to a file, and the file's media-scanned Uri
 * is returned as the activity result. Cropping first checks the read-storage permission through
 * EasyPermissions; once it is granted, the @AfterPermissionGranted(100) annotation runs cropImage
 * again. The crop result arrives later in the crop-complete listener, which passes the bitmap to
 * SaveBitmapToFile. Its callback calls returnScannedImage, which scans the file and finishes with
 * RESULT_OK on the UI thread.
 */
package co.norrilin.android.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.SaveBitmapToFile
import co.norrilin.android.v2.util.AppLogger
import co.norrilin.culture.reconnect.R
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * These activity used to perform image cropping
 */
public class CropImageActivity : BaseActivity(),
    EasyPermissions.PermissionCallbacks {

    private var cropImageView: CropImageView? = null
    private var rotationDegrees: Int = 0

    private companion object {
        val TAG = CropImageActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_image)

        setupToolbar()

        cropImageView = findViewById<CropImageView>(R.id.crop_image)
        val imageUri = intent.getParcelableExtra<Uri>("imageUri")
        val imagePath = intent.getStringExtra("imagePath")
        // Defaults to false, which allows a free-form crop.
        val fixRatio = intent.getBooleanExtra("fixRatio", false)
        cropImageView?.setFixedAspectRatio(fixRatio)

        cropImageView?.setOnCropImageCompleteListener(object: CropImageView.OnCropImageCompleteListener {
            override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult?) {
                // A null bitmap is ignored, and the activity stays open.
                if (result?.bitmap != null) {
                    val bitmap = result.bitmap
                    SaveBitmapToFile.newInstance(this@CropImageActivity, bitmap, {
                        returnScannedImage(it)
                    }).execute()
                }
            }
        })

        // Posted to the content view, so the image loads from the UI thread's queue after onCreate
        // returns.
        findViewById<android.view.View>(android.R.id.content).post(Runnable {
            // imageUri wins over imagePath; when neither extra is present, the activity finishes
            // without setting a result.
            if (imageUri != null) {
                cropImageView?.setImageUriAsync(imageUri)
            } else if (imagePath != null) {
                cropImageView?.setImageUriAsync(Uri.fromFile(File(imagePath)))
            } else {
                finish()
            }
        })
    }

    /**
     * Left empty because the annotated cropImage is run again after the grant.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial ("don't ask again") shows the settings dialog; any other denial
        // does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()//popup dialog to open settings screen
        }
    }

    /**
     * A null file shows a toast and leaves the activity open.
     */
    private fun returnScannedImage(filePath: File?) {
        filePath?.let {
            //scan the image so that it is immediately visible to the user
            MediaScannerConnection.scanFile(
                this, arrayOf<String>(filePath.absolutePath), null
            ) { path, uri ->
                AppLogger.log(TAG, "Path %s".format(path))
                AppLogger.log(TAG, "Uri %s".format(uri))
                // If the scan fails, uri is null, and the caller still gets RESULT_OK with no
                // data.
                runOnUiThread {
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    val returnIntent = Intent()
                    returnIntent.data = uri
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            }
        } ?: kotlin.run {
            Toast.makeText(this, StringProvider.getInstance().getString("Something Went Wrong"), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.crop_image, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_crop -> {
                cropImage()
                true
            }
            R.id.action_rotate -> {
                rotateImage()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun rotateImage() {
        // Does nothing while no image is loaded in the view.
        if (cropImageView?.croppedImage == null) return

        // Steps through 0, 90, 180 and 270; from 270, (270 + 90) % 360 gives 0. The next line
        // reads the view's value back, so the counter follows the angle the view applied.
        cropImageView?.rotatedDegrees = (rotationDegrees + 90) % 360
        rotationDegrees = cropImageView?.rotatedDegrees ?: 0
    }

    @AfterPermissionGranted(100)
    private fun cropImage() {
        // Request code 100 matches the annotation, so a later grant runs this method again.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                this,
                StringProvider.getInstance().getString("Media permissions are needed write to external storage"),
                100,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            // Runs asynchronously; the result goes to the listener set in onCreate.
            cropImageView?.getCroppedImageAsync()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the results to EasyPermissions, which calls the granted or denied callbacks and
        // the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
