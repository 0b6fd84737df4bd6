/*
 * Builds a PulseSurveySummaryViewModel by taking a DataManager and a SchedulerProvider from their
 * providers and passing both to the module's provideViewModel. The constructor only stores the
 * module and the providers, and each get() call resolves fresh values from them. The static method
 * returns the module's result unchanged unless it is null. A null result raises a
 * NullPointerException with the message shown.
 */
package co.norrilin.android.v2.ui.survey.summary;

import co.norrilin.android.v2.data.DataManager;
import co.norrilin.android.v2.util.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseSurveySummaryModule_ProvidePulseSurveySummaryViewModel$app_reconnectReleaseFactory implements Factory<PulseSurveySummaryViewModel> {
  private final PulseSurveySummaryModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PulseSurveySummaryModule_ProvidePulseSurveySummaryViewModel$app_reconnectReleaseFactory(
      PulseSurveySummaryModule module,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public PulseSurveySummaryViewModel get() {
    // Both dependencies are obtained at call time, so each get() can reach the module with
    // whatever instances the providers hand out then.
    return providePulseSurveySummaryViewModel(module, dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static PulseSurveySummaryViewModel providePulseSurveySummaryViewModel(
      PulseSurveySummaryModule instance, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    PulseSurveySummaryViewModel pulseSurveySummaryViewModel = instance.provideViewModel(dataManager,schedulerProvider);
    Preconditions.checkNotNull(pulseSurveySummaryViewModel, "Cannot return null from a non-@Nullable @Provides method");
    return pulseSurveySummaryViewModel;
  }
}
