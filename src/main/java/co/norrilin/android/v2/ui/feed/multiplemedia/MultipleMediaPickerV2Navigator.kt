/*
 * Marker navigator for the media picker host; it adds nothing to BaseNavigator.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia

import co.norrilin.android.v2.ui.base.BaseNavigator

interface MultipleMediaPickerV2Navigator : BaseNavigator
