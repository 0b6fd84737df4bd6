/*
 * Supplies a PulseSurveySummaryAdapter by calling the module's provideAdapter(), which takes no
 * arguments; get() just forwards to the static method.
 */
package co.norrilin.android.v2.ui.survey.summary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PulseSurveySummaryModule_ProvidePulseSurveyAnswerSummaryAdapter$app_reconnectReleaseFactory implements Factory<PulseSurveySummaryAdapter> {
  private final PulseSurveySummaryModule module;

  public PulseSurveySummaryModule_ProvidePulseSurveyAnswerSummaryAdapter$app_reconnectReleaseFactory(PulseSurveySummaryModule module) {
    this.module = module;
  }

  @Override
  public PulseSurveySummaryAdapter get() {
    return providePulseSurveyAnswerSummaryAdapter(module);
  }

  public static PulseSurveySummaryAdapter providePulseSurveyAnswerSummaryAdapter(
      PulseSurveySummaryModule instance) {
    PulseSurveySummaryAdapter pulseSurveyAnswerSummaryAdapter = instance.provideAdapter();
    // A null adapter from the module fails here with a NullPointerException rather than being
    // returned.
    Preconditions.checkNotNull(pulseSurveyAnswerSummaryAdapter, "Cannot return null from a non-@Nullable @Provides method");
    return pulseSurveyAnswerSummaryAdapter;
  }
}
