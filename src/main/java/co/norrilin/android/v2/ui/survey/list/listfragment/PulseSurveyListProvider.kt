package co.norrilin.android.v2.ui.survey.list.listfragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Lets the survey list page inject its tab fragments. The start pop-up a tab shows is injected
 * through the page's own PulseSurveyStartProvider.
 */
@Module
abstract class PulseSurveyListProvider {

    @ContributesAndroidInjector(modules = [PulseSurveyListModule::class])
    internal abstract fun providePulseSurveyListFragmentFactory(): PulseSurveyListFragment
}
