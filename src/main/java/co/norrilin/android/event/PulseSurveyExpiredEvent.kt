/*
 * Carries no fields, so subscribers react only to its type.
 */
package co.norrilin.android.event

class PulseSurveyExpiredEvent
