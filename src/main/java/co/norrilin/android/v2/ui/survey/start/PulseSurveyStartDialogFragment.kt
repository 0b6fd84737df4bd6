/*
 * Shows the pulse survey start popup as a dimmed dialog with a transparent background. It reads
 * the survey and occurrence ids from its arguments, hands them to the injected view model and asks
 * that model to load the popup. As navigator, it opens the survey field screen, dismisses itself,
 * and starts a reload when the retry button is pressed. surveyLiveData updates are copied into the
 * view model's surveyItem field, which the layout binds to.
 */
package co.norrilin.android.v2.ui.survey.start

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import co.norrilin.android.databinding.DialogPulseSurveyStartBinding
import co.norrilin.android.util.ColorUtil
import co.norrilin.android.util.Prefs
import co.norrilin.android.v2.ui.base.BaseDialog
import co.norrilin.android.v2.ui.survey.field.PulseSurveyFieldActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class PulseSurveyStartDialogFragment : BaseDialog<DialogPulseSurveyStartBinding, PulseSurveyStartViewModel>(), PulseSurveyStartNavigator {


    override fun openSurveyField() {
        // The ids come from the fields that bindViews filled in; when the occurrence argument was
        // stored as -1, that value is passed on unchanged.
        startActivity(PulseSurveyFieldActivity.newIntent(activity, surveyId, occurrenceId))
    }

    override fun dismissDialog() {
        dismiss()
    }

    /** What BaseActivity calls to take down a pop-up it showed. */
    fun dismissSurvey() {
        dismissDialog()
    }

    /**
     * The view model's retry button reaches this method, which sends control back to
     * loadPopupQuiz.
     */
    override fun fetchPopupQuiz() {
        viewModel.loadPopupQuiz()
    }

    override fun onDismissRequested() {
        dismissDialog()
    }

    companion object {
        fun newInstance(surveyId: Int, occurrenceId: Int?): PulseSurveyStartDialogFragment {
            return PulseSurveyStartDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("survey_id", surveyId)
                    // Bundles cannot hold a null Int, so a missing occurrence is stored as -1, the
                    // value the view model turns back into null.
                    putInt("occurrence_id", occurrenceId ?: -1)
                }
            }
        }
    }

    @Inject
    lateinit var viewModel: PulseSurveyStartViewModel
    override val layoutId: Int
        get() = R.layout.dialog_pulse_survey_start
    override val bindingVariable: Int
        get() = 11

    override fun createViewModel(): PulseSurveyStartViewModel {
        return viewModel
    }

    private var surveyId: Int? = null
    private var occurrenceId: Int? = null

    private fun observeStartItem() {
        viewModel.surveyLiveData.observe(this, Observer {
            viewModel.surveyItem.set(it)
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun bindViews() {
        // When the arguments are present, getInt returns -1 for a missing key, so the id is null
        // only if the arguments themselves are missing.
        surveyId = arguments?.getInt("survey_id", -1)
        occurrenceId = arguments?.getInt("occurrence_id", -1)
        surveyId?.let { viewModel.surveyId.set(it) }
        occurrenceId?.let { viewModel.occurrenceId.set(it) }
        getBinding()?.let {
            it.dueDateIcon.setColorFilter(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))), PorterDuff.Mode.SRC_IN)
            ColorUtil.setBackgroundTintColor(it.containerLayout)
            // 20 * 255 / 100 gives 51 in integer math, which is about 20 percent opacity for the
            // tinted container background.
            it.containerLayout.background.alpha = 20 * 255 / 100
            ColorUtil.setBackgroundTintColor(it.startButton)
            ColorUtil.setAccentBackgroundTint(it.answerLaterButton)
        }

    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window

        window?.let {
            val params: WindowManager.LayoutParams = it.attributes
            params.dimAmount = 0.7f
            // FLAG_DIM_BEHIND must be set for dimAmount to darken the content behind the dialog.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            it.setBackgroundDrawableResource(android.R.color.transparent);
            it.attributes = params
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If injection did not set the view model, the dialog closes at once instead of failing on
        // a lateinit access.
        if (!this::viewModel.isInitialized) {
            dialog?.dismiss()
            return
        }
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
        // The observer is attached and the ids are bound before the first load, so the request
        // uses the right ids and its result reaches surveyItem.
        observeStartItem()
        bindViews()
        viewModel.setNavigator(this)
        viewModel.loadPopupQuiz()
    }



    override fun onDestroyView() {

        super.onDestroyView()

    }


}
