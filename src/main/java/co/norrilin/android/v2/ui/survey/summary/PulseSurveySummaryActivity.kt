/*
 * Shows the summary of one survey occurrence: a tinted toolbar, a list of question and answer
 * rows, and an optional snackbar message. The companion's intents carry the survey id, occurrence
 * id and message. onCreate copies these into the view model, connects the injected adapter and
 * layout manager to the list, starts observing the view model's live data, and only then asks it
 * to load. Each loaded summary is pushed into the bound summaryField and replaces the list's rows.
 */
package co.norrilin.android.v2.ui.survey.summary

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import co.norrilin.android.R
import co.norrilin.android.databinding.ActivityPulseSurveySummaryBinding
import co.norrilin.android.util.Prefs
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.base.BaseNavigator
import javax.inject.Inject

class PulseSurveySummaryActivity : BaseActivity<ActivityPulseSurveySummaryBinding,PulseSurveySummaryViewModel>(),
                                    BaseNavigator {

    @Inject
    lateinit var pulseSurveyAnswerSummaryAdapter: PulseSurveySummaryAdapter
    @Inject
    lateinit var linearLayoutManager: LinearLayoutManager
    @Inject
    override lateinit var viewModel: PulseSurveySummaryViewModel


    companion object {
        private const val SURVEY_ID_KEY = "survey_id"
        private const val OCCURRENCE_ID_KEY = "occurrence_id"
        private const val SURVEY_MESSAGE_KEY = "survey_message"


        /**
         * A null id is stored as a null extra, so initFromIntent reads it back as the default -1.
         */
        fun newIntent(context: Context?, surveyId:Int?, occurrenceId:Int?): Intent{
            val intent = Intent(context,PulseSurveySummaryActivity::class.java)
            intent.putExtra(SURVEY_ID_KEY,surveyId)
            intent.putExtra(OCCURRENCE_ID_KEY, occurrenceId)
            return intent
        }

        fun newIntentWithMessage(context: Context?, surveyId:Int?,surveyMessage:String?, occurrenceId:Int?): Intent{
            val intent = Intent(context,PulseSurveySummaryActivity::class.java)
            intent.putExtra(SURVEY_ID_KEY,surveyId)
            intent.putExtra(SURVEY_MESSAGE_KEY,surveyMessage)
            intent.putExtra(OCCURRENCE_ID_KEY, occurrenceId)
            return intent
        }
    }

    override val bindingVariableId: Int = 11

    override val layoutId: Int = R.layout.activity_pulse_survey_summary

    /**
     * Order matters here. The intent values must reach the view model before loadSummary reads
     * surveyId and occurrenceId, and the observer is attached before loading begins.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        setupToolbar()
        initFromIntent()
        setupRecyclerView()
        observeSummaryItem()
        viewModel.loadSummary()
    }

    private fun initFromIntent(){
        viewModel.surveyId.set(intent.getIntExtra(SURVEY_ID_KEY,-1))
        viewModel.occurrenceId.set(intent.getIntExtra(OCCURRENCE_ID_KEY,-1))
        // A missing message becomes an empty string, which hasSurveyMessage treats as no message.
        viewModel.setSurveyMessage(intent.getStringExtra(SURVEY_MESSAGE_KEY) ?: "")
        // The colour string comes from the stored primaryColor preference, or from the
        // primary_color resource when none is stored. Color.parseColor throws if the string is not
        // a colour it can parse.
        viewDataBinding.toolbar.setBackgroundColor(
                Color.parseColor(
                        Prefs.getString(
                                "primaryColor",
                                getString(R.string.primary_color)
                            )))
    }


    private fun setupRecyclerView(){
        viewDataBinding.listAnswer.apply {
            adapter = pulseSurveyAnswerSummaryAdapter
            layoutManager = linearLayoutManager
        }
    }

    private fun setupToolbar(){
        setToolbar(viewDataBinding.toolbar)
        showBackButton()
        supportActionBar?.title = stringProvider.getString("Survey Summary")
    }


    /**
     * Each emission replaces the adapter's rows rather than appending to them: the adapter is
     * cleared first, then given the new answers. The survey message, when present, is shown on
     * every emission.
     */
    private fun observeSummaryItem(){
        viewModel.summaryLiveData.observe(this, Observer {
            viewModel.summaryField.set(it)
            pulseSurveyAnswerSummaryAdapter.clearItems()
            pulseSurveyAnswerSummaryAdapter.addItems(it.getAnswers())
            if(hasSurveyMessage()){
                showSnackbar(viewModel.getSurveyMessage())
            }

        })
    }

    private fun hasSurveyMessage():Boolean{
        return viewModel.getSurveyMessage().isNotEmpty()
    }
}
