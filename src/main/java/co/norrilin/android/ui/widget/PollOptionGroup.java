package co.norrilin.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical list that holds a poll's option buttons, one row per option in the order they are
 * added. Its LayoutParams are LinearLayout's.
 */
public class PollOptionGroup extends LinearLayout {

    public PollOptionGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PollOptionGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
