/*
 * Drives the video post detail screen under Robolectric against a local stub server, and every
 * test works on post 7, opened through open. setUp starts the server, signs in and registers
 * Picasso's provider before any screen is built, and tearDown stops the server after each test.
 * The download and Twitter tests first save an upload on the server and point post 7's media at
 * it. They then follow the started service or share intent and compare the bytes that arrive. The
 * other tests pass the opened screen to shared helpers in PhotoDetailTest, so comment, delete,
 * edit, share-link and love run the same checks for videos as for photos.
 */
package co.norrilin.android.ui.post.video

import android.content.Intent
import android.os.Environment
import android.view.View
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.post.photo.PhotoDetailTest
import co.norrilin.android.v2.DownloadService
import co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuBSDFragment
import co.norrilin.android.v2.ui.feed.videoplayer.VideoPlayerV2Activity
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.culture.reconnect.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        TestSupport.signIn()
        // Registers Picasso's provider under the authority derived from the app's package, as the
        // system would at start, so Picasso has a context when the screen loads pictures.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Video post [id] opened with the intent BaseActivity.openDetail builds for a video, loaded. */
    private fun open(id: Int): VideoDetailActivity {
        // Only the id is passed, so the screen fetches the post itself; that is why the caption
        // wait below is needed.
        val intent = Intent(Happy5Application.getInstance(), VideoDetailActivity::class.java).putExtra("id", id)
        val screen = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        // The caption showing is the sign that the post's data reached the views. Returning
        // earlier would leave the tests' text and view lookups racing the load.
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Prototype walkthrough") != null }
        return screen
    }

    /**
     * Returns post [id]'s media object from the store itself, which the tests change before
     * opening the screen. first throws if no stored post has that id.
     */
    private fun media(id: Int) = server.store().all("posts").first { it["id"].asInt == id }["media"].asJsonObject

    @Test
    fun aVideoPostShowsItsCaptionAndATapPlaysIt() {
        val screen = open(7)
        val shown = MainScreenTest.texts(screen.window.decorView)
        // Passing the shown texts as the message makes a failure print what the screen actually
        // displayed.
        assertTrue(shown.toString(), shown.containsAll(listOf("Ben Okafor", "Design", "Prototype walkthrough")))
        screen.findViewById<View>(R.id.frame_video).performClick()
        // ButterKnife takes clicks again only once the main looper ran its re-enable task.
        ShadowLooper.idleMainLooper()
        // nextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once.
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(VideoPlayerV2Activity::class.java.name, player.component!!.className)
        assertEquals("https://video.test/prototype.mp4", player.getStringExtra("url"))
    }

    @Test
    fun saveVideoFromTheOptionsFetchesItIntoTheAppsDownloads() {
        // 3000 bytes that cycle through 0 to 250, so a copy that is cut short, shifted or
        // reordered fails the byte comparison at the end.
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        val upload = server.store().saveUpload("prototype.mp4", "videos", bytes)
        // The lock is held on the store while the media's video address is rewritten to the base
        // address plus v2/uploads/ and the new upload's id.
        synchronized(server.store()) { media(7).addProperty("video", screenAddress() + "v2/uploads/" + upload["id"].asInt) }
        val screen = open(7)
        screen.findViewById<View>(R.id.actionMoreDialog).performClick()
        // The options sheet is a fragment tagged "DialogFragment". Its view exists only after the
        // fragment transaction has run, so the test waits before looking up the save row.
        TestSupport.awaitUntil { (screen.supportFragmentManager.findFragmentByTag("DialogFragment") as? OptionMenuBSDFragment)?.view != null }
        val row = screen.supportFragmentManager.findFragmentByTag("DialogFragment")!!.requireView().findViewById<View>(R.id.llSaveVideo)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()

        // Tapping save starts a service through the application, not through the activity, so the
        // application's shadow is the one that recorded it.
        val download = shadowOf(Happy5Application.getInstance()).nextStartedService
        assertEquals(DownloadService::class.java.name, download.component!!.className)
        // Robolectric records started services without running them. The service is therefore
        // built from the captured intent, and onStartCommand is called with flags 0 and start id
        // 1.
        Robolectric.buildService(DownloadService::class.java, download).create().startCommand(0, 1)
        // The file is expected as video_7.mp4, named after the post id, in the app's external
        // Downloads directory.
        val saved = File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "video_7.mp4")
        TestSupport.awaitUntil { saved.exists() }
        assertArrayEquals(bytes, saved.readBytes())
    }

    /** The Twitter app being there, its composer gets the caption and the video, fetched and handed on as the app's content. */
    @Test
    fun twitterGetsTheCaptionAndTheFetchedVideo() {
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        val upload = server.store().saveUpload("prototype.mp4", "videos", bytes)
        synchronized(server.store()) { media(7).addProperty("video", screenAddress() + "v2/uploads/" + upload["id"].asInt) }
        // Installing a package named com.twitter.android in the shadow package manager makes the
        // app treat the Twitter app as present.
        shadowOf(Happy5Application.getInstance().packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.twitter.android"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.twitter.android" }
        })
        val screen = open(7)
        PhotoDetailTest.tapInTheSheet(screen, R.id.llShareTwitter)
        // Sharing to Twitter first shows an AlertDialog, and its positive button lets the share go
        // ahead.
        TestSupport.awaitUntil { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.awaitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        // The share is started for a result, and the send intent sits inside it under
        // EXTRA_INTENT.
        val send = shadowOf(screen).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Prototype walkthrough", send.getStringExtra(Intent.EXTRA_TEXT))
        val video = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // A content scheme means the fetched video is handed over through a content provider, not
        // as a file path.
        assertEquals("content", video.scheme)
        // The size read back through the shared URI must equal the 3000 bytes saved on the server.
        assertEquals(bytes.size.toLong(), PhotoDetailTest.sharedSize(video))
    }

    /**
     * Base address of the API, taken from the app's api_base_url string resource.
     */
    private fun screenAddress() = Happy5Application.getInstance().getString(R.string.api_base_url)

    @Test
    fun aCommentIsAddedRepliedToAndDeletedThroughItsFirstOption() {
        // The comment, reply and delete flow shared with the photo tests, run on post 7.
        PhotoDetailTest.commentReplyAndDelete(open(7), server, 7, 11, "Smooth flow", "agreed")
    }

    @Test
    fun itsAuthorDeletesTheVideoFromTheOptions() {
        PhotoDetailTest.deleteFromTheSheet(open(7), server, 7)
    }

    @Test
    fun itsAuthorEditsTheVideoFromTheOptionsInTheComposer() {
        PhotoDetailTest.editFromTheSheet(open(7), 7, "Prototype walkthrough")
    }

    @Test
    fun shareLinkHandsOnTheServersLinkForTheVideo() {
        PhotoDetailTest.shareLinkThrough(open(7), server, R.id.buttonShare, 7)
    }

    @Test
    fun lovingThroughItsButtonAddsTheLoverOnTheServer() {
        PhotoDetailTest.loveThroughItsButton(open(7), server, 7, 11)
    }
}
