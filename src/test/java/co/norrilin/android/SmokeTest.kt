package co.norrilin.android

import co.norrilin.android.v2.util.ColorUtil.parseHexaToColor
import co.norrilin.culture.reconnect.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appResourcesLoad() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Culture", app.getString(R.string.app_name))
        assertEquals(0x801565C0.toInt(), "1565C0".parseHexaToColor("80"))
    }
}
