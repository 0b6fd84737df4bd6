/*
 * Static helpers for post text, dates and sharing. getMentions reads user MentionSpans out of a
 * comment box as MentionViewModel ranges. formatText turns a post's text plus such ranges back
 * into MentionUserSpans, then marks each #hashtag with a HashtagSpan. The other text and date
 * methods forward to these, to DateUtil or to DateUtils. The file methods write into the app cache
 * and return FileProvider content Uris that another app can read.
 */
package co.norrilin.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.linkedin.android.spyglass.mentions.MentionSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import co.norrilin.android.ui.HashtagSpan;
import co.norrilin.android.ui.MentionUserSpan;
import co.norrilin.android.v2.ui.feed.composer.ItemUserMentionViewModel;
import co.norrilin.android.viewmodel.MentionViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Text helpers of the post screens: the @mentions typed in a comment box, #hashtags and mentions
 * made tappable in a post's text, dates, and files handed to other apps.
 */
public class Utils {

    /**
     * A hashtag is '#' followed by one or more Unicode letters, digits or underscores: "#café_1!"
     * matches "#café_1", and a lone "#" matches nothing.
     */
    private static final Pattern HASHTAG = Pattern.compile("#[\\p{L}\\p{N}_]+");

    // The users mentioned in a comment box, with where each mention stands in its text.
    public static ArrayList<MentionViewModel> getMentions(EditText editText) {
        ArrayList<MentionViewModel> mentions = new ArrayList<>();
        Editable text = editText.getText();
        // A box with no text gives an empty list.
        if (text == null) return mentions;
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            // a #hashtag picked from the suggestions is a MentionSpan too, but no user
            if (!(span.getMention() instanceof UserViewModel || span.getMention() instanceof ItemUserMentionViewModel)) continue;
            // Each entry keeps the mention's suggestible id and the span's start and end offsets
            // in the current text.
            mentions.add(new MentionViewModel(span.getMention().getSuggestibleId(),
                    text.getSpanStart(span), text.getSpanEnd(span)));
        }
        return mentions;
    }

    public static ArrayList<MentionViewModel> extractMentions(EditText editText) {
        return getMentions(editText);
    }

    public static ArrayList<MentionViewModel> getMentionedUsers(EditText editText) {
        return getMentions(editText);
    }

    public static ArrayList<MentionViewModel> getMentionData(EditText editText) {
        return getMentions(editText);
    }

    public static ArrayList<MentionViewModel> getTextValue(EditText editText) {
        return getMentions(editText);
    }

    // A post's text with its mentions and hashtags tappable.
    public static Spannable formatText(String text, HashtagSpan.OnClickListener hashtagListener,
                                       List<MentionViewModel> mentions, MentionUserSpan.OnClickListener mentionListener) {
        // Null text becomes an empty string, and the clamping below then drops every mention
        // range.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (mentions != null) {
            for (MentionViewModel mention : mentions) {
                // Ranges are clamped to the text, so start 3 and end 12 on a 7-character text
                // become 3 to 7. A range left empty or reversed, such as 5 to 5, gets no span.
                int start = Math.max(0, mention.getStart());
                int end = Math.min(spannable.length(), mention.getEnd());
                if (start < end) {
                    spannable.setSpan(new MentionUserSpan(String.valueOf(mention.getUserId()), mentionListener),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Hashtags are marked after mentions and independently of them, so a hashtag inside a
        // mention range carries both spans.
        addHashtags(spannable, hashtagListener);
        return spannable;
    }

    public static Spannable formatContent(String text, HashtagSpan.OnClickListener hashtagListener,
                                          List<MentionViewModel> mentions, MentionUserSpan.OnClickListener mentionListener) {
        return formatText(text, hashtagListener, mentions, mentionListener);
    }

    public static Spannable linkify(String text, HashtagSpan.OnClickListener hashtagListener,
                                    List<MentionViewModel> mentions, MentionUserSpan.OnClickListener mentionListener) {
        return formatText(text, hashtagListener, mentions, mentionListener);
    }

    public static Spannable parseCaption(String text, HashtagSpan.OnClickListener hashtagListener,
                                         List<MentionViewModel> mentions, MentionUserSpan.OnClickListener mentionListener) {
        return formatText(text, hashtagListener, mentions, mentionListener);
    }

    public static Spannable toHashtagSpannable(String text, HashtagSpan.OnClickListener hashtagListener) {
        // No mentions are passed, so only hashtags become tappable.
        return formatText(text, hashtagListener, null, null);
    }

    public static Spannable formatTitle(String text, HashtagSpan.OnClickListener hashtagListener) {
        return toHashtagSpannable(text, hashtagListener);
    }

    private static void addHashtags(SpannableString spannable, HashtagSpan.OnClickListener listener) {
        Matcher matcher = HASHTAG.matcher(spannable);
        while (matcher.find()) {
            // The span gets the tag without its leading '#'.
            spannable.setSpan(new HashtagSpan(matcher.group().substring(1), listener),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // Dates as the screens show them.
    public static String formatDate(Date createdAt) {
        // Produces a two-digit day, a short month name and 24-hour time in the device locale; a
        // null date gives an empty string.
        return DateUtil.getDateStringFromDate(createdAt, "dd MMM yyyy, HH:mm");
    }

    public static String formatTime(Date createdAt) {
        return formatDate(createdAt);
    }

    /** "5 minutes ago", "yesterday", ... */
    public static CharSequence getRelativeTime(Date createdAt) {
        // A null date counts as now. The span is measured against the current clock with a
        // resolution of at least one minute.
        long time = createdAt == null ? System.currentTimeMillis() : createdAt.getTime();
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }

    public static CharSequence formatTimeAgo(Date createdAt) {
        return getRelativeTime(createdAt);
    }

    public static CharSequence getTimeAgo(Date createdAt) {
        return getRelativeTime(createdAt);
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard's current primary clip with plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    // Files handed to other apps.
    /** Saves the bitmap as a JPEG in the cache and returns its content Uri, for another app to read. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        // The millisecond time in the name keeps each saved image in its own cache file.
        File file = new File(context.getCacheDir(), "shared_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a JPEG at quality 90; if the file cannot be opened or written, the method
            // returns null instead of a Uri.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
        // authority is declared and its paths cover the cache directory.
        return FileProvider.getUriForFile(context, "co.norrilin.culture.reconnect.fileProvider", file);
    }

    /** Downloads the file at the URL into the cache and returns its content Uri, for another app to read. Blocking. */
    public static Uri createCacheUri(Context context, String url) throws IOException {
        // The file takes the URL's last path segment, and new File(name).getName() keeps only its
        // final part. A URL with no segment saves as "download". A later download with the same
        // name overwrites the earlier file.
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(context.getCacheDir(), name == null ? "download" : new File(name).getName());
        // Runs the request synchronously on the calling thread; Android rejects network calls made
        // on the main thread.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body throws IOException with the status code.
            if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies the body in 8 KB chunks until read returns -1.
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            }
        }
        return FileProvider.getUriForFile(context, "co.norrilin.culture.reconnect.fileProvider", file);
    }

    /** Sharing to Twitter needs its app: this opens its store page. */
    public static void openTwitterStorePage(Activity activity) {
        try {
            // The market: link opens a store app; if none is installed, ActivityNotFoundException
            // leads to the web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.twitter.android")));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.twitter.android")));
        }
    }

    public static void handleTwitterNotInstalled(Activity activity) {
        openTwitterStorePage(activity);
    }
}
