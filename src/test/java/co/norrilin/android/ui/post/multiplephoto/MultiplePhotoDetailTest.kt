/*
 * Checks that the multi-photo detail screen shows the author, group and caption of post 21 and
 * loads its pictures. Before opening the screen, the test points each stored resource's secure_url
 * at an upload the server holds, so there is a picture to fetch. It keeps those addresses in order
 * so that the second picture's view can be found by its tag.
 */
package co.norrilin.android.ui.post.multiplephoto

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.post.photo.PhotoDetailTest
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.culture.reconnect.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MultiplePhotoDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Unlike the other detail tests, signs in with an explicit account and a third argument;
        // the group label asserted below belongs to this sign-in.
        TestSupport.signIn("ana@acme.test", "Secret123", "globex")
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aPostOfSeveralPhotosShowsEachOfThem() {
        // Holds the store's lock while post 21's resources are changed, as
        // PhotoDetailTest.changeMedia does, so the server does not read a half-changed post.
        val urls = synchronized(server.store()) {
            val resources = server.store().all("posts").first { it["id"].asInt == 21 }["multiple_content"].asJsonObject["resources"].asJsonArray
            // Resource i gets a new upload named studio-i.png; with two resources urls holds the
            // addresses of studio-0.png and studio-1.png, each also written into its resource.
            resources.mapIndexed { i, r -> PhotoDetailTest.picture(server, "studio-$i.png").also { r.asJsonObject.addProperty("secure_url", it) } }
        }
        val intent = Intent(Happy5Application.getInstance(), MultiplePhotoDetailActivity::class.java).putExtra("id", 21)
        val screen = Robolectric.buildActivity(MultiplePhotoDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Studio tour") != null }
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ana Lopez", "Globex General", "Studio tour")))

        val first = screen.findViewById<ImageView>(R.id.picture)
        // Searches the first picture's siblings for the view tagged with the second address, so
        // the screen must tag each picture view with its URL.
        val second = (first.parent as ViewGroup).findViewWithTag<ImageView>(urls[1])
        // Passes only once both pictures have a drawable.
        TestSupport.awaitPictures { first.drawable != null && second.drawable != null }
    }
}
