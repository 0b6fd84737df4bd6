package co.norrilin.android.ui.post.photo

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.culture.reconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
            return Happy5Application.getInstance().getString(R.string.api_base_url) + "v2/uploads/" + upload["id"].asInt
        }
    }

    private fun post(id: Int) = server.store().all("posts").first { it["id"].asInt == id }

    private fun comments(postId: Int) = server.store().all("comments").filter { it["post_id"].asInt == postId }

    @Test
    fun aPhotoPostShowsItsAuthorCaptionPictureAndComments() {
        post(2)["media"].asJsonObject.addProperty("secure_url", picture(server, "brand-board.png"))
        val screen = open(2)
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ben Okafor", "Design", "New brand board #design", "Love the colours.")))
        TestSupport.awaitUntil { screen.findViewById<ImageView>(R.id.picture).drawable != null }
    }

    @Test
    fun lovingAndUnlovingChangesTheCountOnTheServer() {
        val screen = open(2)
        screen.findViewById<View>(R.id.loveButton).performClick()
        TestSupport.awaitUntil { post(2)["lover_ids"].asJsonArray.map { it.asInt } == listOf(12, 11) }
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "2 likes") != null }
        screen.findViewById<View>(R.id.loveButton).performClick()
        TestSupport.awaitUntil { post(2)["lover_ids"].asJsonArray.map { it.asInt } == listOf(12) }
    }

    private fun row(screen: PhotoDetailActivity, text: String): View {
        val list = screen.findViewById<View>(R.id.recyclerView)
        TestSupport.awaitUntil { MainScreenTest.findText(list, text) != null }
        var v: View = MainScreenTest.findText(list, text)!!
        while ((v.parent as View).id != list.id && (v.parent as View).id != R.id.rvSubComments) v = v.parent as View
        return v
    }

    @Test
    fun aCommentIsAddedRepliedToAndDeletedThroughItsFirstOption() {
        val screen = open(2)
        screen.findViewById<EditText>(R.id.commentInput).append("Bold choice")
        screen.findViewById<View>(R.id.submitAddComment).performClick()
        TestSupport.awaitUntil { comments(2).any { it["comment"].asString == "Bold choice" } }
        val added = comments(2).first { it["comment"].asString == "Bold choice" }
        assertEquals(11, added["user_id"].asInt)
        row(screen, "Bold choice")

        MainScreenTest.findText(row(screen, "Love the colours."), "Reply")!!.performClick()
        screen.findViewById<EditText>(R.id.commentInput).append("thanks")
        screen.findViewById<View>(R.id.submitAddComment).performClick()
        TestSupport.awaitUntil { comments(2).any { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == 7 } }
        assertTrue(comments(2).first { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == 7 }["comment"].asString.endsWith("thanks"))

        row(screen, "Bold choice").performLongClick()
        TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val index = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString() == "Report" }
        dialog.listView.performItemClick(null, index, index.toLong())
        TestSupport.awaitUntil { comments(2).none { it["id"].asInt == added["id"].asInt } }
    }
}
