package co.norrilin.android.modelhandler;

import android.content.Context;

import java.util.ArrayList;

import co.norrilin.android.databridge.Happy5DataBridgeV2;
import co.norrilin.android.model.datamodel.requestmodel.PostSurveyFreeAnswerOptionRequestModel;
import co.norrilin.android.provider.SurveyProvider;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.viewmodel.SurveyViewModel;

import io.reactivex.Observable;

/**
 * Loads a pulse survey as its pages and sends its answers. A question is addressed by its poll id
 * (SurveyQuestionViewModel.getPosition) and a poll answer by the chosen option's id
 * (SurveyQuestionViewModel.getSelectedIndex); the occurrence id may be null.
 */
public class SurveyModelHandler {

    private final SurveyProvider surveyProvider;

    public SurveyModelHandler(Context context) {
        this.surveyProvider = new SurveyProvider(context, new Repository());
    }

    /**
     * The question page and the thank-you page; an empty list when the survey has no id.
     */
    public Observable<ArrayList<SurveyViewModel>> getSurvey(int surveyId, Integer occurrenceId) {
        return surveyProvider.getSurvey2(surveyId, occurrenceId)
                .map(response -> {
                    ArrayList<SurveyViewModel> pages = response.getData() == null
                            ? null : Happy5DataBridgeV2.INSTANCE.buildSurveyViewModels(response.getData());
                    return pages == null ? new ArrayList<SurveyViewModel>() : pages;
                });
    }

    /** Marks the survey complete once every question is answered. */
    public Observable<Object> submitSurvey(int surveyId, Integer occurrenceId) {
        return surveyProvider.putSurveyComplete2(surveyId, occurrenceId);
    }

    public Observable<Object> answerPollQuestion(int questionId, int optionId,
                                                 PostSurveyFreeAnswerOptionRequestModel body, Integer occurrenceId) {
        return surveyProvider.postSurveyOption2(questionId, optionId, body, occurrenceId);
    }

    public Observable<Object> answerEssayQuestion(int questionId, String answer, Integer occurrenceId) {
        return surveyProvider.postEssaySurvey2(questionId, answer, occurrenceId);
    }
}
