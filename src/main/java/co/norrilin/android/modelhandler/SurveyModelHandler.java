package co.norrilin.android.modelhandler;

import android.content.Context;

public class SurveyModelHandler extends BaseModelHandler {

    public SurveyModelHandler(Context context) {
        super(context);
    }
}
