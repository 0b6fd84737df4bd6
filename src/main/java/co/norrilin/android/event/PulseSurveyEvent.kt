/*
 * Holds no data, so its type alone is the whole message.
 */
package co.norrilin.android.event

class PulseSurveyEvent
