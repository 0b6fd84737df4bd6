package co.norrilin.android.util;

import android.app.Activity;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;

import co.norrilin.android.model.datamodel.TokenDataModel;
import co.norrilin.android.provider.StringProvider;

/** Hands a post's link to the apps the user picks (the system share sheet). */
public class ShareUtil {

    public static void shareLink(String link, Activity activity, Object postRef) {
        if (link == null || link.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(intent, StringProvider.getInstance().getString("Share")));
    }

    public static void share(String link, Activity activity, Object postRef) {
        shareLink(link, activity, postRef);
    }

    public static void shareUrl(String link, Activity activity, Object postRef) {
        shareLink(link, activity, postRef);
    }

    /** A share token travels as a link to the organisation's site, which the app opens (Bootstrap reads ?token=). */
    public static void shareToken(TokenDataModel token, Activity activity, int authorId) {
        String host = Hawk.get("culture_host", "");
        shareLink("https://" + host + "/?token=" + token.getToken(), activity, authorId);
    }
}
