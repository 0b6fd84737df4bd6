/*
 * Robolectric tests that drive the media picker from the camera pages or from a seeded gallery
 * through to a stored post. Each test gets a fresh stub server in setUp, and the server is stopped
 * in tearDown. The picker is reached either through the main screen's button and its "Photo /
 * Video" choice, or straight from MultipleMediaPickerV2Activity.createIntent. Media goes in
 * through CameraStandIn or MediaStoreStandIn. The tests then follow the intents the picker starts:
 * to the trim screen, which is fed back with receiveResult, and to the composer, which posts.
 * Finally each test reads the stored post and downloads its media to check what was sent.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenchtose.nocropper.CropperView
import androidx.viewpager.widget.ViewPager
import co.norrilin.android.MediaScannerStandIn
import co.norrilin.android.MediaStoreStandIn
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.video.TrimVideoActivity
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2.PicturePickerV2Fragment
import co.norrilin.android.v2.ui.feed.multiplemedia.videopickerv2.VideoPickerV2Fragment
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.culture.reconnect.R
import com.google.gson.JsonObject
import com.otaliastudios.cameraview.CameraStandIn
import com.otaliastudios.cameraview.CameraView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/** Posting pictures picked (and cropped) in the gallery, a photo taken, or a video recorded and trimmed, in the media picker the post button opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerStandIn::class])
class MediaPickerTest {

    /**
     * Reassigned before every test and stopped after it, so no stored posts or groups carry over
     * between tests.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        TestSupport.signIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Returns the picker built from the intent the main screen started, taken through create,
     * start and resume by setup(). nextStartedActivity consumes the intent that the peek only
     * waited for.
     */
    private fun openPicker(): MultipleMediaPickerV2Activity {
        val main = MainScreenTest.openMain()
        val fab = main.findViewById<View>(R.id.main_fab)
        // Waits until the button is shown before clicking it.
        TestSupport.awaitUntil { fab.isShown }
        fab.performClick()
        MainScreenTest.clickInDialog("Photo / Video")
        TestSupport.awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MultipleMediaPickerV2Activity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Moves the pager to the given page, then idles the main looper so the change is processed
     * before the fragments are searched. first throws if no fragment of the type is attached, and
     * requireView throws if it has no view.
     */
    private fun cameraOfPage(picker: MultipleMediaPickerV2Activity, page: Int, type: Class<out Fragment>): CameraView {
        picker.findViewById<ViewPager>(R.id.view_pager_media_picker).currentItem = page
        ShadowLooper.idleMainLooper()
        return picker.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView().findViewById(R.id.camera)
    }

    /** Builds the composer the picker started, writes text and posts; returns the stored post. */
    private fun postFromComposer(started: Intent, text: String): JsonObject {
        // The count is taken first so the check below proves exactly one new post. The last stored
        // post is returned as that new one.
        val before = TestSupport.stored(server, "posts").size
        val composer = Robolectric.buildActivity(PostComposerV2Activity::class.java, started).setup().get()
        composer.findViewById<EditText>(R.id.edit_text_composer).setText(text)
        shadowOf(composer).clickMenuItem(R.id.action_composer_post)
        // Finishing is the signal that posting is done; the stored posts are read only after it.
        TestSupport.awaitUntil { composer.isFinishing }
        assertEquals(before + 1, TestSupport.stored(server, "posts").size)
        return TestSupport.stored(server, "posts").last()
    }

    /** Puts [count] small grey pictures in the device's media store. */
    private fun seedGreyPictures(count: Int) {
        // Each file is a 40x30 grey PNG named pic0, pic1 and so on. The list is spread into seed's
        // varargs, so a count of 0 seeds nothing.
        val app = co.norrilin.android.Happy5Application.getInstance()
        MediaStoreStandIn.seed(*(0 until count).map { index ->
            File(app.filesDir, "pic$index.png").apply {
                val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }.toTypedArray())
    }

    /**
     * Reads the whole response at the media URL the stored post holds, so the checks see the bytes
     * actually uploaded.
     */
    private fun download(url: String): ByteArray = URL(url).readBytes()

    @Test
    fun aPhotoTakenWithTheCameraIsPostedWithText() {
        val picker = openPicker()
        // Page 1 is the picture page and its camera belongs to PicturePickerV2Fragment.
        val camera = cameraOfPage(picker, 1, PicturePickerV2Fragment::class.java)
        val shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        val jpeg = ByteArrayOutputStream().also { shot.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // The JPEG is handed over with its own size, 64x48, as the camera's result.
        CameraStandIn.deliverPicture(camera, jpeg, 64, 48)
        TestSupport.awaitUntil { shadowOf(picker).peekNextStartedActivity() != null }

        val post = postFromComposer(shadowOf(picker).nextStartedActivity, "Our new office")
        assertEquals("media", post["post_type_v2"].asString)
        val media = post["media"].asJsonObject
        assertEquals("Our new office", media["caption"].asString)
        val bytes = download(media["secure_url"].asString)
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Width 64 and height 48 after download show the photo is posted at the size it was taken.
        assertEquals(64, picture.width)
        assertEquals(48, picture.height)
    }

    @Test
    fun aRecordedVideoIsTrimmedAndPostedWithText() {
        val picker = openPicker()
        // Page 2 is the video page.
        val camera = cameraOfPage(picker, 2, VideoPickerV2Fragment::class.java)
        // 2048 bytes with a known length, so the upload can be compared by size.
        val recording = File(picker.filesDir, "video.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        CameraStandIn.deliverVideo(camera, recording)
        // A recorded video first opens the trim screen for a result rather than the composer.
        TestSupport.awaitUntil { shadowOf(picker).peekNextStartedActivityForResult() != null }
        val trimRequest = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(TrimVideoActivity::class.java.name, trimRequest.component!!.className)

        val trim = Robolectric.buildActivity(TrimVideoActivity::class.java, trimRequest).setup().get()
        // A range of 1000 to 3000 ms; the saved result must carry both ends back as longs under
        // the extras checked below.
        trim.setRange(1000, 3000)
        trim.findViewById<View>(R.id.button_trim_save).performClick()
        val trimmed = shadowOf(trim).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(trim).resultCode)
        assertEquals(1000L, trimmed.getLongExtra("START TRIM MS", -1))
        assertEquals(3000L, trimmed.getLongExtra("END TRIM MS", -1))
        // Hands the trim result back to the picker as if the trim screen had returned it, which is
        // what lets the composer start.
        shadowOf(picker).receiveResult(trimRequest, Activity.RESULT_OK, trimmed)
        TestSupport.awaitUntil { shadowOf(picker).peekNextStartedActivity() != null }

        val post = postFromComposer(shadowOf(picker).nextStartedActivity, "Demo day")
        assertEquals("media", post["post_type_v2"].asString)
        val media = post["media"].asJsonObject
        assertTrue(media.toString(), media["video"].asString.isNotEmpty())
        // The uploaded video has the same 2048 bytes in length as the recording.
        assertEquals(2048, download(media["video"].asString).size)
        // The picker closes itself once it has handed off to the composer.
        assertTrue(picker.isFinishing)
    }

    @Test
    fun twoPicturesPickedInTheGalleryOneCroppedArePostedWithText() {
        val app = co.norrilin.android.Happy5Application.getInstance()
        // Two wide pictures, 400x200; the newest shows first.
        val pictures = listOf(Color.RED, Color.BLUE).mapIndexed { index, colour ->
            File(app.filesDir, "wide$index.png").apply {
                val bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
                outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        MediaStoreStandIn.seed(*pictures.toTypedArray())
        val picker = openPicker()
        val grid = picker.findViewById<RecyclerView>(R.id.rvGallery)
        val cropper = picker.findViewById<CropperView>(R.id.crop_image)
        // Waits for both thumbnails and for the preview to hold a bitmap, since the menu actions
        // act on the preview.
        TestSupport.awaitUntil { grid.childCount == 2 && cropper.croppedBitmap.bitmap != null }

        // The first on preview is cropped to fill the frame, then a second is picked as well.
        shadowOf(picker).clickMenuItem(R.id.action_media_crop)
        shadowOf(picker).clickMenuItem(R.id.action_media_crop)
        shadowOf(picker).clickMenuItem(R.id.action_media_multi_select)
        // Kept to compare its shape with the first uploaded picture.
        val first = cropper.croppedBitmap.bitmap!!
        grid.getChildAt(1).performClick()
        // A 2:1 preview, such as 400x200, means the second, uncropped picture has replaced the
        // cropped one on preview.
        TestSupport.awaitUntil { cropper.croppedBitmap.bitmap?.let { it.width == 2 * it.height } == true }
        shadowOf(picker).clickMenuItem(R.id.action_media_next)
        TestSupport.awaitUntil { shadowOf(picker).peekNextStartedActivity() != null }

        val post = postFromComposer(shadowOf(picker).nextStartedActivity, "Offsite photos")
        assertEquals("multiple_content", post["post_type_v2"].asString)
        val content = post["multiple_content"].asJsonObject
        assertEquals("Offsite photos", content["caption"].asString)
        val sent = content["resources"].asJsonArray.map { picture ->
            val bytes = download(picture.asJsonObject["secure_url"].asString)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        assertEquals(2, sent.size)
        // The cropped one keeps the frame's shape; the other is whole.
        assertEquals(first.width.toDouble() / first.height, sent[0].width.toDouble() / sent[0].height, 0.02)
        // Narrower than 2:1 proves the crop was applied, since the source was 400x200.
        assertTrue(sent[0].width < 2 * sent[0].height)
        assertEquals(2.0, sent[1].width.toDouble() / sent[1].height, 0.02)
        // Blue first and red second: the cropped picture is the one seeded second, and the
        // resources keep the order of picking.
        assertTrue(Color.blue(sent[0].getPixel(5, 5)) > 200)
        assertTrue(Color.red(sent[1].getPixel(5, 5)) > 200)
    }

    @Test
    fun pickingPastTheMaximumIsRefusedWithItsNumber() {
        val app = co.norrilin.android.Happy5Application.getInstance()
        seedGreyPictures(3)
        // The 2 passed here is the limit the refusal message names.
        val intent = MultipleMediaPickerV2Activity.createIntent(app, null, false, false, 2, ArrayList())
        val picker = Robolectric.buildActivity(MultipleMediaPickerV2Activity::class.java, intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rvGallery)
        // Waits for all three thumbnails before selecting.
        TestSupport.awaitUntil { grid.childCount == 3 }
        // Switching to multiple selection also picks the picture on preview, so the click on the
        // third thumbnail is the one past the limit.
        shadowOf(picker).clickMenuItem(R.id.action_media_multi_select)
        grid.getChildAt(1).performClick()
        grid.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()

        val shown = MainScreenTest.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // The expected text uses a typographic apostrophe, so a plain one would not match.
        assertTrue(shown.toString(), shown.contains("We’re sorry but our Max items for Photos/Videos is 2 items"))
        val picked = (0 until 3).map { grid.getChildAt(it).findViewById<View>(R.id.view_gallery_selected).visibility == View.VISIBLE }
        // The first two are picked and the third stays unpicked after the refusal.
        assertEquals(listOf(true, true, false), picked)
    }

    @Test
    fun aTrimThatReturnsNoVideoStartsNothing() {
        val picker = openPicker()
        val camera = cameraOfPage(picker, 2, VideoPickerV2Fragment::class.java)
        // Only a file is needed to reach the trim request; its contents are not checked here.
        CameraStandIn.deliverVideo(camera, File(picker.filesDir, "video.mp4").apply { writeBytes(ByteArray(16)) })
        TestSupport.awaitUntil { shadowOf(picker).peekNextStartedActivityForResult() != null }
        val trimRequest = shadowOf(picker).nextStartedActivityForResult.intent
        // Cleared so the peek below sees only what is started after the trim result arrives.
        shadowOf(picker).clearNextStartedActivities()
        // A successful result with an empty intent carries none of the trim extras.
        shadowOf(picker).receiveResult(trimRequest, Activity.RESULT_OK, Intent())
        ShadowLooper.idleMainLooper()
        // With no video in the result, the picker starts nothing and stays open.
        assertEquals(null, shadowOf(picker).peekNextStartedActivity())
        assertTrue(!picker.isFinishing)
    }

    @Test
    fun theGalleryStillTakesTheMenuActionsAfterThePickerIsTurned() {
        val app = co.norrilin.android.Happy5Application.getInstance()
        seedGreyPictures(2)
        val intent = MultipleMediaPickerV2Activity.createIntent(app, null, false, false, 2, ArrayList())
        val controller = Robolectric.buildActivity(MultipleMediaPickerV2Activity::class.java, intent).setup()
        TestSupport.awaitUntil { controller.get().findViewById<RecyclerView>(R.id.rvGallery).childCount == 2 }

        // recreate replaces the activity instance, so the picker and its views are looked up again
        // from the controller afterwards.
        controller.recreate()
        val picker = controller.get()
        val grid = picker.findViewById<RecyclerView>(R.id.rvGallery)
        // The gallery reloads after recreation, so its two items are awaited again.
        TestSupport.awaitUntil { grid.childCount == 2 }
        // The one on preview is picked with the switch to multiple selection, then the other.
        shadowOf(picker).clickMenuItem(R.id.action_media_multi_select)
        grid.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        val picked = (0 until 2).map { grid.getChildAt(it).findViewById<View>(R.id.view_gallery_selected).visibility == View.VISIBLE }
        assertEquals(listOf(true, true), picked)
    }
}
