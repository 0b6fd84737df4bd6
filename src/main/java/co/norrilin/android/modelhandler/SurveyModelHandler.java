package co.norrilin.android.modelhandler;

import android.content.Context;

import co.norrilin.android.databridge.Happy5DataBridgeV2;
import co.norrilin.android.model.datamodel.requestmodel.PostSurveyFreeAnswerOptionRequestModel;
import co.norrilin.android.provider.SurveyProvider;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.viewmodel.SurveyViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Loads a pulse survey as its pages, sends the answers of its questions and completes it.
 */
public class SurveyModelHandler extends BaseModelHandler {
    private final SurveyProvider surveyProvider;

    public SurveyModelHandler(Context context) {
        super(context);
        surveyProvider = new SurveyProvider(context, new Repository());
    }

    public Observable<ArrayList<SurveyViewModel>> getSurvey(int surveyId, Integer occurrenceId) {
        return surveyProvider.getSurvey2(surveyId, occurrenceId).map(response -> {
            ArrayList<SurveyViewModel> pages = response.getData() != null
                    ? Happy5DataBridgeV2.INSTANCE.buildSurveyViewModels(response.getData()) : null;
            return pages != null ? pages : new ArrayList<>();
        });
    }

    public Observable<Object> submitSurvey(Integer surveyId, Integer occurrenceId) {
        return surveyProvider.putSurveyComplete2(surveyId, occurrenceId);
    }

    /** Answers a poll question with the option chosen (and the text of a free-answer option). */
    public Observable<Object> answerPollQuestion(int questionId, int optionId, PostSurveyFreeAnswerOptionRequestModel answer, Integer occurrenceId) {
        return schedule(surveyProvider.postSurveyOption2(questionId, optionId, answer, occurrenceId));
    }

    /** Answers an essay question with its text. */
    public Observable<Object> answerEssayQuestion(int questionId, String text, Integer occurrenceId) {
        return schedule(surveyProvider.postEssaySurvey2(questionId, text, occurrenceId));
    }
}
