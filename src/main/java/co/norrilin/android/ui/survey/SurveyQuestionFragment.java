/*
 * Shows one survey question page bound to a shared question view model. The factory keeps the
 * model and the option to preselect (-1 for none) in plain fields, not arguments. Each time the
 * view is created, that option is written into the model's selectedIndex, which replaces any
 * selection made since.
 */
package co.norrilin.android.ui.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.norrilin.android.databinding.FragmentSurveyQuestionBinding;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.viewmodel.SurveyQuestionViewModel;
import co.norrilin.culture.reconnect.R;

public class SurveyQuestionFragment extends Fragment {
    private SurveyQuestionViewModel viewModel;
    private int selectedOption;

    public static SurveyQuestionFragment newInstance(SurveyQuestionViewModel question, int selectedOption) {
        SurveyQuestionFragment fragment = new SurveyQuestionFragment();
        fragment.viewModel = question;
        fragment.selectedOption = selectedOption;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSurveyQuestionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_survey_question, container, false);
        binding.setModel(this.viewModel);
        binding.getModel().selectedIndex.set(selectedOption);
        ColorUtil.applyQuestionColor(binding.button);
        return binding.getRoot();
    }
}
