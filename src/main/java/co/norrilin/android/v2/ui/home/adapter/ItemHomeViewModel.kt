package co.norrilin.android.v2.ui.home.adapter

import android.app.Activity
import android.view.View

import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity
import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityActivity
import co.norrilin.android.viewmodel.CoreGroupViewModel
import co.norrilin.android.viewmodel.CreateGroupViewModel

/**
 * One cell of the home grid. viewModel is a group (CoreGroupViewModel), a create-group card
 * (CreateGroupViewModel), or null for the trailing "add" cell.
 */
class ItemHomeViewModel(val viewModel: Any?, val activity: Activity?) {

    fun getContent(): Any? {
        return viewModel
    }

    fun getTitle(): String = when (viewModel) {
        is CoreGroupViewModel -> viewModel.name ?: ""
        is CreateGroupViewModel -> viewModel.title
        else -> StringProvider.getInstance().getString("Create Group")
    }

    fun getDescription(): String = (viewModel as? CoreGroupViewModel)?.description ?: ""

    /** Only the create-group cards can be dismissed. */
    fun getDismissVisibility(): Int = if (viewModel is CreateGroupViewModel) View.VISIBLE else View.GONE

    /** A group opens its detail; a create-group card and the "add" cell start creating a group. */
    fun onItemClick() {
        val context = activity ?: return
        if (viewModel is CoreGroupViewModel) {
            context.startActivity(GroupDetailV2Activity.newIntent(context, viewModel.groupId, false, "home"))
        } else {
            context.startActivity(GroupVisibilityActivity.newIntent(context, false))
        }
    }
}
