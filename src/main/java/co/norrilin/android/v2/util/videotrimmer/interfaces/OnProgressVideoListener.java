package co.norrilin.android.v2.util.videotrimmer.interfaces;

/** Told the playback position while a trimmed range plays. */
public interface OnProgressVideoListener {
    /** time and max are in milliseconds; scale is the position as a percentage of the view width. */
    void updateProgress(int time, int max, float scale);
}
