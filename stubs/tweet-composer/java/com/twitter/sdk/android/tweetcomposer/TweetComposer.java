package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Twitter tweet-composer library, which no registry serves: the builder hands the
 * text and the attached media to the system share sheet instead of the Twitter composer.
 */
public class TweetComposer {

    private TweetComposer() {
    }

    public static class Builder {

        private final Context context;
        private String text;
        private Uri image;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        /** The text of the tweet; null leaves it empty. */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /** A picture or video to attach, as a content or file Uri. */
        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        /**
         * An ACTION_SEND intent with the text (and the media, when one is attached) wrapped in a
         * chooser, so the user picks the app to post with.
         */
        public Intent createIntent() {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
            if (image != null) {
                send.putExtra(Intent.EXTRA_STREAM, image);
                String type = context.getContentResolver().getType(image);
                send.setType(type != null ? type : "image/*");
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                send.setType("text/plain");
            }
            return Intent.createChooser(send, null);
        }
    }
}
