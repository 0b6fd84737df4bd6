package co.norrilin.android.modelhandler;

import android.content.Context;

public class ProfileModelHandler extends BaseModelHandler {

    public ProfileModelHandler(Context context) {
        super(context);
    }
}
