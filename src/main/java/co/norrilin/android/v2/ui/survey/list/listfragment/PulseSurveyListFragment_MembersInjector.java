/*
 * Three independent setters each write one supplied object (layout manager, adapter or view model)
 * into the matching field of a PulseSurveyListFragment; they need no particular order and store
 * values unchecked.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class PulseSurveyListFragment_MembersInjector {
  public static void setLayoutManager(PulseSurveyListFragment instance,
      LinearLayoutManager layoutManager) {
    instance.linearLayoutManager = layoutManager;
  }

  public static void setAdapter(PulseSurveyListFragment instance, PulseSurveyListAdapter adapter) {
    instance.pulseSurveyListAdapter = adapter;
  }

  public static void setViewModel(PulseSurveyListFragment instance, PulseSurveyListViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
