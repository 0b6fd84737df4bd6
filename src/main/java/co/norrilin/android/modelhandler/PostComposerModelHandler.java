package co.norrilin.android.modelhandler;

import android.content.Context;

public class PostComposerModelHandler extends BaseModelHandler {

    public PostComposerModelHandler(Context context) {
        super(context);
    }
}
