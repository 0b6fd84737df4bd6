/*
 * Stores a supplied PulseSurveyListPageViewModel in the activity's viewModel field, as given and
 * without a null check.
 */
package co.norrilin.android.v2.ui.survey.list;

public final class PulseSurveyListPageActivity_MembersInjector {
  public static void setViewModel(PulseSurveyListPageActivity instance,
      PulseSurveyListPageViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
