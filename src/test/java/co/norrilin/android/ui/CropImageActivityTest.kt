/*
 * Runs CropImageActivity over a generated 200x100 picture with a fixed ratio, crops through the
 * menu, and checks that the returned file is the 100x100 centre. MediaScannerStandIn, set in
 * @Config, answers media scans from a background thread.
 */
package co.norrilin.android.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import co.norrilin.android.Happy5Application
import co.norrilin.android.MediaScannerStandIn
import co.norrilin.android.TestSupport
import co.norrilin.culture.reconnect.R
import com.theartofdev.edmodo.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Cropping a picture in the crop screen and getting the cropped file back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerStandIn::class])
class CropImageActivityTest {

    @Test
    fun aSquareCropOfAWidePictureComesBackAsItsCentre() {
        val app = Happy5Application.getInstance()
        // Read permission is granted before the screen opens, so a permission check on reading the
        // picture passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // 200x100: red on the left half, blue on the right.
        val picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        // it % 200 is the pixel's column, with a stride of 200 per row: columns 0 to 99 are red
        // and 100 to 199 are blue.
        picture.setPixels(IntArray(200 * 100) { if (it % 200 < 100) Color.RED else Color.BLUE }, 0, 200, 0, 0, 200, 100)
        val file = File(app.filesDir, "wide.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // With fixRatio, the largest square crop of a 200x100 picture is 100x100, centred on
        // columns 50 to 149.
        val intent = Intent(app, CropImageActivity::class.java).putExtra("imagePath", file.absolutePath).putExtra("fixRatio", true)
        val screen = Robolectric.buildActivity(CropImageActivity::class.java, intent).setup().get()
        val cropper = screen.findViewById<CropImageView>(R.id.crop_image)
        // croppedImage stays null until the cropper has loaded the picture, so the menu is clicked
        // only after that.
        TestSupport.awaitUntil { cropper.croppedImage != null }
        shadowOf(screen).clickMenuItem(R.id.action_crop)
        // The screen finishes once it has set its result, so the result intent is read only then.
        TestSupport.awaitUntil { screen.isFinishing }

        val result = shadowOf(screen).resultIntent.data!!
        val cropped = BitmapFactory.decodeFile(result.path)
        assertEquals(100, cropped.width)
        assertEquals(100, cropped.height)
        // The centre square: red then blue, each a half.
        val left = cropped.getPixel(20, 50)
        // Cropped column x is picture column x+50. So x=20 reads column 70, in the red half, and
        // x=80 reads column 130, in the blue half, both clear of the edge at 50.
        val right = cropped.getPixel(80, 50)
        // Thresholds instead of exact colours allow for blending; the pixel's hex value is the
        // failure message.
        assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.blue(left) < 60)
        assertTrue(Integer.toHexString(right), Color.blue(right) > 200 && Color.red(right) < 60)
    }
}
