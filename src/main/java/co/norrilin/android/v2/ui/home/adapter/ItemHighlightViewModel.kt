package co.norrilin.android.v2.ui.home.adapter

import co.norrilin.android.viewmodel.FeedViewModel

/**
 * One highlighted post in the home carousel, with whether it is shown as a highlight and whether
 * the current user is an admin (who may act on it).
 */
class ItemHighlightViewModel(val feed: FeedViewModel, val highlighted: Boolean, val isAdmin: Boolean)
