/*
 * Opens the detail screen of file post 8 with the intent buildIntent makes. Through its data
 * binding it checks that the file list names the file, that the comments loader hides, and that
 * the like button updates the total, its own label and the server's lover_ids.
 */
package co.norrilin.android.v2.ui.feed.detail.file

import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.databinding.V2ActivityFileDetailBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FileDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Ana is in the Leadership group, where the file was posted.
        TestSupport.signIn("ana@acme.test", "Secret123")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aFilePostListsItsFile() {
        // as BaseActivity.openDetail opens an "attachment" post
        val intent = FileDetailV2Activity.buildIntent(Happy5Application.getInstance(), 8, 0, false, false, 0)
        val screen = Robolectric.buildActivity(FileDetailV2Activity::class.java, intent).setup().get()
        // The cast gives typed access to the file list inside this screen's layout.
        val files = (screen.viewDataBinding as V2ActivityFileDetailBinding).recyclerViewMultipleFiles
        TestSupport.awaitUntil { TestSupport.textView(files, "q2-headcount.pdf") != null }
        // The post has no comments: their loader goes once they have loaded.
        TestSupport.awaitUntil { !(screen.viewDataBinding as V2ActivityFileDetailBinding).loadingCommentView.isShown }
    }

    @Test
    fun aFilePostShowsItsAuthorAndIsLikedFromItsButton() {
        val intent = FileDetailV2Activity.buildIntent(Happy5Application.getInstance(), 8, 0, false, false, 0)
        val binding = Robolectric.buildActivity(FileDetailV2Activity::class.java, intent).setup().get().viewDataBinding as V2ActivityFileDetailBinding
        // The author's name in the header is filled in after the screen opens.
        TestSupport.awaitUntil { binding.includeFeedHeader.tvName.text.toString() == "Ana Lopez" }
        binding.includeFooterAction.tvLove.performClick()
        // One like on a post with no likes gives "1 Likes", and the button's label then reads
        // "Liked".
        TestSupport.awaitUntil { binding.includeLovesCommentsTotalBar.tvLovesTotal.text.toString() == "1 Likes" }
        assertEquals("Liked", binding.includeFooterAction.tvLove.text.toString())
        // The signed-in user has id 10, so the stored lover_ids becomes exactly [10].
        assertEquals(listOf(10), TestSupport.stored(server, "posts").first { it["id"].asInt == 8 }["lover_ids"].asJsonArray.map { it.asInt })
    }
}
