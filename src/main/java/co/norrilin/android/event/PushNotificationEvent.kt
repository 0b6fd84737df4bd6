/*
 * Holds no fields, so subscribers learn only that it was posted.
 */
package co.norrilin.android.event

class PushNotificationEvent
