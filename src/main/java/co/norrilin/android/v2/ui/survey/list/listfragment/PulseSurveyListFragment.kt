/*
 * Hosts the survey list. It wires an injected adapter, layout manager and view model together,
 * acting as the view model's navigator and the adapter's Callback. onCreate links these objects.
 * onViewCreated then observes surveysLiveData, attaches the RecyclerView, copies the argument
 * string into searchQuery, and only then calls refresh. Each emitted page goes into both the view
 * model's items and the adapter. Reaching the bottom of the list asks the view model for the next
 * page.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.databinding.FragmentPulseSurveyListBinding
import co.norrilin.android.v2.ui.survey.start.PulseSurveyStartDialogFragment
import co.norrilin.android.v2.ui.survey.summary.PulseSurveySummaryActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class PulseSurveyListFragment :
    BaseFragment<FragmentPulseSurveyListBinding, PulseSurveyListViewModel>(),
    PulseSurveyListNavigator, PulseSurveyListAdapter.Callback {

    @Inject
    lateinit var pulseSurveyListAdapter: PulseSurveyListAdapter
    @Inject
    lateinit var linearLayoutManager: LinearLayoutManager

    @Inject
    lateinit var viewModel: PulseSurveyListViewModel

    companion object {
        /**
         * newInstance stores the caller's string under this key, and onViewCreated copies it into
         * viewModel.searchQuery before the first refresh.
         */
        private const val stateKey = "survey_list_state"

        fun newInstance(state: String): PulseSurveyListFragment {
            val fragment = PulseSurveyListFragment()
            val args = Bundle()
            args.putString(stateKey, state)
            fragment.arguments = args
            return fragment
        }

        fun getStateKey(): String {
            return stateKey
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        pulseSurveyListAdapter.setCallback(this)
        // The accent color is read once; a later change in the view model does not reach the
        // adapter.
        viewModel.getAccentColor().get()?.let { pulseSurveyListAdapter.setAccentColor(it) }
        setHasOptionsMenu(true)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSurveys()
        setupRecyclerView()
        // This runs after the observer and adapter are in place and before refresh, so the first
        // load uses the query from the arguments.
        arguments?.getString(stateKey)
            ?.let { searchQuery -> viewModel.searchQuery.set(searchQuery) }
        viewModel.refresh()
    }

    private fun setupRecyclerView() {
        getBinding()!!.listSurvey.apply {
            adapter = pulseSurveyListAdapter
            layoutManager = linearLayoutManager

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Direction 1 means down. Whenever the scroll state changes while the list
                    // cannot move further down, a load is requested, so it can fire repeatedly at
                    // the bottom.
                    if (!recyclerView.canScrollVertically(1)) {
                        viewModel.loadSurveys()
                    }
                }
            })
        }
    }

    private fun observeSurveys() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // by the next onViewCreated.
        viewModel.surveysLiveData.observe(viewLifecycleOwner, { surveys ->
            when (viewModel.isRefreshing.get()) {
                // During a refresh, both copies are emptied first, so the new result replaces the
                // list instead of being appended after old rows.
                true -> {
                    viewModel.items.clear()
                    pulseSurveyListAdapter.clearItems()
                }
                else -> {}
            }
            viewModel.items
                .addAll(surveys)
            pulseSurveyListAdapter.addItems(surveys)
        })
    }

    override fun getBindingVariable(): Int {
        return 11
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pulse_survey_list
    }

    override fun createViewModel(): PulseSurveyListViewModel {
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Any dialog already shown under the "PULSE_SURVEY" tag is dismissed before a new one opens.
     * The cast assumes that tag only ever holds a PulseSurveyStartDialogFragment. Null ids become
     * -1.
     */
    override fun onSurveyClicked(surveyId: Int?, occurrenceId: Int?) {
        var transaction = childFragmentManager.beginTransaction()
        val prev = childFragmentManager.findFragmentByTag("PULSE_SURVEY")
        prev?.let {
            (it as PulseSurveyStartDialogFragment).dismissDialog()
            transaction.remove(it)
        }
        val fragment = PulseSurveyStartDialogFragment.newInstance(surveyId ?: -1, occurrenceId ?: -1)
        fragment.show(childFragmentManager, "PULSE_SURVEY")
    }

    override fun onSurveySummaryClicked(surveyId: Int?, occurrenceId: Int?) {
        // Ids are passed on as they are, nulls included.
        this.startActivity(PulseSurveySummaryActivity.newIntent(activity, surveyId, occurrenceId))
    }

    override fun onLoadMore() {}

    /**
     * The navigator methods below only forward state changes to the adapter.
     */
    override fun showLoadingState() {
        pulseSurveyListAdapter.showLoading()
    }

    override fun showLoadingMore() {
        pulseSurveyListAdapter.showLoadingMore()
    }

    override fun showEndOfList() {
        pulseSurveyListAdapter.showEndOfList()
    }
}
