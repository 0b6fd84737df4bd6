package co.norrilin.android.v2.data.event

/** A post was created or edited: feeds on screen load again. */
class FeedRefreshEvent
