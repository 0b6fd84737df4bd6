package co.norrilin.android.v2.util.rx

import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

interface SchedulerProvider {

    fun io(): Scheduler

    fun ui(): Scheduler

    /** Work on io(), results on ui(). */
    fun <T> applySchedulers(): ObservableTransformer<T, T>
}
