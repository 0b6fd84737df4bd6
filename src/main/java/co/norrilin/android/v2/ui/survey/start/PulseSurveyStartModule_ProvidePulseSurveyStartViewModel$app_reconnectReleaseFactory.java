/*
 * Builds the PulseSurveyStartViewModel used by the start dialog. Each get() call reads a
 * DataManager and a SchedulerProvider from their providers and hands both to the module's
 * providePulseSurveyStartViewModel. The static method can also be called with values already
 * obtained. Either way, a null result from the module raises a NullPointerException instead of
 * being returned.
 */
package co.norrilin.android.v2.ui.survey.start;

import co.norrilin.android.v2.data.DataManager;
import co.norrilin.android.v2.util.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseSurveyStartModule_ProvidePulseSurveyStartViewModel$app_reconnectReleaseFactory implements Factory<PulseSurveyStartViewModel> {
  private final PulseSurveyStartModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PulseSurveyStartModule_ProvidePulseSurveyStartViewModel$app_reconnectReleaseFactory(
      PulseSurveyStartModule module,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public PulseSurveyStartViewModel get() {
    // Reading the providers here rather than in the constructor delays their creation until a view
    // model is actually asked for.
    return providePulseSurveyStartViewModel(module, dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static PulseSurveyStartViewModel providePulseSurveyStartViewModel(
      PulseSurveyStartModule instance, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    PulseSurveyStartViewModel pulseSurveyStartViewModel = instance.providePulseSurveyStartViewModel(dataManager,schedulerProvider);
    Preconditions.checkNotNull(pulseSurveyStartViewModel, "Cannot return null from a non-@Nullable @Provides method");
    return pulseSurveyStartViewModel;
  }
}
