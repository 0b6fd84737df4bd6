/*
 * Builds a PulseSurveyListPageViewModel on request by taking a DataManager and a SchedulerProvider
 * from their providers and passing both to the module's own provide method. get() gathers the
 * dependencies and delegates to the static method, which callers can also use directly with values
 * already in hand. If the module returns null, the call fails with a NullPointerException instead
 * of handing null to whoever asked for the view model.
 */
package co.norrilin.android.v2.ui.survey.list;

import co.norrilin.android.v2.data.DataManager;
import co.norrilin.android.v2.util.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PulseSurveyListPageModule_ProvidePulseSurveyListPageViewModel$app_reconnectReleaseFactory implements Factory<PulseSurveyListPageViewModel> {
  private final PulseSurveyListPageModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PulseSurveyListPageModule_ProvidePulseSurveyListPageViewModel$app_reconnectReleaseFactory(
      PulseSurveyListPageModule module, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public PulseSurveyListPageViewModel get() {
    // Both providers are read inside each get() call, not in the constructor, so whether repeated
    // calls share instances depends on the providers' own scoping.
    return providePulseSurveyListPageViewModel(module, dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static PulseSurveyListPageViewModel providePulseSurveyListPageViewModel(
      PulseSurveyListPageModule instance, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    PulseSurveyListPageViewModel pulseSurveyListPageViewModel = instance.providePulseSurveyListPageViewModel(dataManager,schedulerProvider);
    // This guard turns a null from the module into an immediate NullPointerException carrying this
    // message, so a missing view model surfaces here rather than later at first use.
    Preconditions.checkNotNull(pulseSurveyListPageViewModel, "Cannot return null from a non-@Nullable @Provides method");
    return pulseSurveyListPageViewModel;
  }
}
