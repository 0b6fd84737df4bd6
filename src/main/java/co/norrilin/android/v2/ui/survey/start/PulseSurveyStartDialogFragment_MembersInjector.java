/*
 * Writes a supplied PulseSurveyStartViewModel into the dialog fragment's viewModel field, with no
 * checks.
 */
package co.norrilin.android.v2.ui.survey.start;

public final class PulseSurveyStartDialogFragment_MembersInjector {
  public static void setViewModel(PulseSurveyStartDialogFragment instance,
      PulseSurveyStartViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
