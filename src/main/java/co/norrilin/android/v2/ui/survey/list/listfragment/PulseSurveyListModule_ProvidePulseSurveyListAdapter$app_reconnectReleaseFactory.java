/*
 * Supplies a PulseSurveyListAdapter by calling the module's provideAdapter(), which takes no
 * inputs; get() and the static method share that single path.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PulseSurveyListModule_ProvidePulseSurveyListAdapter$app_reconnectReleaseFactory implements Factory<PulseSurveyListAdapter> {
  private final PulseSurveyListModule module;

  public PulseSurveyListModule_ProvidePulseSurveyListAdapter$app_reconnectReleaseFactory(PulseSurveyListModule module) {
    this.module = module;
  }

  @Override
  public PulseSurveyListAdapter get() {
    return providePulseSurveyListAdapter(module);
  }

  public static PulseSurveyListAdapter providePulseSurveyListAdapter(PulseSurveyListModule instance) {
    PulseSurveyListAdapter pulseSurveyAdapter = instance.provideAdapter();
    // A null adapter from the module stops here with a NullPointerException instead of being
    // returned to the caller.
    Preconditions.checkNotNull(pulseSurveyAdapter, "Cannot return null from a non-@Nullable @Provides method");
    return pulseSurveyAdapter;
  }
}
