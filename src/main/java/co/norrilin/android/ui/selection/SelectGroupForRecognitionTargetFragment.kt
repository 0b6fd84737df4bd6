/*
 * Inflates a data-bound layout with the view model as its model and the adapter as its list. Once
 * the view exists, loaded groups are routed into the adapter. A picked group goes to
 * SelectEmployeesForRecognitionActivity.openValueStep with no colleagues and with the source taken
 * from the arguments. The view model receives the adapter when it is constructed and starts
 * loading when loadGroups is called from onViewCreated.
 */
package co.norrilin.android.ui.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.norrilin.android.databinding.FragmentSelectGroupForRecognitionTargetBinding
import co.norrilin.android.viewmodel.SelectGroupForRecognitionTargetViewModel
import co.norrilin.culture.reconnect.R

/**
 * The list of groups a recognition can target, over SelectGroupForRecognitionTargetViewModel.
 * A picked group goes on to the value step.
 */
class SelectGroupForRecognitionTargetFragment : Fragment() {

    private val adapter = SelectGroupForRecognitionTargetAdapter()
    /**
     * Built together with the fragment and given the same adapter instance, which both share for
     * the fragment's lifetime.
     */
    private val viewModel = SelectGroupForRecognitionTargetViewModel(adapter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentSelectGroupForRecognitionTargetBinding>(
            inflater, R.layout.fragment_select_group_for_recognition_target, container, false)
        binding.setModel(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both callbacks are set before loadGroups below, so results and taps have handlers from
        // the first load.
        viewModel.onGroupsLoaded = { adapter.setItems(it) }
        adapter.onGroupSelected = { group ->
            SelectEmployeesForRecognitionActivity.openValueStep(
                requireActivity(), arrayOf(), GroupSelected(group.id, group.name),
                arguments?.getString(SelectEmployeesForRecognitionActivity.EXTRA_RECOGNITION_SOURCE))
        }
        viewModel.loadGroups(requireContext(), null, null, true)
    }

    companion object {
        /**
         * The source travels in the arguments bundle rather than a field, so it survives the
         * fragment being recreated.
         */
        fun newInstance(source: String?): SelectGroupForRecognitionTargetFragment {
            val fragment = SelectGroupForRecognitionTargetFragment()
            val args = Bundle()
            args.putString(SelectEmployeesForRecognitionActivity.EXTRA_RECOGNITION_SOURCE, source)
            fragment.arguments = args
            return fragment
        }
    }
}
