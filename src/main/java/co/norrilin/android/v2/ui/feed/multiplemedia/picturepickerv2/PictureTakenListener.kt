/*
 * Starts the picture flow: a captured result is decoded to a bitmap, saved as a JPEG in the app's
 * files directory, then scanned and delivered. The handler takes a snapshot of the fragment's
 * arguments at capture time and is passed down the chain so later steps can read them.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2

import android.graphics.Bitmap
import co.norrilin.android.v2.data.item.GroupItem
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

//------------------------------------
//
//  Camera listener that hands a taken picture to a PictureTakenHandler
//
//------------------------------------
class PictureTakenListener(internal val fragment: PicturePickerV2Fragment) : CameraListener() {

    override fun onPictureTaken(result: PictureResult) {
        super.onPictureTaken(result)
        val arguments = fragment.arguments
        // Missing arguments give null fields; a missing key within them gives false.
        val handler = PictureTakenHandler(this,
                arguments?.getParcelable<GroupItem>("groupItem"),
                arguments?.getBoolean("is_admin"),
                arguments?.getBoolean("is_from_post_composer"))
        // Decoding runs asynchronously; a null bitmap ends the flow silently.
        result.toBitmap { bitmap -> bitmap?.let { handler.picturePicked(it) } }
    }
}

//------------------------------------
//
//  Called when a picture has been taken
//
//------------------------------------
class PictureTakenHandler(
    internal var listener: PictureTakenListener,
    internal var groupItem: GroupItem?,
    internal var isAdmin: Boolean?,
    internal var fromPostComposer: Boolean?
) {

    //------------------------------------
    //
    //  Called with the bitmap of a taken picture
    //
    //------------------------------------
    fun picturePicked(bitmap: Bitmap) {

        var file: File? = null

        // Each capture overwrites the same file name, at JPEG quality 90; the File is only built
        // after the stream closes, so an IOException leaves it null.
        file = try {
            FileOutputStream(listener.fragment.requireActivity().filesDir.toString() +  File.separator + "image.jpg").use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            File(listener.fragment.requireActivity().filesDir.toString() +  File.separator + "image.jpg")
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

        // Scan the picture
        PictureScanFunction(this, bitmap).scanPicture(file)
    }

}
