/*
 * Text movement method that keeps LinkMovementMethod's handling of clickable spans and adds an
 * optional action for a tap outside every ClickableSpan. getInstance() shares one instance with no
 * action, which behaves like the plain link handler. getInstance(Runnable) and newInstance build a
 * fresh instance on each call, each holding its own action.
 */
package co.norrilin.android.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the links (hashtags, mentions, addresses) of a text be tapped; a tap elsewhere on the text
 * runs the given action, when there is one.
 */
public class LinkClickMovementMethod extends LinkMovementMethod {

    private static LinkClickMovementMethod instance;

    private final Runnable onTextClick;

    private LinkClickMovementMethod(Runnable onTextClick) {
        this.onTextClick = onTextClick;
    }

    public static LinkClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkClickMovementMethod(null);
        }
        return instance;
    }

    public static LinkClickMovementMethod getInstance(Runnable onTextClick) {
        return newInstance(onTextClick);
    }

    public static LinkClickMovementMethod newInstance(Runnable onTextClick) {
        return new LinkClickMovementMethod(onTextClick);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onTextClick != null) {
            // Touch coordinates are moved into the layout's space by removing padding and adding
            // scroll; a tap at x 50 with 16 px of left padding and no scroll lands at layout x 34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // The vertical position picks the line, and the horizontal position picks the
            // character offset nearest to it on that line.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            if (buffer.getSpans(offset, offset, ClickableSpan.class).length == 0) {
                onTextClick.run();
                // Consuming the up event keeps super from handling it; down events and taps on a
                // span still go to LinkMovementMethod.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
