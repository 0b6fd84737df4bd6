package co.norrilin.android.event

/**
 * period is the chosen year, or the "All Time" label, and may be null.
 */
class ProfileFilterEvent(val isApplied: Boolean, val period: String?)
