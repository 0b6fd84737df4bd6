/*
 * Abstract base for the survey-start binding. It holds the SurveyViewModel read by its subclass,
 * and its constructor passes only the component, root view and observable-slot count on to
 * ViewDataBinding.
 */
package co.norrilin.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.android.viewmodel.SurveyViewModel;

/**
 * Binding for the <code>fragment_survey_start</code> layout.
 */
public abstract class FragmentSurveyStartBinding extends ViewDataBinding {
  protected FragmentSurveyStartBinding(Object bindingComponent, View rootView, int localFieldCount,
      TextFont dueDateText, TextFont dueTimeText) {
    super(bindingComponent, rootView, localFieldCount);
  }

  // Properties
  protected SurveyViewModel viewModel;
}
