package co.norrilin.android.v2.ui.feed.multiplemedia

import javax.inject.Scope

/** One instance per picker page: its view model and adapter share it. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PickerFragmentScope
