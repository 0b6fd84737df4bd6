/*
 * Opens the detail screen of multiple-content post 9 and checks, through its binding, the
 * three-page slider, the slider's page counter, the attachment list and the caption.
 */
package co.norrilin.android.v2.ui.feed.detail.multiple_content

import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.databinding.ActivityMultipleContentDetailBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MultipleContentDetailTest {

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

    @Test
    fun aMultipleContentPostShowsItsSliderAndAttachments() {
        // as BaseActivity.openDetail opens a "multiple_content" post
        val intent = MultipleContentDetailActivity.newIntent(Happy5Application.getInstance(), 9, 0, false, false, 0)
        val screen = Robolectric.buildActivity(MultipleContentDetailActivity::class.java, intent).setup().get()
        val binding = screen.viewDataBinding as ActivityMultipleContentDetailBinding
        // The slider must hold all three items before the counter can read "1/3".
        TestSupport.awaitUntil { binding.vpSlider.adapter?.count == 3 }
        // Its pictures can't be loaded here: the slider keeps their place, with the placeholder in it.
        TestSupport.awaitUntil { binding.vpSlider.height > 0 && (binding.vpSlider.getChildAt(0) as android.widget.ImageView).drawable != null }
        TestSupport.awaitUntil { TestSupport.textView(binding.rvVerticalAttachments, "lunch-menu.pdf") != null }
        // The counter is one-based and shows page over count, so index 0 of 3 reads "1/3".
        TestSupport.awaitUntil { binding.tvSliderPageCounter.text.toString() == "1/3" }
        assertEquals("Team lunch #teamwork", binding.tvContent.text.toString())

        // currentItem is zero-based, so item 2 is the last page and the counter must read "3/3".
        binding.vpSlider.currentItem = 2
        TestSupport.awaitUntil { binding.tvSliderPageCounter.text.toString() == "3/3" }
    }
}
