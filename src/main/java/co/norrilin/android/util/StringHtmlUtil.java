/*
 * Converts an HTML string to a Spanned. It uses the flagged Html.fromHtml from Android N (API 24)
 * onward and the older single-argument call below that.
 */
package co.norrilin.android.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/** HTML text as styled text. */
public final class StringHtmlUtil {

    private StringHtmlUtil() {
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
