/*
 * Turns a survey data model into two survey view models: a question screen that holds one question
 * view model per poll, and an end screen that shows the thank message. While walking the questions
 * it collects answers already given, either essay text or the id of the voted option, and moves
 * visibleState to one past the last answered position. Both screens share the same answer list,
 * visibleState and endState. When the survey has no id it returns null, after the question view
 * models have already been built.
 */
package co.norrilin.android.databridge

import android.view.View
import co.norrilin.android.model.datamodel.PollDataModel
import co.norrilin.android.model.datamodel.PollOptionDataModel
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.AppUtils
import co.norrilin.android.viewmodel.SurveyQuestionViewModel
import co.norrilin.android.viewmodel.SurveyViewModel

object Happy5DataBridgeV2 {

    fun buildSurveyViewModels(surveyDataModel: SurveyDataModel): ArrayList<SurveyViewModel>? {
        // data
        var visibleState = 0
        var endState = SurveyViewModel.Type.field
        val strings = StringProvider.getInstance()
        val surveyQuestionViewModels: java.util.ArrayList<SurveyQuestionViewModel> = ArrayList()
        val surveyAnswers = ArrayList<String>()
        for (position in 0 until surveyDataModel.questions.size) {
            // Every question must be a PollDataModel, because the cast throws ClassCastException
            // otherwise.
            val pollDataModel = surveyDataModel.questions[position] as PollDataModel
            if (pollDataModel.type == "essay") {
                if (!pollDataModel.answer.isNullOrEmpty()) {
                    visibleState = position + 1
                    // With three questions, answering position 2 gives visibleState 3, which
                    // equals the size, so endState becomes end.
                    endState = if (visibleState == surveyDataModel.questions.size) SurveyViewModel.Type.end else SurveyViewModel.Type.field
                    // Unanswered questions add nothing, so indexes in surveyAnswers need not match
                    // question positions.
                    surveyAnswers.add(pollDataModel.answer.toString())
                }
            } else if (pollDataModel.voted == true) {
                visibleState = position + 1
                endState = if (visibleState == surveyDataModel.questions.size) SurveyViewModel.Type.end else SurveyViewModel.Type.field
                var got: PollOptionDataModel? = null
                // The first option flagged as voted wins; any later flagged options are ignored.
                for (option in pollDataModel.pollOptions) {
                    if (option.voted) {
                        got = option
                        break
                    }
                }
                // If no option is flagged as voted, this stores -1 (no option).
                surveyAnswers.add((got?.id ?: -1).toString())
            }
            // view model
            val surveyQuestionViewModel = SurveyQuestionViewModel(pollDataModel.id, pollDataModel.expiration, pollDataModel.question, strings.getString("Next"), Happy5DataBridge.toPollOptionViewModels(pollDataModel.pollOptions), pollDataModel.type, pollDataModel.answer, pollDataModel.voted ?: false, surveyDataModel.occurrence?.id)
            // Any type other than poll or essay gets an update label and a click listener that
            // opens the app update.
            if (pollDataModel.type != "poll" && pollDataModel.type != "essay") {
                surveyQuestionViewModel.description.set("UPDATE")
                surveyQuestionViewModel.hasSelection.set(true)
                surveyQuestionViewModel.addClickListener = View.OnClickListener { v -> AppUtils.openAppUpdate(v.context) }
            }
            surveyQuestionViewModels.add(surveyQuestionViewModel)
        }
        if (surveyDataModel.id == null) return null
        // The same surveyAnswers list object is passed to both view models, so a change made
        // through one shows in the other.
        val surveyViewModel = SurveyViewModel(surveyDataModel.id, strings.getString("Question"), null, strings.getString("Next"), null, surveyQuestionViewModels, visibleState, SurveyViewModel.Type.field, endState, surveyAnswers, surveyDataModel.occurrence?.id)
        val endViewModel = SurveyViewModel(surveyDataModel.id, "", surveyDataModel.thankMessage, strings.getString("Nice"), null, null, visibleState, SurveyViewModel.Type.end, endState, surveyAnswers, surveyDataModel.occurrence?.id)
        val surveyViewModels = ArrayList<SurveyViewModel>()
        surveyViewModels.add(surveyViewModel)
        surveyViewModels.add(endViewModel)
        return surveyViewModels
    }
}
