package co.norrilin.android.v2.data.event

import android.os.Parcelable

/**
 * One picked media item, image or video. Lists of them go into intent extras, so every kind is
 * Parcelable.
 */
interface MultipleMediaData : Parcelable
