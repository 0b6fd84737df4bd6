package co.norrilin.android.v2.ui.survey.start;

import co.norrilin.android.v2.data.DataManager;
import co.norrilin.android.v2.util.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PulseSurveyStartModule_ProvidePulseSurveyStartViewModel$app_reconnectReleaseFactory implements Factory<PulseSurveyStartViewModel> {
  public static PulseSurveyStartViewModel providePulseSurveyStartViewModel(
      PulseSurveyStartModule instance, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    PulseSurveyStartViewModel pulseSurveyStartViewModel = instance.providePulseSurveyStartViewModel(dataManager,schedulerProvider);
    // A null from providePulseSurveyStartViewModel throws a NullPointerException here with this
    // message, so callers always receive a non-null view model.
    Preconditions.checkNotNull(pulseSurveyStartViewModel, "Cannot return null from a non-@Nullable @Provides method");
    return pulseSurveyStartViewModel;
  }
}
