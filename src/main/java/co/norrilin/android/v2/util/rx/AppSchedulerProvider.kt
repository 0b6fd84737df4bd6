/*
 * Production scheduler choice for RxJava: background work runs on the io pool and results arrive
 * on the Android main thread, since applySchedulers chains subscribeOn(io()) and then
 * observeOn(ui()).
 */
package co.norrilin.android.v2.util.rx

import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulerProvider : SchedulerProvider {

    override fun io(): Scheduler = Schedulers.io()

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun <T> applySchedulers(): ObservableTransformer<T, T> =
            ObservableTransformer { it.subscribeOn(io()).observeOn(ui()) }
}
