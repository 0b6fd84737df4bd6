package co.norrilin.android

import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** The stand-in server for a test class, and waiting on work that ends on the main thread. */
object TestSupport {

    fun startServer(): StubServer = StubServer.start()

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}
