/*
 * An empty marker event: the class itself is the message, with no payload.
 */
package co.norrilin.android.v2.data.event

class NotificationRefreshEvent
