package co.norrilin.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The love (like) button of the older post screens: a horizontal row holding the layout's icon
 * and label. Screens move its content with setGravity, to the start when a share button sits
 * beside it and to the centre when it stands alone.
 */
public class NewLoveButton extends LinearLayout {

    public NewLoveButton(Context context) {
        super(context);
    }

    public NewLoveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewLoveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
