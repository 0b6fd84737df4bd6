/*
 * Delivers a captured, scanned picture from the picker on the UI thread. It reads the group, admin
 * flag and origin from the PictureTakenHandler that it reaches through its listener. It then
 * either returns the URI to the post composer that opened the picker or starts a new composer with
 * the saved file.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2

import android.net.Uri
import co.norrilin.android.event.TakePictureEvent
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.event.ImagePathData
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity

//------------------------------------
//
//  Picture Deliver Task
//
//------------------------------------
internal class PictureDeliverTask(internal var listener: PictureScanCompletedListener, private val uri: Uri?) : Runnable {

    /**
     * A null fromPostComposer counts as false. Opened from the post composer, the URI, if any, goes back
     * over RxBus and the activity closes. Otherwise a new post composer opens.
     */
    override fun run() {
        if (listener.scanFunction.handler.fromPostComposer == true) {
            // The scanner may report a null URI; then no event is sent, but the activity still
            // finishes.
            uri?.let { RxBus.getInstance().send(TakePictureEvent(it)) }
            listener.scanFunction.handler.listener.fragment.getBaseActivity()?.finish()
        } else {
            val activity = listener.scanFunction.handler.listener.fragment.getBaseActivity()
            // Without an attached activity no composer is started and the picture is dropped.
            if (activity != null) {
                // A one-item list holding the saved file's absolute path and the scanned URI;
                // fileUri stays null because the picture travels in this list.
                val list: ArrayList<ImagePathData> =
                    ArrayList<ImagePathData>()
                list.add(
                    ImagePathData(listener.file.absolutePath, uri)
                )
                listener.scanFunction.handler.listener.fragment.startActivity(
                    PostComposerV2Activity.newIntent(activity,
                        null,
                        listener.scanFunction.handler.groupItem?.id,
                        listener.scanFunction.handler.groupItem?.name,
                        listener.scanFunction.handler.groupItem?.type,
                        null,
                        null,
                        listener.scanFunction.handler.isAdmin ?: false,
                        isFromGallery = true,
                        imagePathDataArrayList = list,
                        fileUri = null
                    )
                )
            }
        }
    }
}
