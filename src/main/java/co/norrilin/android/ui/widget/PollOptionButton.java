package co.norrilin.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.viewmodel.PollOptionViewModel;

/**
 * One option of a poll: its text over a bar filled to the option's share of the votes, with the
 * percentage at the end. The voter's own choice is drawn in the accent ("pink") colour.
 */
public class PollOptionButton extends AppCompatTextView {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float barValue;
    private int totalVote;
    private boolean pink;
    private PollOptionViewModel pollOptionViewModel;

    public PollOptionButton(Context context) {
        this(context, null);
    }

    public PollOptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** The bar's length, as a percentage (0 to 100). */
    public void setBarValue(float percent) {
        barValue = Float.isNaN(percent) ? 0 : Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getTotalVote() {
        return totalVote;
    }

    public void setTotalVote(int totalVote) {
        this.totalVote = totalVote;
        invalidate();
    }

    public void setIsPink(boolean pink) {
        this.pink = pink;
        invalidate();
    }

    public PollOptionViewModel getPollOptionViewModel() {
        return pollOptionViewModel;
    }

    public void setPollOptionViewModel(PollOptionViewModel pollOptionViewModel) {
        this.pollOptionViewModel = pollOptionViewModel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = pink ? Color.parseColor("#E91E63") : ColorUtil.primaryColor(getContext());
        barPaint.setColor(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawRect(0, 0, getWidth() * barValue / 100f, getHeight(), barPaint);
        super.onDraw(canvas);
        barPaint.setColor(color);
        barPaint.setTextSize(getTextSize());
        barPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(totalVote + "%", getWidth() - getPaddingRight(), getBaseline(), barPaint);
    }
}
