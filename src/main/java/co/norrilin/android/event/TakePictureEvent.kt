/*
 * Carries one non-null Uri, and its type sets it apart from TakeVideoEvent.
 */
package co.norrilin.android.event

import android.net.Uri

class TakePictureEvent(val uri: Uri)
