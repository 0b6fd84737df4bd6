package co.norrilin.android.v2.ui.feed.dialogjoingroup

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injector of the two-button dialog, for the screens that show it.
 */
@Module
abstract class DialogJoinGroupProvider {
    @ContributesAndroidInjector
    abstract fun provideDialogFragment(): DialogFragment
}
