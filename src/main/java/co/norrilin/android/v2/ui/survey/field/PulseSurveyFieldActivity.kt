package co.norrilin.android.v2.ui.survey.field

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.norrilin.android.databinding.ActivityPulseSurveyFieldBinding
import co.norrilin.android.ui.survey.PulseSurveyFieldFragment
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.base.BaseNavigator
import co.norrilin.android.v2.util.ActivityUtil
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class PulseSurveyFieldActivity : BaseActivity<ActivityPulseSurveyFieldBinding, PulseSurveyFieldViewModel>(), BaseNavigator {

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.activity_pulse_survey_field

    @Inject
    override lateinit var viewModel: PulseSurveyFieldViewModel

    companion object  {
        /**
         * Either id may be null; onCreate reads both back with -1 as the fallback when an extra is
         * missing.
         */
        fun newIntent(context: Context?, surveyId: Int?, occurrenceId: Int?): Intent {
            val intent = Intent(context, PulseSurveyFieldActivity::class.java)
            intent.putExtra("survey_id", surveyId)
            intent.putExtra("occurrence_id", occurrenceId)
            return intent
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // viewModel is lateinit, so it must already be assigned by this point or the next line
        // throws. The survey's fragments keep their models only in fields, so none are restored
        // after recreation: the fragment below is built anew.
        super.onCreate(null)
        viewModel.setNavigator(this)
        setupToolbar()

        // Built anew on every onCreate, including after recreation; the ids come only from the
        // launching intent.
        var fragment: PulseSurveyFieldFragment = PulseSurveyFieldFragment.ForActivity.newInstance(
            intent.getIntExtra("survey_id", -1),
            intent.getIntExtra("occurrence_id", -1)
        )
        ActivityUtil.showFragment(
            fragment,
            supportFragmentManager
        )
    }

    private fun setupToolbar(){
        setToolbar(viewDataBinding.toolbar)
        showBackButton()
        supportActionBar?.title = stringProvider.getString("Pulse Survey")
    }
}
