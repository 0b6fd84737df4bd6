package com.otaliastudios.cameraview

import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.Size
import java.io.File

/**
 * The camera device for tests (the host has none): hands a taken picture or a recorded video to
 * the listeners the app registered on a CameraView, as the camera would.
 */
object CameraStandIn {

    fun deliverPicture(view: CameraView, jpeg: ByteArray, width: Int, height: Int) {
        val stub = PictureResult.Stub()
        stub.data = jpeg
        stub.size = Size(width, height)
        stub.format = PictureFormat.JPEG
        stub.facing = Facing.BACK
        val result = PictureResult(stub)
        view.mListeners.forEach { it.onPictureTaken(result) }
    }

    fun deliverVideo(view: CameraView, file: File) {
        val stub = VideoResult.Stub()
        stub.file = file
        stub.facing = Facing.BACK
        val result = VideoResult(stub)
        view.mListeners.forEach { it.onVideoTaken(result) }
    }
}
