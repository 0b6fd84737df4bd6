/*
 * Supplies a LinearLayoutManager for the summary screen by passing a Context from its provider to
 * the module's provideLayoutManager. get() resolves the Context on every call and delegates to the
 * static method. That method rejects a null layout manager with a NullPointerException carrying
 * the message shown.
 */
package co.norrilin.android.v2.ui.survey.summary;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseSurveySummaryModule_ProvideLinearLayoutManager$app_reconnectReleaseFactory implements Factory<LinearLayoutManager> {
  private final PulseSurveySummaryModule module;

  private final Provider<Context> contextProvider;

  public PulseSurveySummaryModule_ProvideLinearLayoutManager$app_reconnectReleaseFactory(
      PulseSurveySummaryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    // Unlike the list screen's layout manager, this one is built from a plain Context rather than
    // from a fragment, so any Context the provider yields is accepted.
    return provideLinearLayoutManager(module, contextProvider.get());
  }

  public static LinearLayoutManager provideLinearLayoutManager(PulseSurveySummaryModule instance,
      Context context) {
    LinearLayoutManager linearLayoutManager = instance.provideLayoutManager(context);
    Preconditions.checkNotNull(linearLayoutManager, "Cannot return null from a non-@Nullable @Provides method");
    return linearLayoutManager;
  }
}
