/*
 * Three setters each assign one supplied object to a PulseSurveySummaryActivity field. The adapter
 * setter writes to the field answerSummaryAdapter, and the other two write to the layout manager
 * and view model fields. No order is needed.
 */
package co.norrilin.android.v2.ui.survey.summary;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class PulseSurveySummaryActivity_MembersInjector {
  public static void setLayoutManager(PulseSurveySummaryActivity instance,
      LinearLayoutManager layoutManager) {
    instance.linearLayoutManager = layoutManager;
  }

  public static void setAdapter(PulseSurveySummaryActivity instance,
      PulseSurveySummaryAdapter adapter) {
    instance.answerSummaryAdapter = adapter;
  }

  public static void setViewModel(PulseSurveySummaryActivity instance,
      PulseSurveySummaryViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
