/*
 * Declares the injector type for PulseSurveyListFragment, together with a nested factory interface
 * that creates such injectors; it holds no code of its own.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment;

import dagger.android.AndroidInjector;

public interface PulseSurveyListProvider_ProvidePulseSurveyListFragmentFactory$app_reconnectRelease$PulseSurveyListFragmentSubcomponent extends AndroidInjector<PulseSurveyListFragment> {
  interface Factory extends AndroidInjector.Factory<PulseSurveyListFragment> {
  }
}
