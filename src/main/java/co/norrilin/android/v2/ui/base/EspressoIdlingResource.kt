package co.norrilin.android.v2.ui.base

import java.util.concurrent.atomic.AtomicInteger

/** Counts the requests in flight, so that UI tests can wait until the app is idle. */
object EspressoIdlingResource {

    private val counter = AtomicInteger()

    val isIdle: Boolean
        get() = counter.get() == 0

    fun increment() {
        counter.incrementAndGet()
    }

    fun decrement() {
        if (counter.decrementAndGet() < 0) counter.set(0)
    }
}
