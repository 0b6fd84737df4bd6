/*
 * Shows one survey item, either as an end screen or as a ViewPager of question pages with a
 * progress bar and a "Question N out of M" title. A question's add click submits the current page:
 * poll answers go through answerPollQuestion and others through answerEssayQuestion, behind a
 * progress dialog. On success the answer is written into the shared option-answer list in
 * PrefShareUtil, an analytics event is logged, and the pager moves forward, or the finish listener
 * runs on the last page. On failure a toast is shown and errors may go to Sentry; HTTP errors also
 * post a PulseSurveyExpiredEvent. When question pages are built, that stored list is read back so
 * poll questions reopen with their earlier choice.
 */
package co.norrilin.android.ui.survey;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.norrilin.android.analytics.AnalyticProvider;
import co.norrilin.android.databinding.FragmentSurveyEndBinding;
import co.norrilin.android.databinding.FragmentSurveyFieldBinding;
import co.norrilin.android.event.PulseSurveyExpiredEvent;
import co.norrilin.android.model.datamodel.ApiError;
import co.norrilin.android.model.datamodel.requestmodel.PostSurveyFreeAnswerOptionRequestModel;
import co.norrilin.android.modelhandler.SurveyModelHandler;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.viewmodel.SurveyQuestionViewModel;
import co.norrilin.android.viewmodel.SurveyViewModel;
import co.norrilin.culture.reconnect.R;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.sentry.Sentry;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Converter;

public class PulseSurveyItemFragment extends RxFragment implements View.OnClickListener {
    /**
     * Set only when the question-pager layout is inflated and left null for the end layout, which
     * is why the page-navigation methods return early on null.
     */
    private FragmentSurveyFieldBinding binding;
    private SurveyViewModel surveyViewModel;
    private String surveyId;
    private SurveyModelHandler surveyModelHandler;
    /**
     * Invoked when an answer succeeds on the last page; it stays null if the first newInstance
     * overload was used with a non-null survey, and then nothing happens after the last answer.
     */
    private View.OnClickListener finishListener;
    private StringProvider stringProvider;
    private SurveyQuestionPagerAdapter pagerAdapter;
    /**
     * Read from the arguments in onCreate and used only to ask the parent fragment for the survey
     * when surveyViewModel was not set.
     */
    private int questionIndex;

    /**
     * The status is always "draft"; the answer text is sent only when the question reports
     * isAnswered(), otherwise null.
     */
    private PostSurveyFreeAnswerOptionRequestModel buildAnswerRequest(SurveyQuestionViewModel model) {
        if (model.isAnswered()) {
            return new PostSurveyFreeAnswerOptionRequestModel(model.getAnswer(), "draft");
        } else {
            return new PostSurveyFreeAnswerOptionRequestModel(null, "draft");
        }
    }

    /**
     * Builds one page per question in list order, so a page's pager position equals its index in
     * the questions list and in the stored option-answer list.
     */
    private ArrayList<Fragment> createQuestionFragments(ArrayList<SurveyQuestionViewModel> questions) {
        ArrayList<Fragment> questionFragments = new ArrayList<>();
        int index = 0;
        for (SurveyQuestionViewModel question : questions) {
            // The add (submit) listener is skipped for a question whose description equals the
            // localized "Update" string; every question still gets the back listener.
            if (!question.description.get().equals(StringProvider.getInstance().getString("Update"))) {
                question.setAddClickListener(PulseSurveyItemFragment.this);
            }
            question.setRemoveClickListener(v -> goToPreviousPage());
            // Only poll questions parse their stored entry, because entries for other question
            // types may hold essay text. For example, stored ["2","-1"] with three poll questions
            // gives preselections 2, -1 and -1, where -1 means none.
            if (index < PrefShareUtil.INSTANCE.getSurveyOptionAnswers().size() && question.questionType.get().equals("poll")) {
                questionFragments.add(SurveyQuestionFragment.newInstance(question, Integer.parseInt(PrefShareUtil.INSTANCE.getSurveyOptionAnswers().get(index))));
            } else {
                questionFragments.add(SurveyQuestionFragment.newInstance(question, -1));
            }
            index++;
        }
        return questionFragments;
    }

    /**
     * Called after saveAnswer on success, so the stored-answer count includes the answer just
     * sent; the question number is reported 1-based.
     */
    private void trackAnswerEvent(String status) {
        int indexQuestion = binding.viewPager.getCurrentItem();
        ArrayList<String> optionAnswers = PrefShareUtil.INSTANCE.getSurveyOptionAnswers();
        AnalyticProvider.logPulseSurveyAnswer(binding.getModel().index, surveyId, optionAnswers.size(), binding.getModel().getQuestions().size(), indexQuestion+1, status);
    }

    /**
     * True only when the question reports isAnswered() but its answer text is null or empty.
     */
    private boolean isFreeAnswerMissing(SurveyQuestionViewModel question) {
        String answer = question.answer.get();
        return question.isAnswered() && (answer == null || answer.isEmpty());
    }

    /**
     * Uses the pager's current item as the index into the questions list, which holds because the
     * pages are built in list order.
     */
    private void submitAnswer(View v) {
        int position = binding.viewPager.getCurrentItem();
        SurveyQuestionViewModel question = binding.getModel().getQuestions().get(position);
        if (isFreeAnswerMissing(question)) {
            showMissingAnswerSnackbar();
        } else {
            sendAnswer(v, position, question);
        }
    }

    /**
     * The dialog is shown before the request is built, and every callback path dismisses it.
     */
    private void sendAnswer(View v, int position, SurveyQuestionViewModel question) {
        ProgressDialog progressDialog = showSendingDialog();
        String questionType = question.questionType.get();
        Observable observable;
        if (questionType.equals("poll")) {
            observable = surveyModelHandler.answerPollQuestion(question.getPosition(),
                    question.getSelectedIndex(),
                    buildAnswerRequest(question),
                    question.getSelectedOptionId());
        } else {
            observable = surveyModelHandler.answerEssayQuestion(question.getPosition(),
                    question.essayText.get(),
                    question.getSelectedOptionId());
        }
        // The value stored locally is the selected index as a string for polls, so it can be
        // parsed back later, and the essay text otherwise.
        String answerValue = "";
        if (questionType.equals("poll")) {
            answerValue = String.valueOf(question.getSelectedIndex());
        } else {
            answerValue = question.essayText.get();
        }
        final String finalAnswerValue = answerValue;
        // The subscription is disposed on DESTROY, so neither callback runs against a destroyed
        // view. The dialog is dismissed on both paths and on dispose.
        observable.doOnDispose(progressDialog::dismiss)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(restModelSurvey -> {
                    progressDialog.dismiss();
                    // Saved before trackAnswerEvent so the logged answer count already includes
                    // this answer.
                    saveAnswer(position, finalAnswerValue);
                    trackAnswerEvent("succes");
                    goToNextPage(v);
                }, throwable -> {
                    progressDialog.dismiss();
                    // SocketTimeoutException is a subclass of IOException, so it must be checked
                    // first or the timeout message would never be shown.
                    if (throwable instanceof SocketTimeoutException){
                        Toast.makeText(getActivity(), stringProvider.getString("Time out, please try again"), Toast.LENGTH_SHORT).show();
                        trackAnswerEvent("fail");

                    } else if (throwable instanceof IOException){
                        Toast.makeText(getActivity(), stringProvider.getString("Please check your connection internet"), Toast.LENGTH_SHORT).show();
                        trackAnswerEvent("fail");

                    } else if (throwable instanceof HttpException){
                        // The error body is converted to ApiError with the Retrofit converter for
                        // that class; a null body or any conversion failure falls back to the
                        // generic message and reports to Sentry.
                        try {
                            Converter errorConverter =
                                    new Repository().getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);
                            if (((HttpException) throwable).response().errorBody() != null) {
                                ApiError apiError = (ApiError) errorConverter.convert(((HttpException) throwable).response().errorBody());
                                Toast.makeText(getActivity(), apiError.getError().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Sentry.captureException((Throwable) throwable);
                                Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e){
                            Sentry.captureException(e);
                            Sentry.captureException((Throwable) throwable);
                            Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        }
                        // Posted for every HTTP error, whatever its status code and whether or not
                        // the body could be read.
                        RxBus.getInstance().send(new PulseSurveyExpiredEvent());
                        trackAnswerEvent("fail");
                    } else {
                        trackAnswerEvent("fail");
                        Sentry.captureException((Throwable) throwable);
                        Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * On the first page the target is -1, which ViewPager clamps to 0, so the page stays put.
     */
    private void goToPreviousPage() {
        if (binding == null) {
            return;
        }
        int index = binding.viewPager.getCurrentItem();
        pagerAdapter.onPageChanged(index - 1);
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1, true);
    }

    /**
     * The survey and id are kept only in fields, not in the bundle, so they are lost if the system
     * recreates the fragment; then onCreateView fetches the survey from the parent using the index
     * saved here.
     */
    public static PulseSurveyItemFragment newInstance(int questionIndex, SurveyViewModel survey, String surveyId) {
        PulseSurveyItemFragment fragment = new PulseSurveyItemFragment();
        fragment.surveyViewModel = survey;
        fragment.surveyId = surveyId;
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_QUESTION_INDEX", questionIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Overwrites the entry or appends it. Any gap before the position is filled with "-1", meaning
     * nothing is preselected. The whole list is written back afterwards.
     */
    private void saveAnswer(int position, String value) {
        ArrayList<String> mOptions = PrefShareUtil.INSTANCE.getSurveyOptionAnswers();
        if (position < mOptions.size()) {
            mOptions.set(position, value);
        } else {
            // Example: stored ["1"], position 3, value "0": the loop pads to ["1","-1","-1"], then
            // the value is added at index 3, giving ["1","-1","-1","0"].
            while (mOptions.size() < position) {
                mOptions.add("-1");
            }
            mOptions.add(position, value);
        }
        PrefShareUtil.INSTANCE.setSurveyOptionAnswers(mOptions);
    }

    /**
     * The message is a literal rather than a StringProvider lookup; the white text colour is
     * applied only while a context is attached.
     */
    private void showMissingAnswerSnackbar() {
        Snackbar snackbar = Snackbar.make(requireView(), "Please type your answer to proceed", Snackbar.LENGTH_LONG);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        if (getContext() != null) {
            tv.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }
        snackbar.show();
    }

    /**
     * Same as the overload above, but also stores the listener run after the last question is
     * answered.
     */
    public static PulseSurveyItemFragment newInstance(int questionIndex, SurveyViewModel survey, String surveyId, View.OnClickListener finishListener) {
        PulseSurveyItemFragment fragment = new PulseSurveyItemFragment();
        fragment.surveyViewModel = survey;
        fragment.finishListener = finishListener;
        fragment.surveyId = surveyId;
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_QUESTION_INDEX", questionIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the dialog already showing; the caller owns it and must dismiss it.
     */
    private ProgressDialog showSendingDialog() {
        ProgressDialog progressDialog = ViewUtils.createProgressDialog(getContext(), stringProvider.getString("MessageSending"));
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Setting the offscreen limit to the question count keeps every page alive, so answers typed
     * on one page survive paging away from it.
     */
    private void setupPager(ArrayList<SurveyQuestionViewModel> questions) {
        ProgressDialog progressDialog = ViewUtils.createProgressDialog(getContext(), stringProvider.getString("MessageSending"));
        progressDialog.show();
        pagerAdapter = new SurveyQuestionPagerAdapter(getChildFragmentManager(), createQuestionFragments(questions));
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(questions.size());
        binding.progressBar.setMax(questions.size());
        // The page-change listener is added after this jump, so onPageSelected does not fire for
        // it and updateProgress is called by hand on the next line.
        binding.viewPager.setCurrentItem(binding.getModel().getProgress());
        updateProgress(binding.viewPager.getCurrentItem() + 1, questions);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                updateProgress(position + 1, questions);
            }
        });
        // The dialog is shown and dismissed within this same synchronous call.
        progressDialog.dismiss();
    }

    /**
     * Example: with 3 pages and page 2 current, 2 + 1 = 3 is not below 3, so the finish listener
     * runs instead of paging.
     */
    private void goToNextPage(View v) {
        if (binding == null) {
            return;
        }

        int lastPageIndex = binding.viewPager.getCurrentItem() + 1;
        int totalPageCount = binding.viewPager.getAdapter().getCount();
        if (lastPageIndex < totalPageCount) {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
        } else {
            if (finishListener != null) {
                finishListener.onClick(v);
            }
        }
    }

    @Override
    public void onClick(View v) {
        submitAnswer(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null here because both newInstance overloads set a bundle.
        surveyModelHandler = new SurveyModelHandler(getActivity());
        stringProvider = StringProvider.getInstance();
        this.questionIndex = getArguments().getInt("PARAM_QUESTION_INDEX");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken when the fields set by newInstance are gone; both the survey and a finish listener
        // that advances the parent pager are then pulled from the parent, which must be a
        // PulseSurveyFieldFragment.
        if (this.surveyViewModel == null) {
            this.surveyViewModel = ((PulseSurveyFieldFragment) getParentFragment()).getSurveyItem(questionIndex);
            this.finishListener = v -> ((PulseSurveyFieldFragment) getParentFragment()).goToNextPage();
        }
        if (this.surveyViewModel != null) {
            // For the end type only the end layout is bound, so binding stays null and no pager is
            // set up.
            switch (this.surveyViewModel.getEndType()) {
                case end:
                    FragmentSurveyEndBinding endBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_survey_end, container, false);
                    ColorUtil.applyButtonColor(endBinding.button);
                    endBinding.setModel(this.surveyViewModel);
                    return endBinding.getRoot();
                default:
                    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_survey_field, container, false);
                    binding.setModel(this.surveyViewModel);
                    setupPager(surveyViewModel.getQuestions());
                    ColorUtil.applyProgressBarColor(binding.progressBar);
                    return binding.getRoot();
            }
        }
        // With no survey model available, no view is created.
        return null;
    }

    /**
     * Progress is the 1-based page number: page 2 of 5 sets the bar to 2 and the title to
     * "Question 2 out of 5". Every question's allowOther is set false on the first page and true
     * on any later page.
     */
    public void updateProgress(int progress, ArrayList<SurveyQuestionViewModel> questions) {
        binding.progressBar.setProgress(progress);
        binding.getModel().title.set("Question " + progress + " out of " + binding.viewPager.getAdapter().getCount());
        for (SurveyQuestionViewModel question : questions) {
            if (progress == 1) {
                question.allowOther.set(false);
            } else {
                question.allowOther.set(true);
            }
        }
    }

    /**
     * Holds fragments built in advance and returns those same instances from getItem instead of
     * creating new ones.
     */
    private class SurveyQuestionPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> questionFragments;

        SurveyQuestionPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.questionFragments = fragments;
        }

        @Override
        public int getCount() {
            return questionFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return questionFragments.get(position);
        }

        public void onPageChanged(int position) {
        }
    }
}
