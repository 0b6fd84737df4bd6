package co.norrilin.android.modelhandler;

import android.content.Context;

import co.norrilin.android.model.datamodel.UrlInfoDataModel;
import co.norrilin.android.tldr.UrlInfo;

/** Helpers of the post composer. */
public class PostComposerModelHandler extends BaseModelHandler {

    public PostComposerModelHandler(Context context) {
        super(context);
    }

    /** The page summary the server returned for a link, or null when it returned none. */
    public static UrlInfo toUrlInfo(UrlInfoDataModel data) {
        if (data == null) {
            return null;
        }
        return new UrlInfo(data.getUrl(), data.getTitle(), data.getDescription(), data.getImageUrl());
    }
}
