/*
 * Forwards survey requests to the repository from BaseProvider: loading a survey page, answering
 * essay and option questions, and marking a survey complete. Each Observable is returned
 * unchanged, with no threading or input normalization of its own.
 */
package co.norrilin.android.provider;

import android.content.Context;

import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.SurveyDataModel;
import co.norrilin.android.model.datamodel.requestmodel.PostSurveyFreeAnswerOptionRequestModel;
import co.norrilin.android.repository.Repository;

import io.reactivex.Observable;

public class SurveyProvider extends BaseProvider {

    public SurveyProvider(Context mContext, Repository repository) {
        super(mContext, repository);
    }

    public Observable<DataModel<SurveyDataModel>> getSurvey2(int surveyId, Integer page) {
        // The page is forwarded as given, including null or non-positive values, unlike the feed
        // methods in this package, which drop such cursors.
        return getRepository().getSurvey(surveyId, page);
    }

    public Observable<Object> postEssaySurvey2(int id, String page, Integer freeText) {
        return getRepository().postEssaySurvey(id, page, freeText);
    }

    public Observable<Object> putSurveyComplete2(int id, Integer page) {
        return getRepository().putSurveyComplete(id, page);
    }

    public Observable<Object> postSurveyOption2(int id, int formId,
                                               PostSurveyFreeAnswerOptionRequestModel body, Integer tlidPertanyaan) {
        return getRepository().postSurveyOption(id, formId, body, tlidPertanyaan);
    }

}
