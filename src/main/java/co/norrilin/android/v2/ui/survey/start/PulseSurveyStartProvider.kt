package co.norrilin.android.v2.ui.survey.start

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Lets a screen that shows the pulse-survey start pop-up inject it: include this module in the
 * screen's injector.
 */
@Module
abstract class PulseSurveyStartProvider {

    @ContributesAndroidInjector(modules = [PulseSurveyStartModule::class])
    internal abstract fun providePulseSurveyStartDialogFactory(): PulseSurveyStartDialogFragment
}
