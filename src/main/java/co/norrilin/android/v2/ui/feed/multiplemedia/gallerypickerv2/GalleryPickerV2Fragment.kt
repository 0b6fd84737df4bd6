/*
 * Lets the user browse the device gallery in a grid, preview the picked item (images in a cropper,
 * GIFs in a GIF view, videos in a looping player) and pass the chosen media on. Switching between
 * images stores the outgoing image's cropped bitmap and crop matrix under its path, then decodes
 * the new one on a background thread and posts the UI updates back. On confirmation, any selected
 * video sends the whole selection through a chain of TrimVideoActivity launches (request code
 * 9821), one video at a time, collecting the trim results. Otherwise each image is written out as
 * a JPEG. The finished list either goes out as a SelectMultipleMediaEvent on RxBus (when opened
 * from the post composer) or starts a new PostComposerV2Activity.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.VideoView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.R
import co.norrilin.android.databinding.V2FragmentGalleryPickerBinding
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.util.FileUtil
import co.norrilin.android.ui.video.TrimVideoActivity
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.event.ImagePathData
import co.norrilin.android.v2.data.event.MultipleMediaData
import co.norrilin.android.v2.data.event.SelectMultipleMediaEvent
import co.norrilin.android.v2.data.item.GroupItem
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.util.BitmapUtil
import co.norrilin.android.v2.util.GifView
import co.norrilin.android.v2.util.ViewUtils
import co.norrilin.android.v2.util.videotrimmer.utils.VideoTranscodeData
import co.norrilin.android.v2.widget.GridSpacingItemDecoration

import com.fenchtose.nocropper.CropMatrix
import com.fenchtose.nocropper.CropperView

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GalleryPickerV2Fragment :
    BaseFragment<V2FragmentGalleryPickerBinding, GalleryPickerV2ViewModel>(),
    GalleryPickerV2Navigator, GalleryPickerV2Adapter.Callback {

    /**
     * The injected fields must be set before onCreate, because onCreate registers callbacks on the
     * view model and adapter, and onViewCreated installs gridLayoutManager.
     */
    @Inject
    lateinit var viewModel: GalleryPickerV2ViewModel
    @Inject
    lateinit var adapter: GalleryPickerV2Adapter
    @Inject
    lateinit var gridLayoutManager: GridLayoutManager

    /**
     * False means the next toggleCrop fits the image to center; true means it crops to center.
     */
    private var isFlipped = false
    /**
     * Downscaled bitmap shown in the cropper. Each rotation replaces it with a rotated copy, and
     * it is null when decoding the picked image fails.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Path of the image now in the cropper, used as the key when its crop state is saved. It is
     * set on the UI thread only in the same block that shows the bitmap.
     */
    private var currentImagePath: String? = null
    /**
     * Reset to 0 on each image load and raised by one per 90° rotation.
     */
    private var rotationCount = 0
    /**
     * Playback position in milliseconds saved by pauseVideo. It stays 0 until a pause happens, so
     * resumeVideo then starts from the beginning.
     */
    private var videoPosition = 0
    /**
     * Crop matrix per image path, reapplied in loadBitmap when that image is picked again.
     */
    private var cropMatrices: HashMap<String, CropMatrix> = HashMap()
    /**
     * Selected videos still waiting to be trimmed, consumed from the front so they are trimmed in
     * selection order.
     */
    private val pendingTrimItems: MutableList<ItemGalleryPickerV2ViewModel> = mutableListOf()
    /**
     * One entry per trim result, matched back to selected videos by uri in buildMediaData.
     */
    private val transcodeData: MutableList<VideoTranscodeData> = mutableListOf()
    /**
     * Cropped bitmap per image path. A null value makes saveSelectedImages decode the original
     * file instead.
     */
    private var croppedBitmaps: HashMap<String?, Bitmap?> = HashMap()
    /**
     * Assigned only in showMaxItemsDialog; showAlertDialog depends on that having run.
     */
    private lateinit var alertDialog: AlertDialog


    companion object {
        /**
         * The bundle keys must match those read in onViewCreated, onActivityResult and
         * saveSelectedImages. A maximumMediaItemPick of 0 keeps the view model's own limit.
         */
        fun newInstance(
            item: GroupItem?,
            isAdmin: Boolean,
            isFromPostComposer: Boolean,
            maximumMediaItemPick : Int,
            selectedMedia: ArrayList<String>
        ): GalleryPickerV2Fragment {
            val args = Bundle().apply {
                putParcelable("groupItem", item)
                putBoolean("is_admin", isAdmin)
                putBoolean("is_from_post_composer", isFromPostComposer)
                putInt("maximum_media_item_pick", maximumMediaItemPick)
                putStringArrayList("selected_media", selectedMedia)
            }
            val fragment = GalleryPickerV2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * viewModel must be set before onCreate, because onCreate and every later call read it
     * through here.
     */
    override fun createViewModel(): GalleryPickerV2ViewModel = viewModel

    /**
     * Drops queued videos and collected trim results, so the next confirmation starts a fresh trim
     * chain.
     */
    override fun clearPendingItems() {
        transcodeData.clear()
        pendingTrimItems.clear()
    }

    override fun getBindingVariable(): Int = 11

    override fun getLayoutId(): Int = co.norrilin.culture.reconnect.R.layout.v2_fragment_gallery_picker

    /**
     * Registers this fragment as navigator and adapter callback before any view exists, so both
     * can call back into it from then on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel().setNavigator(this)
        adapter.setCallback(this)
        StringProvider.getInstance()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // getInt returns 0 both for a missing key and for an explicit 0, and either keeps the
            // existing maxNumberOfMedia. For example, 10 sets the limit to 10.
            val maximumMediaItem = it.getInt("maximum_media_item_pick" , 0)
            createViewModel().maxNumberOfMedia = if (maximumMediaItem != 0) it.getInt("maximum_media_item_pick") else createViewModel().maxNumberOfMedia
            createViewModel().setSelectedMedia(it.getStringArrayList("selected_media") ?: arrayListOf())
        }
        // Runs after the limit is set so the dialog text carries it, e.g. "...is 10 items".
        // setupRecyclerView likewise passes the same limit to the adapter.
        showMaxItemsDialog()

        requireView().findViewById<CropperView>(R.id.crop_image).setMakeSquare(false)
        setupRecyclerView()
        observeItems()
        requireView().findViewById<CropperView>(R.id.crop_image).setDebug(true)
        requireView().findViewById<CropperView>(R.id.crop_image).setGridCallback(object : CropperView.GridCallback {
            override fun onGestureStarted(): Boolean = true

            override fun onGestureCompleted(): Boolean = false
        })
    }



    /**
     * Shows the dialog only if it is not already visible, so repeated calls do not stack dialogs.
     */
    override fun showAlertDialog() {
        if (!alertDialog.isShowing)
            alertDialog.show()
    }

    override fun onRotate() {
        rotateImage()
    }

    /**
     * Routes by file type: GIFs go to the GIF view, paths passing isImageFromUrl go to the
     * cropper, and anything else is treated as a video.
     */
    override fun onItemSelected(data: ItemGalleryPickerV2ViewModel) {
        val adapterTest = createViewModel()
        adapterTest.setSelectedPath(data.path ?: "")


        if (FileUtil.isGif(data.path)) {
            showPreview(R.id.gif_image)
            requireView().findViewById<GifView>(R.id.gif_image).gifResource = data.path ?: ""
        } else if (FileUtil.isImageFromUrl(data.path)) {
            showPreview(R.id.crop_image)
            // Saves the outgoing image's crop before the new bitmap replaces it, while the cropper
            // still shows the old image. Reselecting or saving that image then uses this state.
            currentImagePath?.let { currentImage ->
                croppedBitmaps[currentImage] = requireView().findViewById<CropperView>(R.id.crop_image)?.getCroppedBitmap()?.bitmap
                cropMatrices[currentImage] = requireView().findViewById<CropperView>(R.id.crop_image).getCropMatrix()
            }
            // Decoding runs off the main thread; loadBitmap posts every view change back through
            // runOnUiThread.
            CoroutineScope(Dispatchers.Default).launch {
                loadBitmap(data.path ?: "", data.uri)
            }
        } else {
            showPreview(R.id.video_layout)
            playVideo(data.uri)
        }
    }


    /** Shows the preview the picked item needs (cropper, GIF or video) and hides the others. */
    private fun showPreview(id: Int) {
        listOf(R.id.crop_image, R.id.gif_image, R.id.video_layout).forEach {
            requireView().findViewById<View>(it).visibility = if (it == id) View.VISIBLE else View.GONE
        }
    }

    /**
     * Alternates on each call: the first call fits to center, the second crops to center, and so
     * on.
     */
    override fun toggleCrop() {
        if (isFlipped) {
            requireView().findViewById<CropperView>(R.id.crop_image).cropToCenter()
        } else {
            requireView().findViewById<CropperView>(R.id.crop_image).fitToCenter()
        }
        isFlipped = !isFlipped
    }

    /**
     * Stops any current playback before switching the URI. Looping and resizing wait for the
     * prepared callback, since the video's size is only known then.
     */
    private fun playVideo(uri: Uri) {
        if (requireView().findViewById<VideoView>(R.id.video_view).isPlaying) {
            requireView().findViewById<VideoView>(R.id.video_view).stopPlayback()
        }
        requireView().findViewById<VideoView>(R.id.video_view).setVideoURI(uri)
        requireView().findViewById<VideoView>(R.id.video_view).requestFocus()
        requireView().findViewById<VideoView>(R.id.video_view).start()
        requireView().findViewById<VideoView>(R.id.video_view).setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            fitVideoToLayout(mediaPlayer)
        }
    }

    /**
     * Letterboxes the video inside video_layout while keeping its aspect ratio. Example: a
     * 1920x1080 video (ratio 1.78) in a 1080x1920 layout (ratio 0.56) is wider, so it gets width
     * 1080 and height 1080/1.78 = 607. A taller video fills the height instead.
     */
    private fun fitVideoToLayout(mediaPlayer: MediaPlayer) {
        val videoRatio = mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight
        val screenWidth = requireView().findViewById<RelativeLayout>(R.id.video_layout).width
        val screenHeight = requireView().findViewById<RelativeLayout>(R.id.video_layout).height
        val screenRatio = screenWidth.toFloat() / screenHeight

        val layoutParams = requireView().findViewById<VideoView>(R.id.video_view).layoutParams
        if (videoRatio > screenRatio) {
            layoutParams.width = screenWidth
            layoutParams.height = (screenWidth / videoRatio).toInt()
        } else {
            layoutParams.width = (screenHeight * videoRatio).toInt()
            layoutParams.height = screenHeight
        }
        requireView().findViewById<VideoView>(R.id.video_view).layoutParams = layoutParams
    }

    /**
     * Saves the position only while playing, so a second pause keeps the earlier position.
     */
    fun pauseVideo() {
        if (requireView().findViewById<VideoView>(R.id.video_view).isPlaying) {
            videoPosition = requireView().findViewById<VideoView>(R.id.video_view).currentPosition
            requireView().findViewById<VideoView>(R.id.video_view).pause()
        }
    }

    fun resumeVideo() {
        requireView().findViewById<VideoView>(R.id.video_view).seekTo(videoPosition)
        requireView().findViewById<VideoView>(R.id.video_view).start()
    }


    /**
     * Runs on a background dispatcher. It decodes the uri, resets rotation, sets the cropper's max
     * zoom, downsizes the bitmap, shows it and reapplies any saved crop matrix.
     */
    private fun loadBitmap(imagePath: String, imageUri: Uri?) {
        currentBitmap = context?.let { with(BitmapUtil) { it.getBitmapFromUri(imageUri) } }
        rotationCount = 0
        // On decode failure it returns before currentImagePath changes, so the cropper keeps the
        // previous image and path.
        if (currentBitmap == null) return

        currentBitmap?.let { bitmap ->
            val maxDimension = 1280
            // The long side is divided by 1280. For example, 4000x3000 gives 3.125 and scales to
            // 1280x960, while 640x480 gives 0.5 and is scaled up to the same size.
            val scaleFactor = maxOf(bitmap.width, bitmap.height).toFloat() / maxDimension

            activity?.runOnUiThread {
            // The view may be destroyed by the time this block runs on the UI thread.
            if (view == null) return@runOnUiThread
            // Max zoom is twice the cropper width divided by 1280, e.g. width 1080 gives 1.6875.
            // Before layout the width is 0, so the value is set on the first pre-draw instead,
            // with the listener removed so it runs once.
            if (requireView().findViewById<CropperView>(R.id.crop_image).width != 0) {
                requireView().findViewById<CropperView>(R.id.crop_image)
                    .setMaxZoom(
                        2 * requireView().findViewById<CropperView>(R.id.crop_image).width.toFloat() / maxDimension

                    )
            } else {
                requireView().findViewById<CropperView>(R.id.crop_image).viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            requireView().findViewById<CropperView>(R.id.crop_image).viewTreeObserver.removeOnPreDrawListener(this)
                            requireView().findViewById<CropperView>(R.id.crop_image).setMaxZoom(
                                2 * requireView().findViewById<CropperView>(R.id.crop_image).width.toFloat() /
                                        maxDimension
                            )
                            return true
                        }
                    })
            }
            }

            try {
                currentBitmap = currentBitmap?.let {
                    Bitmap.createScaledBitmap(
                        it,
                        (it.width / scaleFactor).toInt(),
                        (currentBitmap?.height?.div(scaleFactor))?.toInt() ?: 0,
                        true
                    )
                }
            } catch (e: Exception) {
                // keep the unscaled bitmap
            }

            // The path and bitmap are set together on the UI thread, so later main-thread reads in
            // onItemSelected see a matching pair.
            activity?.runOnUiThread {
                currentImagePath = imagePath
                currentBitmap?.let {
                    getBinding()?.cropImage?.setImageBitmap(it)
                }
            }
        }

        // A saved matrix is applied 30 ms after being posted, so it lands after the bitmap set in
        // the block above.
        cropMatrices[imagePath]?.let {
            activity?.runOnUiThread {
                Handler().postDelayed({
                    getBinding()?.cropImage?.setCropMatrix(it, true)
                }, 30)
            }
        }
    }

    /**
     * Each call turns the bitmap 90° more, so four calls bring it back to its first orientation.
     * Nothing happens before an image has loaded.
     */
    private fun rotateImage() {
        currentBitmap?.let { bitmap ->
            currentBitmap = rotateBitmap(bitmap, 90f)
            getBinding()?.cropImage?.setImageBitmap(currentBitmap)
            rotationCount++
        }
    }

    /**
     * With filtering on, a 90° turn swaps the dimensions, e.g. 1280x960 becomes 960x1280.
     */
    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(angle) }
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Keeps the adapter's selection order.
     */
    private fun getVideoItems(): List<ItemGalleryPickerV2ViewModel> {
        return adapter.selectedItems.filter { FileUtil.isVideo(it.path) }
    }

    private fun hasVideoItems(): Boolean = getVideoItems().isNotEmpty()

    /**
     * Takes the head of the queue. Each trim result comes back through onActivityResult with code
     * 9821, which calls this again until the queue is empty. A null isAdmin is passed as false.
     */
    private fun trimNextVideo(isAdmin : Boolean?) {
        if (pendingTrimItems.isEmpty()) return
        val trimItem = pendingTrimItems.removeAt(0)
        startActivityForResult(TrimVideoActivity.newIntent(context, trimItem.uri, trimItem.path,isAdmin ?: false), 9821)
    }

    /**
     * Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; null lists
     * are ignored.
     */
    private fun observeItems() {
        createViewModel().galleryItems.observe(viewLifecycleOwner, Observer { items ->
            if (items != null) {
                createViewModel().updateGalleryItems(items)
            }
        })
    }

    /**
     * Flips the flag in the view model and hands the new value to the adapter, along with a
     * callback that reapplies the view model's current selection.
     */
    override fun toggleMultiSelect() {
        createViewModel().multipleSelect.set(!createViewModel().multipleSelect.get())
        adapter.setMultipleSelect(createViewModel().multipleSelect.get()) {
            createViewModel().updateSelection(createViewModel().currentSelection)
        }
    }

    /**
     * Handles only successful results for code 9821. Any other result ends the chain, leaving the
     * remaining videos queued until clearPendingItems runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Activity.RESULT_OK == resultCode && requestCode == 9821) {

            val isFromPostComposer = arguments?.getBoolean("is_from_post_composer")
            val groupItem: GroupItem? = arguments?.getParcelable("groupItem")
            val isAdmin = arguments?.getBoolean("is_admin")

            val uri = data?.data
            val trimmedImagePath = data?.getStringExtra("imagePath")
            val startMs = data?.getLongExtra("START TRIM MS", 0) ?: 0
            val endMs = data?.getLongExtra("END TRIM MS", 0) ?: 0
            // Prefers the returned path and otherwise uses the uri's string. Missing trim extras
            // become 0 for both start and end.
            transcodeData.add(VideoTranscodeData(trimmedImagePath ?: uri.toString(), startMs, endMs, uri))

            // More queued videos launch the next trim; only after the last one is the result built
            // and sent.
            when {
                pendingTrimItems.isNotEmpty() -> trimNextVideo(isAdmin)
                else -> {
                    val mediaData = buildMediaData()
                    val event = SelectMultipleMediaEvent(mediaData)
                    // From the composer, the event goes on RxBus and the picker finishes.
                    // Otherwise a new composer starts with the group's id, name and type, and the
                    // picker finishes.
                    if (isFromPostComposer == true) {
                        RxBus.getInstance().send(event)
                        getBaseActivity()?.finish()
                    } else {
                        val intent = getBaseActivity()?.let {
                            PostComposerV2Activity.createIntent(
                                it,
                                null,
                                groupItem?.id,
                                groupItem?.name,
                                groupItem?.type,
                                null,
                                null,
                                false,
                                isAdmin ?: false,
                                isPublic = true,
                                mediaDataArrayList = mediaData,
                                promptType = null
                            )
                        }
                        intent?.let { startActivity(it) }
                        getBaseActivity()?.finish()
                    }
                }
            }
        }
    }

    /**
     * Keeps selection order. Each video gets its trim result matched by uri, or an untrimmed entry
     * built from its path. Images go out by their original path and uri, so crops made in the
     * cropper are not applied on this route.
     */
    private fun buildMediaData(): ArrayList<MultipleMediaData> {
        return adapter.selectedItems.map {
            if (FileUtil.isVideo(it.path)) {
                transcodeData.find { transcode -> transcode.uri == it.uri }
                    ?: VideoTranscodeData(it.path ?: "", uri = it.uri)
            } else {
                ImagePathData(it.path ?: "", it.uri)
            }
        } as ArrayList<MultipleMediaData>
    }

    /**
     * Does nothing with an empty selection. Any selected video sends the whole selection through
     * the trim chain instead of the image-saving path below.
     */
    fun saveSelectedImages() {
        if (adapter.selectedItems.size > 0) {
            val isAdmin = arguments?.getBoolean("is_admin")
            if (hasVideoItems()) {
                pendingTrimItems.addAll(getVideoItems())
                trimNextVideo(isAdmin)
            } else {
                showProgress()
                // The image still in the cropper has not been stored yet, since crops are stored
                // only on switching away, so it is captured here.
                currentImagePath?.let {
                    croppedBitmaps[it] = getBinding()?.cropImage?.getCroppedBitmap()?.bitmap
                }

                val groupItem: GroupItem? = arguments?.getParcelable("groupItem")
                val isFromPostComposer = arguments?.getBoolean("is_from_post_composer")
                val imagePath: ArrayList<MultipleMediaData> = arrayListOf()
                adapter.selectedItems.forEachIndexed { index, item ->
                    var out: BufferedOutputStream? = null
                    try {
                        // An image never shown in the cropper is delivered whole.
                        val croppedBitmap = croppedBitmaps[item.path] ?: requireContext().contentResolver.openInputStream(item.uri)?.use { BitmapFactory.decodeStream(it) }
                        // Files go to a SampleApp folder under the public Pictures directory;
                        // mkdirs leaves an existing folder as it is.
                        val directory = File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            ), "SampleApp"
                        )
                        directory.mkdirs()
                        // The timestamp has one-second precision, so the item index is appended to
                        // keep names unique within one save.
                        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                            Date()
                        )
                        val file = File(directory, "IMG_$timeStamp$index.jpg")
                        out = BufferedOutputStream(FileOutputStream(file))
                        // JPEG at quality 50 out of 100.
                        croppedBitmap?.compress(Bitmap.CompressFormat.JPEG, 50, out)
                        imagePath.add(ImagePathData(file.absolutePath, Uri.fromFile(file)))
                    } catch (e: FileNotFoundException) {
                        // the item is left out of the result
                    } finally {
                        out?.close()
                    }
                }

                // The loop runs synchronously on the main thread, so the progress indicator is
                // hidden only after every file is written.
                hideProgress()
                // Unlike onActivityResult, the branch that starts the composer here does not
                // finish the picker activity.
                if (isFromPostComposer == true) {
                    RxBus.getInstance().send(SelectMultipleMediaEvent(imagePath))
                    getBaseActivity()?.finish()
                } else {
                    getBaseActivity()?.let {
                        startActivity(
                            PostComposerV2Activity.createIntent(
                                it,
                                null,
                                groupItem?.id,
                                groupItem?.name,
                                groupItem?.type,
                                null,
                                null,
                                true,
                                isAdmin ?: false,
                                isPublic = true,
                                mediaDataArrayList = imagePath,
                                promptType = (null)
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets up a 4-column spacing decoration with 4dp gaps and passes the media limit to the
     * adapter. When a scroll state change finds the list unable to scroll further down,
     * loadGallery(false) is called on the view model.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvGallery).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvGallery).addItemDecoration(GridSpacingItemDecoration(4, ViewUtils.dpToPx(4), true))
        requireView().findViewById<RecyclerView>(R.id.rvGallery).adapter = adapter
        adapter.setMaxSelection(createViewModel().maxNumberOfMedia)
        getBinding()?.rvGallery?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    createViewModel().loadGallery(false)
                }
            }
        })
    }

    /**
     * Builds the limit dialog with the current maxNumberOfMedia filled into %d. The Runnable
     * passed next to the "Ok" label calls saveSelectedImages. If there is no base activity,
     * alertDialog is not assigned.
     */
    fun showMaxItemsDialog() {
        getBaseActivity()?.let { activity ->
            alertDialog = ViewUtils.getDialog(
                activity,
                stringProvider.getString("Photos/Videos couldn’t upload"),
                java.lang.String.format(stringProvider.getString("We’re sorry but our Max items for Photos/Videos is %d items"),createViewModel().maxNumberOfMedia),
                true,
                stringProvider.getString("Ok"),
                Runnable { saveSelectedImages() },
                null,
                null
            )
        }
    }
}
