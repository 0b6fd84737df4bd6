/*
 * Carries the picked media list, each item an image or video entry.
 */
package co.norrilin.android.v2.data.event

class SelectMultipleMediaEvent(val mediaData: ArrayList<MultipleMediaData>)
