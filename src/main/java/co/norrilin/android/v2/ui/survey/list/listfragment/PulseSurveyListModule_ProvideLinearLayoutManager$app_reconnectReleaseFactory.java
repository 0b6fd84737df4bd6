/*
 * Supplies a LinearLayoutManager for the survey list by asking the module to build one from a
 * PulseSurveyListFragment. get() pulls the fragment from its provider on each call and passes it
 * to the static method. The static method rejects a null result from the module with a
 * NullPointerException instead of returning it.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PulseSurveyListModule_ProvideLinearLayoutManager$app_reconnectReleaseFactory implements Factory<LinearLayoutManager> {
  private final PulseSurveyListModule module;

  private final Provider<PulseSurveyListFragment> fragmentProvider;

  public PulseSurveyListModule_ProvideLinearLayoutManager$app_reconnectReleaseFactory(
      PulseSurveyListModule module, Provider<PulseSurveyListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LinearLayoutManager get() {
    // The fragment is fetched when get() runs, so the layout manager is built from whatever
    // fragment the provider holds at that moment.
    return provideLinearLayoutManager(module, fragmentProvider.get());
  }
  public static LinearLayoutManager provideLinearLayoutManager(PulseSurveyListModule instance,
      PulseSurveyListFragment fragment) {
    LinearLayoutManager linearLayoutManager = instance.provideLayoutManager(fragment);
    Preconditions.checkNotNull(linearLayoutManager, "Cannot return null from a non-@Nullable @Provides method");
    return linearLayoutManager;
  }
}
