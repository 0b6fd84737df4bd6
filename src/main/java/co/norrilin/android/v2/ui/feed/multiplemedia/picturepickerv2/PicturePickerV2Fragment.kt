/*
 * Hosts the camera preview for taking a still picture and acts as navigator for
 * PicturePickerV2ViewModel, which forwards button actions to takePicture and onCameraSwitched.
 * Each capture goes to a PictureTakenListener, which reads this fragment's arguments to decide
 * where the picture goes. The camera is bound to the view lifecycle only while the fragment is
 * visible to the user.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2

import android.os.Bundle
import android.view.View
import co.norrilin.android.databinding.V2FragmentPicturePickerBinding
import co.norrilin.android.v2.data.item.GroupItem
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.v2.util.AppLogger
import co.norrilin.culture.reconnect.R
import com.otaliastudios.cameraview.controls.Facing
import javax.inject.Inject

class PicturePickerV2Fragment : BaseFragment<V2FragmentPicturePickerBinding, PicturePickerV2ViewModel>(),
        PicturePickerV2Navigator {

    companion object {
        private var logTag = "PicturePickerV2Fragment"

        private var cameraInUse = false

        /**
         * Read by VideoPickerV2Fragment when its camera opens, to decide whether to start
         * recording on its own.
         */
        fun isCameraInUse(): Boolean {
            return cameraInUse
        }

        /**
         * The argument keys must match those read by PictureTakenListener; a missing key reads as
         * false there.
         */
        fun newInstance(groupItem: GroupItem?, isAdmin: Boolean, isFromPostComposer: Boolean): PicturePickerV2Fragment {
            val args = Bundle()
            args.putParcelable("groupItem", groupItem)
            args.putBoolean("is_admin", isAdmin)
            args.putBoolean("is_from_post_composer", isFromPostComposer)
            val fragment = PicturePickerV2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    internal lateinit var viewModel: PicturePickerV2ViewModel

    override fun getBindingVariable(): Int = 11

    override fun getLayoutId(): Int = R.layout.v2_fragment_picture_picker

    override fun createViewModel(): PicturePickerV2ViewModel = viewModel

    /**
     * Asserts that the binding is non-null, so use it only while the view exists.
     */
    private val camera get() = getBinding()!!.camera

    override fun takePicture() {
        // Ignores taps while a capture is in progress, so one press yields at most one picture.
        if (camera.isTakingPicture) return
        camera.takePicture()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel().setNavigator(this)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        camera.addCameraListener(PictureTakenListener(this))
    }

    override fun onCameraSwitched() {
        // Switching is refused while a picture or video is being captured.
        if (camera.isTakingPicture || camera.isTakingVideo) return
        when (camera.toggleFacing()) {
            Facing.BACK -> AppLogger.log(logTag, "Switched to front camera!")
            Facing.FRONT -> AppLogger.log(logTag, "Switched to back camera!")
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            if (isVisibleToUser) {
                camera.setLifecycleOwner(viewLifecycleOwner)
            } else {
                camera.close()
            }
        } catch (err: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
