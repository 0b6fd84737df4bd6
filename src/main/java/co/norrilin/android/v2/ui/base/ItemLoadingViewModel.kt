package co.norrilin.android.v2.ui.base

/**
 * The loading row of a list: a spinner, with nothing to bind.
 */
class ItemLoadingViewModel
