/*
 * Records a video with the camera preview, sends it to TrimVideoActivity, and delivers the trimmed
 * result either back to the post composer or into a new one. The view model forwards start, stop
 * and switch actions here, and a camera listener swaps the start and stop button visibility as
 * recording starts or the camera closes. The cancelled flag ties these together: it is cleared
 * when recording starts or the page becomes visible, and set when the page is hidden or the camera
 * closes. A video finishing while it is set is discarded.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.videopickerv2

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import co.norrilin.android.databinding.V2FragmentVideoPickerBinding
import co.norrilin.android.event.TakeVideoEvent
import co.norrilin.android.ui.video.TrimVideoActivity
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.item.GroupItem
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2.PicturePickerV2Fragment
import co.norrilin.android.v2.util.AppLogger
import co.norrilin.culture.reconnect.R
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import java.io.File
import javax.inject.Inject
import life.knowledge4.videotrimmer.utils.FileUtils

class VideoPickerV2Fragment : BaseFragment<V2FragmentVideoPickerBinding, VideoPickerV2ViewModel>(),
        VideoPickerV2Navigator {

    companion object {
        /**
         * Argument keys must match those read in onActivityResult and onVideoTaken.
         */
        fun newInstance(groupItem: GroupItem?, isAdmin: Boolean, isFromPostComposer: Boolean): VideoPickerV2Fragment {
            val args = Bundle()
            args.putParcelable("groupItem", groupItem)
            args.putBoolean("is_admin", isAdmin)
            args.putBoolean("is_from_post_composer", isFromPostComposer)
            val fragment = VideoPickerV2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    internal lateinit var viewModel: VideoPickerV2ViewModel

    // A video that ends while this is set counts as cancelled
    var cancelled = false

    override fun getBindingVariable(): Int = 11

    override fun getLayoutId(): Int = R.layout.v2_fragment_video_picker

    override fun createViewModel(): VideoPickerV2ViewModel = viewModel

    private val camera get() = getBinding()!!.camera

    override fun startRecording() {
        // Reset so that a recording started after a hide or camera close is not treated as
        // cancelled.
        cancelled = false
        // Every recording targets the same file name in the app's files directory.
        camera.takeVideo(File(activity?.filesDir, "video.mp4"))
    }

    override fun stopRecording() {
        // Ends the recording; the file arrives later in onVideoTaken.
        camera.stopVideo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9820 must match the request code passed with TrimVideoActivity in onVideoTaken. Any
        // result other than RESULT_OK, or one without the video, is ignored.
        if (resultCode == RESULT_OK && requestCode == 9820 && data?.data != null) {
            // Missing arguments read as null, and isAdmin then falls back to false.
            val isFromPostComposer = arguments?.getBoolean("is_from_post_composer")
            val groupItem = arguments?.getParcelable<GroupItem>("groupItem")
            val isAdmin: Boolean? = arguments?.getBoolean("is_admin")
            if (isFromPostComposer == true) {
                // Returns the trimmed video's URI to the post composer that opened the picker,
                // then closes this screen.
                RxBus.getInstance().send(data?.data?.let { TakeVideoEvent(it) })
                getBaseActivity()?.finish()
            } else {
                // Opens a new composer with the group and the trimmed video's URI, then finishes
                // the host activity.
                startActivity(data?.let { intent ->
                    getBaseActivity()?.let { activity ->
                        PostComposerV2Activity.newIntent(activity,
                                null,
                                groupItem?.id,
                                groupItem?.name,
                                groupItem?.type,
                                null,
                                null,
                                isAdmin ?: false,
                                isFromGallery = true,
                                fileUri = intent.data!!)
                    }
                })
                getBaseActivity()?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel().setNavigator(this)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One listener handles both the button state and the recorded result for the lifetime of
        // this view.
        camera.addCameraListener(object : CameraListener() {

            override fun onVideoRecordingStart() {
                super.onVideoRecordingStart()
                // Shows only the stop button once recording has actually begun.
                createViewModel().getStopButtonVisibility().set(VISIBLE)
                createViewModel().getStartButtonVisibility().set(GONE)
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
                // A camera closing mid-recording marks the video as cancelled and restores the
                // start button.
                cancelled = true
                createViewModel().getStartButtonVisibility().set(VISIBLE)
                createViewModel().getStopButtonVisibility().set(GONE)
            }

            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                // When isCameraInUse reports true, recording starts on its own one second after
                // the camera opens.
                if (PicturePickerV2Fragment.isCameraInUse()) {
                    Handler().postDelayed({ createViewModel().startRecording() }, 1000)
                }
            }

            override fun onVideoTaken(result: VideoResult) {
                super.onVideoTaken(result)
                // Set when the camera closed or the page was hidden, so the partial video is not
                // trimmed.
                if (cancelled) {
                    showToast("Video cancelled")
                } else {
                    var realPath: String? = null
                    try {
                        // Resolves a file path for the trimmer; if that throws, the file URI's own
                        // path is used instead.
                        realPath = FileUtils.getPath(context, Uri.fromFile(result.file))
                    } catch (err: Exception) {
                        realPath = Uri.fromFile(result.file).path
                    }
                    // The result comes back in onActivityResult under request code 9820.
                    startActivityForResult(TrimVideoActivity.newIntent(activity, Uri.fromFile(result.file), realPath, arguments?.getBoolean("is_admin") ?: false), 9820)
                }
            }
        })
    }

    override fun onCameraSwitched() {
        // Ignored while a picture or video is being captured.
        if (camera.isTakingPicture || camera.isTakingVideo) return
        when (camera.toggleFacing()) {
            Facing.BACK -> AppLogger.log("VideoPickerV2Fragment", "Switched to front camera!")
            Facing.FRONT -> AppLogger.log("VideoPickerV2Fragment", "Switched to back camera!")
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible clears cancelled and binds the camera to the view lifecycle. Becoming
        // hidden sets cancelled before closing, so a recording cut off by the hide is discarded.
        // Camera errors here are ignored.
        if (isVisibleToUser) {
            cancelled = false
            try {
                camera.setLifecycleOwner(viewLifecycleOwner)
            } catch (err: Exception) {
            }
        } else {
            try {
                cancelled = true
                camera.close()
            } catch (err: Exception) {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
