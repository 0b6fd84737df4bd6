/*
 * Carries the formatted title, description, due date, due time and postpone flag shown by the
 * start popup.
 */
package co.norrilin.android.v2.ui.survey.start

class PulseSurveyStartItem(val title:String, val description: String, val dueDate: String, val dueTime:String, val canBePostponed:Boolean)
