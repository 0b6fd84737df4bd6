package co.norrilin.android.modelhandler;

import android.content.Context;

public class SelectSkillsModelHandler extends BaseModelHandler {

    public SelectSkillsModelHandler(Context context) {
        super(context);
    }
}
