/*
 * Shows a searchable colleague list. The search box's text goes to the view model's
 * fetchColleagues when the view is created, and again one second after typing stops. The view
 * model updates the list through the ListColleaguesNavigator methods, which forward to the
 * injected adapter. LiveData updates from colleagues() are handed back to the view model's
 * showColleagues. Paging is requested when the list cannot scroll further down or the adapter asks
 * for it, and colleague taps are passed on to the host through Callback.
 */
package co.norrilin.android.v2.ui.listcolleagues

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.V2FragmentColleaguesBinding
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.v2.ui.listcolleagues.adapter.ListColleaguesAdapter
import co.norrilin.culture.reconnect.R
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class ListColleaguesFragment : BaseFragment<V2FragmentColleaguesBinding, ListColleaguesViewModel>(), ListColleaguesNavigator, ListColleaguesAdapter.Callback {

    @Inject
    lateinit var viewModel: ListColleaguesViewModel

    @Inject
    lateinit var adapter: ListColleaguesAdapter

    @Inject
    lateinit var linearLayoutManager: LinearLayoutManager

    interface Callback {
        fun onColleagueSelected(position: Int)
    }

    /**
     * Set by the host through setCallback. While it is null, selections are dropped.
     */
    private var callback: Callback? = null
    /**
     * The pending debounce timer. It is replaced on each keystroke and cancelled in onDestroyView.
     */
    private var timer: Timer? = null

    // data binding variable id of the view model
    override fun getBindingVariable(): Int = 11

    override fun getLayoutId(): Int = R.layout.v2_fragment_colleagues

    override fun createViewModel(): ListColleaguesViewModel = viewModel

    companion object {
        fun newInstance() = ListColleaguesFragment()
    }

    fun setCallback(listener: Callback) {
        this.callback = listener
    }

    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Both links are made in onCreate, before onViewCreated starts loading, so the view model
        // and adapter can call back from the first fetch on.
        this.viewModel.setNavigator(this)
        adapter.setCallback(this)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The RecyclerView and the observer are set up before refresh and the first fetch, so
        // their results have somewhere to go.
        setupRecyclerView()
        observeViewModel()
        viewModel.refresh()
        // The first fetch uses whatever text the search box holds, or an empty string when there
        // is none.
        loadColleagues()

        getBinding()!!.etSearchColleague.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // debounce the search so colleagues are only fetched after typing pauses
                timer?.cancel()
                // Each keystroke cancels the previous timer and starts a new one, so only a 1000
                // ms pause triggers a fetch. For example, three letters typed 300 ms apart fire
                // one fetch, 1000 ms after the last letter.
                timer = Timer()
                timer?.schedule(object :TimerTask(){
                    override fun run() {
                        // TimerTask runs on the timer's background thread, so the fetch is posted
                        // to the UI thread. It is skipped if there is no activity.
                        getBaseActivity()?.runOnUiThread {
                            loadColleagues()
                        }
                    }

                },1000)

            }
        })

    }

    override fun onDestroyView() {
        // Stops a pending search from firing after the view and its binding are gone.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        getBinding()?.recyclerView?.layoutManager = linearLayoutManager
        getBinding()?.recyclerView?.itemAnimator = DefaultItemAnimator()
        val dividerItemDecoration = DividerItemDecoration(
                getBinding()?.recyclerView?.context,
                linearLayoutManager.orientation
        )
        getBinding()?.recyclerView?.addItemDecoration(dividerItemDecoration)
        getBinding()?.recyclerView?.adapter = adapter
        // Runs on every scroll-state change while the list cannot scroll further down (direction
        // 1), so it can request more more than once at the bottom.
        getBinding()?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadMore()
                }
            }
        })
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so the observer is removed along with the view. Null
        // emissions are ignored.
        viewModel.colleagues().observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                viewModel.showColleagues(it)
            }
        })
    }

    override fun clearColleagues() {
        adapter.clear()
    }

    override fun showEmptyState() {
        adapter.showEmptyState()
    }

    override fun onLoadMore() {
        viewModel.loadMore()
    }

    override fun showLoadMore() {
        adapter.showLoadMore()
    }

    fun loadColleagues() {
        viewModel.fetchColleagues(getBinding()?.etSearchColleague?.text?.toString() ?: "")
    }

    override fun onColleagueSelected(position: Int) {
        callback?.onColleagueSelected(position)
    }
}
