/*
 * Lists the user's groups so one can be picked. onCreate connects the injected adapter and layout
 * manager to the recycler view, shows a loading state and asks the view model to load. The view
 * model then calls back with showGroupSelection, showEmptyGroups or showGroupSelectionError. A tap
 * always closes the screen, and only when the intent's type is TYPE_REPOST is the picked id sent
 * over RxBus first.
 */
package co.norrilin.android.v2.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import co.norrilin.android.databinding.V2ActivitySelectGroupBinding
import co.norrilin.android.v2.ui.auth.group.SelectGroupV2Adapter
import co.norrilin.android.v2.ui.auth.group.SelectGroupV2Navigator
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

/**
 * Picks one of the user's groups. With the repost type, the pick goes back as a
 * SelectGroupRepostEvent and the screen closes.
 */
class SelectGroupV2Activity : BaseActivity<V2ActivitySelectGroupBinding, SelectGroupV2ViewModel>(),
    SelectGroupV2Navigator, SelectGroupV2Adapter.Callback {

    @Inject
    lateinit var selectGroupV2ViewModel: SelectGroupV2ViewModel

    @Inject
    lateinit var selectGroupV2Adapter: SelectGroupV2Adapter

    @Inject
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Read from the "type" extra in onCreate; without the extra it is 0, and no repost event is
     * sent.
     */
    private var selectionType = 0

    companion object {
        const val TYPE_REPOST = 4

        fun createIntent(context: Context, type: Int): Intent {
            val intent = Intent(context, SelectGroupV2Activity::class.java)
            intent.putExtra("type", type)
            return intent
        }
    }

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_select_group

    override val viewModel: SelectGroupV2ViewModel
        get() = selectGroupV2ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        selectionType = intent.getIntExtra("type", 0)
        setUpToolbar(stringProvider.getString("Select Group"), true)
        selectGroupV2Adapter.setCallback(this)
        viewDataBinding.recyclerView.layoutManager = layoutManager
        viewDataBinding.recyclerView.adapter = selectGroupV2Adapter
        // The loading state covers the list until the view model's first callback.
        selectGroupV2Adapter.showLoadingState()
        viewModel.loadGroups()
    }

    /**
     * Every group comes in the first answer, so the list ends there.
     */
    override fun showGroupSelection() {
        // Clearing first means a second load replaces the rows instead of duplicating them.
        selectGroupV2Adapter.clearGroups()
        selectGroupV2Adapter.appendGroups(viewModel.groups)
        selectGroupV2Adapter.showEndOfList()
    }

    /**
     * The view model has already shown the error message, so here the list only switches to its
     * empty state.
     */
    override fun showGroupSelectionError() {
        selectGroupV2Adapter.showEmptyState()
    }

    override fun showEmptyGroups() {
        selectGroupV2Adapter.showEmptyState()
    }

    override fun onGroupClicked(groupId: Int?, groupUrl: String?, groupName: String?) {
        if (selectionType == TYPE_REPOST) {
            // The id may be null and is forwarded as it is.
            viewModel.selectRepostGroup(groupId)
        }
        // Finishes for every selection type, whether or not an event was sent.
        finish()
    }

    /**
     * The list has no further page: showGroupSelection ends it after the first answer.
     */
    override fun onLoadMore() {}
}
