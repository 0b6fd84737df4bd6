package com.anton46.collectionitempicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the unserved collection item picker library: a row of item chips with a colour for
 * the items and a switch that locks the pick animation. Only what its callers use.
 */
public class CollectionPicker extends LinearLayout {

    public CollectionPicker(Context context) {
        super(context);
    }

    public CollectionPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour the item chips are drawn in; applied to the chips already shown. */
    public void setItemColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(color);
        }
    }

    /** Whether picking an item plays no animation. */
    public void setLockedAnimation(boolean locked) {
        setLayoutTransition(locked ? null : new android.animation.LayoutTransition());
    }
}
