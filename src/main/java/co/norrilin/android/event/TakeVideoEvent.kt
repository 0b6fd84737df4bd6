/*
 * Same shape as TakePictureEvent, and only the type tells the two apart.
 */
package co.norrilin.android.event

import android.net.Uri

class TakeVideoEvent(val uri: Uri)
