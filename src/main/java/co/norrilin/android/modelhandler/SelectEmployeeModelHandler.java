package co.norrilin.android.modelhandler;

import android.content.Context;

public class SelectEmployeeModelHandler extends BaseModelHandler {

    public SelectEmployeeModelHandler(Context context) {
        super(context);
    }
}
