package co.norrilin.android.v2.ui.feed

import javax.inject.Scope

/** One instance per fragment: a screen's view model and the adapter that shows its items share it. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment
