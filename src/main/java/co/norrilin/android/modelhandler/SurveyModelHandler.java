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
 * Loads a pulse survey as its pages, sends the answers of its questions and completes it. The
 * answers go to the survey loaded last, which the question pages share with the survey page.
 */
public class SurveyModelHandler extends BaseModelHandler {
    private static int surveyId;

    private final SurveyProvider surveyProvider;

    public SurveyModelHandler(Context context) {
        super(context);
        surveyProvider = new SurveyProvider(context, new Repository());
    }

    public Observable<ArrayList<SurveyViewModel>> getSurvey(int surveyId, Integer occurrenceId) {
        SurveyModelHandler.surveyId = surveyId;
        return surveyProvider.getSurvey2(surveyId, occurrenceId).map(response -> {
            ArrayList<SurveyViewModel> pages = response.getData() != null
                    ? Happy5DataBridgeV2.INSTANCE.buildSurveyViewModels(response.getData()) : null;
            return pages != null ? pages : new ArrayList<>();
        });
    }

    public Observable<Object> submitSurvey(Integer surveyId, Integer occurrenceId) {
        return surveyProvider.putSurveyComplete2(surveyId, occurrenceId);
    }

    /** Answers the poll question questionId of the survey loaded last. */
    public Observable<Object> answerPollQuestion(int questionId, int optionId, PostSurveyFreeAnswerOptionRequestModel answer, Integer occurrenceId) {
        return schedule(surveyProvider.postSurveyOption2(surveyId, questionId, answer, occurrenceId));
    }

    /** Answers the essay question of the survey loaded last. */
    public Observable<Object> answerEssayQuestion(int questionId, String text, Integer occurrenceId) {
        return schedule(surveyProvider.postEssaySurvey2(surveyId, text, occurrenceId));
    }
}
