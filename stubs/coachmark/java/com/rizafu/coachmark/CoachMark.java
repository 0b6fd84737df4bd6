/*
 * Builder gathers the target, tooltip views, alignment, margin, radius, colour and tap callback,
 * and its show() builds a CoachMark whose Overlay is added over the whole decor view, with the
 * shown flag making repeated show or dismiss do nothing. The Overlay paints a dim layer and clears
 * a circle round the target on a software layer, which the CLEAR mode needs. It places the tooltip
 * horizontally centred on that circle, above or below it, held inside its own bounds. It takes
 * every touch, and on release runs the callback inside the circle or dismisses itself otherwise.
 */
package com.rizafu.coachmark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the unserved coach-mark library: only what this app calls. A coach mark dims the
 * screen over the activity's window, leaves a circle of light round a target view and shows a
 * tooltip beside it; a tap on the target runs the target click, a tap elsewhere dismisses it.
 */
public class CoachMark {

    /** Runs when the highlighted target is tapped. */
    public interface OnClick {
        void onClick(CoachMark coachMark);
    }

    /** Tooltip above the target. */
    public static final int TOOLTIP_ALIGN_TOP = 8;
    /** Tooltip below the target. */
    public static final int TOOLTIP_ALIGN_BOTTOM = 16;

    private final Activity activity;
    private final Overlay overlay;
    private boolean shown;

    private CoachMark(Builder builder) {
        this.activity = builder.activity;
        this.overlay = new Overlay(builder);
    }

    public boolean isShow() {
        return shown;
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(overlay);
    }

    private void show() {
        if (shown) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** The dimmed layer with the hole round the target and the tooltip. */
    private final class Overlay extends FrameLayout {
        private final Builder builder;
        private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final FrameLayout tooltip;
        private final int[] targetOnScreen = new int[2];
        private final int[] selfOnScreen = new int[2];

        Overlay(Builder builder) {
            super(builder.activity);
            this.builder = builder;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            dim.setColor(Color.argb(180, 0, 0, 0));
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            tooltip = new FrameLayout(builder.activity);
            GradientDrawable background = new GradientDrawable();
            background.setColor(builder.tooltipColor);
            background.setCornerRadius(dp(builder.activity, builder.radius * 4));
            tooltip.setBackground(background);
            for (View child : builder.children) {
                if (child.getParent() instanceof ViewGroup) ((ViewGroup) child.getParent()).removeView(child);
                tooltip.addView(child);
            }
            addView(tooltip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        private float[] targetCircle() {
            View target = builder.target;
            if (target == null) return null;
            target.getLocationOnScreen(targetOnScreen);
            getLocationOnScreen(selfOnScreen);
            float cx = targetOnScreen[0] - selfOnScreen[0] + target.getWidth() / 2f;
            float cy = targetOnScreen[1] - selfOnScreen[1] + target.getHeight() / 2f;
            float r = Math.max(target.getWidth(), target.getHeight()) / 2f
                    + (builder.circleMark ? dp(getContext(), builder.radius * 4) : 0);
            return new float[]{cx, cy, r};
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            float[] circle = targetCircle();
            if (circle == null) return;
            int margin = dp(getContext(), builder.tooltipMargin);
            int width = tooltip.getMeasuredWidth();
            int height = tooltip.getMeasuredHeight();
            int x = (int) (circle[0] - width / 2f);
            x = Math.max(0, Math.min(x, getWidth() - width));
            int y = builder.alignment == TOOLTIP_ALIGN_BOTTOM
                    ? (int) (circle[1] + circle[2]) - margin
                    : (int) (circle[1] - circle[2] - height) + margin;
            y = Math.max(0, Math.min(y, getHeight() - height));
            tooltip.layout(x, y, x + width, y + height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dim);
            float[] circle = targetCircle();
            if (circle != null) canvas.drawCircle(circle[0], circle[1], circle[2], clear);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            float[] circle = targetCircle();
            boolean onTarget = circle != null
                    && Math.hypot(event.getX() - circle[0], event.getY() - circle[1]) <= circle[2];
            if (onTarget && builder.onClickTarget != null) {
                builder.onClickTarget.onClick(CoachMark.this);
            } else {
                dismiss();
            }
            return true;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final java.util.List<View> children = new java.util.ArrayList<>();
        private View target;
        private boolean circleMark;
        private int tooltipMargin;
        private int alignment = TOOLTIP_ALIGN_TOP;
        private int pointer;
        private int radius;
        private int tooltipColor = Color.DKGRAY;
        private OnClick onClickTarget;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** A view shown inside the tooltip. */
        public Builder addTooltipChild(View child) {
            children.add(child);
            return this;
        }

        /** The light round the target is a circle a little wider than the target. */
        public Builder setCircleMark() {
            circleMark = true;
            return this;
        }

        /** Distance in dp between the light and the tooltip; a negative value overlaps them. */
        public Builder setTooltipMargin(int marginDp) {
            tooltipMargin = marginDp;
            return this;
        }

        /** TOOLTIP_ALIGN_TOP or TOOLTIP_ALIGN_BOTTOM. */
        public Builder setTooltipAlignment(int alignment) {
            this.alignment = alignment;
            return this;
        }

        /** Kept for the callers' sake: the tooltip is always centred on the target. */
        public Builder setTooltipPointer(int pointer) {
            this.pointer = pointer;
            return this;
        }

        /** Corner and light padding in steps of 4 dp. */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /** A colour string such as "#RRGGBB". */
        public Builder setTooltipBackgroundColor(String color) {
            tooltipColor = Color.parseColor(color);
            return this;
        }

        public Builder setOnClickTarget(OnClick onClick) {
            onClickTarget = onClick;
            return this;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public CoachMark show() {
            CoachMark coachMark = new CoachMark(this);
            coachMark.show();
            return coachMark;
        }
    }
}
