/*
 * Declares the injector type for PulseSurveyStartDialogFragment, plus a nested factory interface
 * that creates it; there is no logic here.
 */
package co.norrilin.android.v2.ui.survey.start;

import dagger.android.AndroidInjector;

public interface PulseSurveyStartProvider_ProvidePulseSurveyStartDialogFactory$app_reconnectRelease$PulseSurveyStartDialogFragmentSubcomponent extends AndroidInjector<PulseSurveyStartDialogFragment> {
  interface Factory extends AndroidInjector.Factory<PulseSurveyStartDialogFragment> {
  }
}
