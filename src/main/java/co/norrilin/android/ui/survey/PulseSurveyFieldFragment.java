/*
 * Loads one survey occurrence, turns each returned SurveyViewModel into a page fragment in a
 * ViewPager, and moves the user forward, submits the answers or closes the host activity as pages
 * are clicked. onCreate reads the ids from the arguments, and onCreateView inflates the binding
 * before starting the load, so the binding exists before any load callback uses it. The loaded
 * surveys list is shared by page creation and getSurveyItem. One CompositeDisposable holds the
 * load, submit and expiry subscriptions until onDestroyView. Several paths cast the host to
 * PulseSurveyFieldActivity to finish it, so the fragment must be hosted by that activity.
 */
package co.norrilin.android.ui.survey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.norrilin.android.databinding.FragmentPulseSurveyFieldBinding;
import co.norrilin.android.event.PulseSurveyEvent;
import co.norrilin.android.event.PulseSurveyExpiredEvent;
import co.norrilin.android.model.datamodel.ApiError;
import co.norrilin.android.modelhandler.SurveyModelHandler;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.v2.ui.survey.field.PulseSurveyFieldActivity;
import co.norrilin.android.v2.util.ErrorUtil;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.viewmodel.PollOptionViewModel;
import co.norrilin.android.viewmodel.SurveyQuestionViewModel;
import co.norrilin.android.viewmodel.SurveyViewModel;
import co.norrilin.culture.reconnect.R;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Converter;

public abstract class PulseSurveyFieldFragment extends Fragment {

    private SurveyModelHandler surveyModelHandler;
    private StringProvider stringProvider;
    private Integer surveyId;
    private Integer occurrenceId;
    private FragmentPulseSurveyFieldBinding binding;
    private ArrayList<SurveyViewModel> surveys;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PulseSurveyFieldFragment() {
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getStringExtra("PARAM_MESSAGE")) {
                    case "PULSE_SURVEY_NEXT":
                        goToNextPage();
                        break;
                    case "PULSE_SURVEY_DISMISS":
                        ((PulseSurveyFieldActivity) getActivity()).finish();
                        break;
                }
            }
        };
    }

    /**
     * Builds one page per view model, passing its index and the first model's title; end-type
     * models get finishSurvey as their click listener, and field-type pages get submitSurvey as an
     * extra callback. Reads the surveys field, so it must run after that field is assigned.
     */
    private ArrayList<Fragment> createPages(ArrayList<SurveyViewModel> surveyItemViewModels) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        int i = 0;

        for (SurveyViewModel item : surveyItemViewModels) {
            if (item.getEndType() == SurveyViewModel.Type.end) {
                item.setClickListener(view -> finishSurvey());
            }

            if (item.getEndType() == SurveyViewModel.Type.field) {
                fragments.add(PulseSurveyItemFragment.newInstance(i, item, surveys.get(0).title.get(), view -> submitSurvey()));
            } else {
                fragments.add(PulseSurveyItemFragment.newInstance(i, item, surveys.get(0).title.get()));
            }

            i++;
        }

        return fragments;
    }

    private void submitSurvey() {
        // An occurrenceId of -1 is sent as null; any other value is sent as is.
        disposables.add(surveyModelHandler.submitSurvey(surveyId, occurrenceId == -1 ? null : occurrenceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Advances before clearing the stored answers; on failure the page stays put
                    // and only a toast is shown.
                    goToNextPage();
                    PrefShareUtil.INSTANCE.clearSurveyOptionAnswers();
                }, error -> {
                    Toast.makeText(getActivity(), ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Replaces the stored answers with those in the second view model: the essay text when it is
     * set, otherwise the ids of selected options. Example: an essay answered "ok" and a poll with
     * options 4 and 7 where 7 is selected store ["ok", "7"]; an essay with no text falls through
     * to the option loop.
     */
    private void saveAnswers(ArrayList<SurveyViewModel> surveys) {
        PrefShareUtil.INSTANCE.clearSurveyOptionAnswers();
        ArrayList<String> answers = new ArrayList<>();

        for (SurveyQuestionViewModel surveyQuestionViewModel : surveys.get(1).getQuestions()) {
            if (surveyQuestionViewModel.questionType.get().equals("essay") && surveyQuestionViewModel.essayText.get() != null) {
                answers.add(surveyQuestionViewModel.essayText.get());
            } else {
                for (PollOptionViewModel pollOptionViewModel : surveyQuestionViewModel.options) {
                    if (pollOptionViewModel.isSelected()) {
                        answers.add(String.valueOf(pollOptionViewModel.getId()));
                    }
                }
            }
        }

        PrefShareUtil.INSTANCE.setSurveyOptionAnswers(answers);
    }

    private void setupPager(ArrayList<SurveyViewModel> surveyPagerViewModels) {
        // Pages go to the child fragment manager because they live inside this fragment.
        SurveyPagerAdapter surveyPagerAdapter = new SurveyPagerAdapter(getChildFragmentManager(), createPages(surveyPagerViewModels));
        binding.viewPager.setAdapter(surveyPagerAdapter);
        // Runs after saveAnswers in loadSurvey and writes the first model's labels through the
        // same setter.
        PrefShareUtil.INSTANCE.setSurveyOptionAnswers(surveyPagerViewModels.get(0).getLabels());
        // When the first model starts with the end type, the pager opens on the second page.
        if (surveyPagerViewModels.get(0).getStartType() == SurveyViewModel.Type.end)
            binding.viewPager.setCurrentItem(1);
    }

    private void publishSurveyEvent() {
        RxBus.getInstance().send(new PulseSurveyEvent());
    }

    private void loadSurvey(int surveyId, Integer occurrenceId) {
        // Shows only the loading view until the request settles; the retry button calls this again
        // with the same ids.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);

        disposables.add(surveyModelHandler.getSurvey(surveyId, occurrenceId == -1 ? null : occurrenceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(surveyPagerViewModels -> {
                    // A null or empty result closes the host activity instead of showing an empty
                    // pager.
                    if (surveyPagerViewModels != null && surveyPagerViewModels.size() > 0) {
                        saveAnswers(surveyPagerViewModels);
                        binding.loadingView.setVisibility(View.GONE);
                        binding.viewPager.setVisibility(View.VISIBLE);
                        binding.errorView.setVisibility(View.GONE);
                        // Must come before setupPager, whose createPages reads surveys.get(0).
                        surveys = surveyPagerViewModels;
                        setupPager(surveyPagerViewModels);
                    } else {
                        ((PulseSurveyFieldActivity) getActivity()).finish();
                    }
                }, error -> {
                    error.printStackTrace();

                    binding.loadingView.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.VISIBLE);

                    // SocketTimeoutException is tested before IOException because it is a subclass
                    // and would otherwise get the connection message.
                    if (error instanceof SocketTimeoutException) {
                        Toast.makeText(getActivity(), stringProvider.getString("Time out, please try again"), Toast.LENGTH_SHORT).show();
                    } else if (error instanceof IOException) {
                        Toast.makeText(getActivity(), stringProvider.getString("Please check your connection internet"), Toast.LENGTH_SHORT).show();
                    } else if (error instanceof HttpException) {
                        // Decodes the error body into ApiError with the Retrofit converter and
                        // shows its message. A missing body, or any failure while decoding, is
                        // reported to Sentry and shown as the generic message; after any HTTP
                        // error the activity is closed.
                        try {
                            Repository repository = new Repository();
                            Converter converter = repository.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);
                            if (((HttpException) error).response().errorBody() != null) {
                                ApiError apiError = (ApiError) converter.convert(((HttpException) error).response().errorBody());
                                Toast.makeText(getActivity(), apiError.getError().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Sentry.captureException(error);
                                Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            Sentry.captureException(ex);
                            Sentry.captureException(error);
                            Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        }

                        ((PulseSurveyFieldActivity) getActivity()).finish();
                    } else {
                        // Errors other than timeouts, I/O and HTTP are reported to Sentry; like
                        // the first two, they leave the error view and retry button on screen.
                        Sentry.captureException(error);
                        Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private void finishSurvey() {
        // The PulseSurveyEvent is sent before finishing; requireActivity throws if the fragment is
        // no longer attached.
        publishSurveyEvent();
        requireActivity().finish();
    }

    /**
     * Function to return the loaded {@link SurveyViewModel} at a specific index with its click listener set
     *
     * @param index position we want to return
     * @return {@link SurveyViewModel}, or null when no survey is loaded
     */
    public SurveyViewModel getSurveyItem(int index) {
        // The listener is replaced on every call: end-type items finish the survey, and all others
        // advance one page. An index outside the loaded list throws.
        if (surveys != null) {
            SurveyViewModel item = surveys.get(index);

            if (item.getEndType() == SurveyViewModel.Type.end) {
                item.setClickListener(view -> finishSurvey());
            } else {
                item.setClickListener(view -> goToNextPage());
            }

            return item;
        }

        return null;
    }

    /**
     * RxJava2 observer to listen for survey expiry
     */
    public void subscribeToExpiryEvents() {
        // Subscribed from onCreateView and cleared in onDestroyView, so each new view subscribes
        // once; only PulseSurveyExpiredEvent closes the host.
        disposables.add(RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response instanceof PulseSurveyExpiredEvent) {
                        ((PulseSurveyFieldActivity) getActivity()).finish();
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surveyModelHandler = new SurveyModelHandler(getActivity());
        stringProvider = StringProvider.getInstance();
        // Bundle.getInt returns 0 for a missing key, so both ids default to 0 if the arguments
        // lack them.
        surveyId = getArguments().getInt("surveyId");
        occurrenceId = getArguments().getInt("occurrenceId");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pulse_survey_field, container, false);

        loadSurvey(surveyId, occurrenceId);
        binding.retryButton.setOnClickListener(view -> loadSurvey(surveyId, occurrenceId));
        subscribeToExpiryEvents();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Calling clear rather than dispose leaves the composite usable, so a recreated view can
        // add new subscriptions.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Function to go to the next page
     */
    public void goToNextPage() {
        // Does nothing on the last page. Example: with 3 pages and page 2 showing, 2 + 1 < 3 is
        // false, so the pager stays put.
        if (binding.viewPager.getCurrentItem() + 1 < binding.viewPager.getAdapter().getCount()) {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * Concrete subclass built through newInstance, which stores both ids as arguments that
     * onCreate later reads.
     */
    public static class ForActivity extends PulseSurveyFieldFragment {
        /**
         * Function to create a single instance of the fragment
         * @param surveyId surveyId that we want to load
         * @return {@link PulseSurveyFieldFragment.ForActivity}
         */
        public static PulseSurveyFieldFragment newInstance(int surveyId, Integer occurrenceId) {
            Bundle args = new Bundle();
            args.putInt("surveyId", surveyId);
            // Stored as a plain int; passing -1 makes later requests send a null occurrence.
            args.putInt("occurrenceId", occurrenceId);
            PulseSurveyFieldFragment.ForActivity fragment = new PulseSurveyFieldFragment.ForActivity();
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Serves the pre-built page fragments by index; the list is fixed when the adapter is made.
     */
    private class SurveyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        SurveyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }
}
