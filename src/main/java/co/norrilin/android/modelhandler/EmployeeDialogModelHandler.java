package co.norrilin.android.modelhandler;

import android.content.Context;

public class EmployeeDialogModelHandler extends BaseModelHandler {

    public EmployeeDialogModelHandler(Context context) {
        super(context);
    }
}
