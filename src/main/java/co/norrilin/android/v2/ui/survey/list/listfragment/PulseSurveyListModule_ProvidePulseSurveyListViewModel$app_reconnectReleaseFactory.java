/*
 * Builds a PulseSurveyListViewModel for the list fragment by taking a DataManager and a
 * SchedulerProvider from their providers and passing them to the module's provideViewModel. The
 * constructor only keeps the module and the two providers. The dependencies are resolved later,
 * each time get() runs. A null view model from the module is turned into a NullPointerException
 * with the message shown instead of being returned.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment;

import co.norrilin.android.v2.data.DataManager;
import co.norrilin.android.v2.util.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseSurveyListModule_ProvidePulseSurveyListViewModel$app_reconnectReleaseFactory implements Factory<PulseSurveyListViewModel> {
  private final PulseSurveyListModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PulseSurveyListModule_ProvidePulseSurveyListViewModel$app_reconnectReleaseFactory(
      PulseSurveyListModule module,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public PulseSurveyListViewModel get() {
    // Dependencies are pulled in this order, data source first and schedulers second, and then
    // passed in the same order that the module method declares.
    return providePulseSurveyListViewModel(module, dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static PulseSurveyListViewModel providePulseSurveyListViewModel(
      PulseSurveyListModule instance, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // The module decides how the view model is built; this factory only supplies its inputs and
    // checks the output.
    PulseSurveyListViewModel pulseSurveyListViewModel = instance.provideViewModel(dataManager,schedulerProvider);
    Preconditions.checkNotNull(pulseSurveyListViewModel, "Cannot return null from a non-@Nullable @Provides method");
    return pulseSurveyListViewModel;
  }
}
