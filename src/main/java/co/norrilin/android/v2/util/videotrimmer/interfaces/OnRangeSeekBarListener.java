package co.norrilin.android.v2.util.videotrimmer.interfaces;

import co.norrilin.android.v2.util.videotrimmer.view.RangeSeekBarView;

/** Told where a thumb of a RangeSeekBarView is: index 0 the start, 1 the end, as a percentage. */
public interface OnRangeSeekBarListener {
    void onRangeCreated(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onRangeSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onRangeSeekStarted(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onRangeSeekStopped(RangeSeekBarView rangeSeekBarView, int index, float value);
}
