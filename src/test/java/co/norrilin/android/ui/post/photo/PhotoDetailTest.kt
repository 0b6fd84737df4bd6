package co.norrilin.android.ui.post.photo

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.feed.FeedListAdapter
import co.norrilin.android.ui.post.video.VideoDetailActivity
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedV2Activity
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.culture.reconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PhotoDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        TestSupport.signIn()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Photo post [id] opened with the intent BaseActivity.openDetail builds for a photo, loaded. */
    private fun open(id: Int): PhotoDetailActivity {
        val intent = Intent(Happy5Application.getInstance(), PhotoDetailActivity::class.java).putExtra("id", id)
        val screen = Robolectric.buildActivity(PhotoDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Love the colours.") != null }
        return screen
    }

    companion object {
        /** A small PNG kept by the stand-in server as an upload; its address there. */
        fun picture(server: StubServer, name: String): String {
            val bytes = java.io.ByteArrayOutputStream()
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", bytes)
            val upload = server.store().saveUpload(name, "posts", bytes.toByteArray())
            // Upload ids start again with each server: a query keeps the address apart from an earlier test's, whose
            // request Picasso may still hold as in flight (a looper reset between tests drops its answer).
            return Happy5Application.getInstance().getString(R.string.api_base_url) + "v2/uploads/" + upload["id"].asInt + "?t=" + System.nanoTime()
        }

        /** The row of the comment list (or of a reply list) that shows [text]. */
        private fun row(screen: android.app.Activity, text: String): View {
            val list = screen.findViewById<View>(R.id.recyclerView)
            TestSupport.awaitUntil { MainScreenTest.findText(list, text) != null }
            var v: View = MainScreenTest.findText(list, text)!!
            while ((v.parent as View).id != list.id && (v.parent as View).id != R.id.rvSubComments) v = v.parent as View
            return v
        }

        /**
         * On a detail [screen] of post [postId], signed in as [userId]: adds [text] as a comment, replies [reply] to it
         * through its Reply, then deletes it through the first of its options ("Report"), each step checked on the
         * server and on screen.
         */
        fun commentReplyAndDelete(screen: android.app.Activity, server: StubServer, postId: Int, userId: Int, text: String, reply: String) {
            fun comments() = TestSupport.stored(server, "comments").filter { it["post_id"].asInt == postId }
            val list = screen.findViewById<View>(R.id.recyclerView)
            screen.findViewById<EditText>(R.id.commentInput).append(text)
            screen.findViewById<View>(R.id.submitAddComment).performClick()
            TestSupport.awaitUntil { comments().any { it["comment"].asString == text } }
            val added = comments().first { it["comment"].asString == text }
            assertEquals(userId, added["user_id"].asInt)
            assertTrue(added["parent_id"].isJsonNull && row(screen, text).parent === list)

            TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
            MainScreenTest.findText(row(screen, text), "Reply")!!.performClick()
            screen.findViewById<EditText>(R.id.commentInput).append(reply)
            screen.findViewById<View>(R.id.submitAddComment).performClick()
            TestSupport.awaitUntil { comments().any { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == added["id"].asInt } }
            val replied = comments().first { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == added["id"].asInt }["comment"].asString
            assertTrue(replied, replied.endsWith(reply))
            assertEquals(R.id.rvSubComments, (row(screen, replied).parent as View).id)

            TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
            row(screen, text).performLongClick()
            TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            val index = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString() == "Report" }
            dialog.listView.performItemClick(null, index, index.toLong())
            TestSupport.awaitUntil { comments().none { it["id"].asInt == added["id"].asInt } }
            TestSupport.awaitUntil { MainScreenTest.findText(list, text) == null }
        }

        /** Deletes post [postId] from its [screen]'s options sheet, confirmed; checks it gone from the server and the screen closed saying so. */
        fun deleteFromTheSheet(screen: android.app.Activity, server: StubServer, postId: Int) {
            val fragments = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
            screen.findViewById<View>(R.id.actionMoreDialog).performClick()
            TestSupport.awaitUntil { fragments.findFragmentByTag("DialogFragment")?.view != null }
            val row = fragments.findFragmentByTag("DialogFragment")!!.requireView().findViewById<View>(R.id.llDelete)
            assertEquals(View.VISIBLE, row.visibility)
            row.performClick()
            TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            TestSupport.awaitUntil { TestSupport.stored(server, "posts").none { it["id"].asInt == postId } && screen.isFinishing }
            assertTrue(org.robolectric.Shadows.shadowOf(screen).resultIntent.getBooleanExtra("deleted", false))
        }

        /** The size of the file the app's content address [uri] hands to another app, as its provider tells it. */
        fun sharedSize(uri: android.net.Uri): Long =
                Happy5Application.getInstance().contentResolver.query(uri, null, null, null, null)!!.use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(android.provider.OpenableColumns.SIZE)) }

        /** Opens [screen]'s options sheet and taps its row [rowId], which must be shown. */
        fun tapInTheSheet(screen: android.app.Activity, rowId: Int) {
            val fragments = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
            screen.findViewById<View>(R.id.actionMoreDialog).performClick()
            TestSupport.awaitUntil { fragments.findFragmentByTag("DialogFragment")?.view != null }
            val row = fragments.findFragmentByTag("DialogFragment")!!.requireView().findViewById<View>(rowId)
            assertEquals(View.VISIBLE, row.visibility)
            row.performClick()
        }

        /** Edit in [screen]'s options sheet opens the composer, for its result, on post [postId] with its [text], read as the composer reads them. */
        fun editFromTheSheet(screen: android.app.Activity, postId: Int, text: String): Intent {
            tapInTheSheet(screen, R.id.llEdit)
            val started = shadowOf(screen).nextStartedActivityForResult
            assertEquals(PostComposerV2Activity::class.java.name, started.intent.component!!.className)
            assertEquals(99, started.requestCode)
            assertEquals(postId, started.intent.getIntExtra("post_id", -1))
            assertEquals(text, started.intent.getStringExtra("focus_text"))
            assertTrue(started.intent.getBooleanExtra("is_edit", false))
            return started.intent
        }

        /** Taps the control [id] on [screen] as a user can: once it is shown with a size. */
        fun tapShown(screen: android.app.Activity, id: Int) {
            val control = screen.findViewById<View>(id)
            TestSupport.awaitUntil { control.isShown && control.height > 0 }
            control.performClick()
        }

        /** Tapping the love button on [screen] turns [userId]'s love of post [postId] around on the server. */
        fun loveThroughItsButton(screen: android.app.Activity, server: StubServer, postId: Int, userId: Int) {
            fun loved() = TestSupport.stored(server, "posts").first { it["id"].asInt == postId }["lover_ids"].asJsonArray.any { it.asInt == userId }
            val before = loved()
            tapShown(screen, R.id.loveButton)
            TestSupport.awaitUntil { loved() != before }
        }

        /** Tapping [button] on [screen] hands the share sheet the link of a share token the server made for post [postId]. */
        fun shareLinkThrough(screen: android.app.Activity, server: StubServer, button: Int, postId: Int) {
            tapShown(screen, button)
            TestSupport.awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }
            val chooser = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(link, link.startsWith("https://") && link.contains("/?token="))
            val payload = server.store().shareTokenPayload(link.substringAfter("/?token="))
            assertEquals(link, postId, payload?.getAsJsonObject("post")?.get("id")?.asInt)
        }
    }

    private fun post(id: Int) = TestSupport.stored(server, "posts").first { it["id"].asInt == id }

    /** Changes post [id]'s stored media under the store's lock. */
    private fun changeMedia(id: Int, change: com.google.gson.JsonObject.() -> Unit) =
            synchronized(server.store()) { server.store().all("posts").first { it["id"].asInt == id }["media"].asJsonObject.change() }

    @Test
    fun aPhotoPostShowsItsAuthorCaptionPictureAndComments() {
        changeMedia(2) { addProperty("secure_url", picture(server, "brand-board.png")) }
        val screen = open(2)
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ben Okafor", "Design", "New brand board #design", "Love the colours.")))
        TestSupport.awaitPictures { screen.findViewById<ImageView>(R.id.picture).drawable != null }
    }

    @Test
    fun lovingAndUnlovingChangesTheCountOnTheServer() {
        val screen = open(2)
        tapShown(screen, R.id.loveButton)
        TestSupport.awaitUntil { post(2)["lover_ids"].asJsonArray.map { it.asInt } == listOf(12, 11) }
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "2 likes") != null }
        tapShown(screen, R.id.loveButton)
        TestSupport.awaitUntil { post(2)["lover_ids"].asJsonArray.map { it.asInt } == listOf(12) }
    }

    @Test
    fun theCommentControlIsSeenAndTakesTheUserToTheCommentField() {
        val screen = open(2)
        tapShown(screen, R.id.commentButton)
        assertTrue(screen.findViewById<View>(R.id.commentInput).isFocused)
    }

    /** A picture the server can't give keeps its place, with the plain placeholder in it. */
    @Test
    fun aPictureThatCantBeLoadedKeepsItsPlaceWithAPlaceholder() {
        changeMedia(2) { addProperty("secure_url", Happy5Application.getInstance().getString(R.string.api_base_url) + "v2/uploads/0?t=" + System.nanoTime()) }
        val screen = open(2)
        TestSupport.awaitPictures { screen.findViewById<View>(R.id.refreshButton).isShown }
        val picture = screen.findViewById<ImageView>(R.id.picture)
        assertTrue(picture.isShown && picture.height > 0 && picture.drawable != null)
    }

    @Test
    fun aCommentIsAddedRepliedToAndDeletedThroughItsFirstOption() {
        commentReplyAndDelete(open(2), server, 2, 11, "Bold choice", "thanks")
    }

    @Test
    fun itsAuthorDeletesThePhotoFromTheOptions() {
        deleteFromTheSheet(open(2), server, 2)
    }

    @Test
    fun itsAuthorEditsThePhotoFromTheOptionsInTheComposer() {
        editFromTheSheet(open(2), 2, "New brand board #design")
    }

    @Test
    fun shareLinkHandsOnTheServersLinkForThePhoto() {
        shareLinkThrough(open(2), server, R.id.shareButton, 2)
    }

    /** The Twitter app being there, its composer gets the caption and the picture; its OK counts the share on the server. */
    @Test
    fun twitterGetsTheCaptionAndPictureAndItsOkCountsTheShare() {
        changeMedia(2) { addProperty("secure_url", picture(server, "brand-board.png")) }
        shadowOf(Happy5Application.getInstance().packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.twitter.android"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.twitter.android" }
        })
        val screen = open(2)
        tapInTheSheet(screen, R.id.llShareTwitter)
        TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.awaitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(900, started.requestCode)
        val send = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("New brand board #design", send.getStringExtra(Intent.EXTRA_TEXT))
        // The picture goes as the app's own content address, which the other app may read.
        val picture = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", picture.scheme)
        assertTrue(sharedSize(picture) > 0)

        shadowOf(screen).receiveResult(started.intent, android.app.Activity.RESULT_OK, null)
        TestSupport.awaitUntil { TestSupport.stored(server, "shares").any { it["post_id"].asInt == 2 && it["user_id"].asInt == 11 && it["share_to"].asString == "twitter" } }
    }

    /** The composer's OK (request 99) has the screen load the post again, showing the saved text. */
    @Test
    fun theComposersOkReloadsTheEditedCaption() {
        val screen = open(2)
        editFromTheSheet(screen, 2, "New brand board #design")
        changeMedia(2) { addProperty("caption", "Final brand board") }
        shadowOf(screen).receiveResult(Intent(screen, PostComposerV2Activity::class.java), android.app.Activity.RESULT_OK, Intent().putExtra("edited", true))
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Final brand board") != null }
    }

    /** Saved in the composer, the edit marks the photo "Edited" on its screen opened again and on its feed row; the unedited video has no mark. */
    @Test
    fun anEditedPostIsMarkedEditedAndAnUneditedVideoIsNot() {
        val composer = Robolectric.buildActivity(PostComposerV2Activity::class.java, editFromTheSheet(open(2), 2, "New brand board #design")).setup().get()
        composer.findViewById<EditText>(R.id.edit_text_composer).setText("Final brand board")
        shadowOf(composer).clickMenuItem(R.id.action_composer_post)
        TestSupport.awaitUntil { composer.isFinishing }
        val edited = open(2).findViewById<View>(R.id.editedView)
        TestSupport.awaitUntil { edited.isShown && edited.height > 0 }

        val video = Robolectric.buildActivity(VideoDetailActivity::class.java, Intent(Happy5Application.getInstance(), VideoDetailActivity::class.java).putExtra("id", 7)).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(video.window.decorView, "Prototype walkthrough") != null }
        assertFalse(video.findViewById<View>(R.id.editedView).isShown)

        val feed = Robolectric.buildActivity(GeneralFeedV2Activity::class.java, GeneralFeedV2Activity.createIntent(Happy5Application.getInstance(), false)).setup().get()
        TestSupport.awaitUntil { feed.findViewById<RecyclerView>(R.id.rvFeeds)?.adapter?.itemCount ?: 0 > 0 }
        val list = feed.findViewById<RecyclerView>(R.id.rvFeeds)
        val row = (list.adapter as FeedListAdapter).posts.indexOfFirst { it.id == 2 }
        list.scrollToPosition(row)
        TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(row) != null }
        val icon = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ImageView>(R.id.edited)
        assertTrue(icon.isShown && icon.height > 0 && icon.drawable != null)
    }

    /** Facebook's SDK, given its app id, hands the message over to Facebook's own sign-in screen. */
    @Test
    fun facebookHandsOverToItsOwnSignInScreen() {
        // the manifest's provider starts the SDK on a device; Robolectric creates no provider by itself
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "co.norrilin.culture.reconnect.FacebookInitProvider")
        val screen = open(2)
        tapInTheSheet(screen, R.id.llShareFacebook)
        TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.awaitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        assertEquals("com.facebook.FacebookActivity", shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }

    /** Without the Twitter app, Continue opens its store page instead. */
    @Test
    fun twitterWithoutItsAppOpensItsStorePage() {
        val screen = open(2)
        tapInTheSheet(screen, R.id.llShareTwitter)
        TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.twitter.android", store.dataString)
    }
}
