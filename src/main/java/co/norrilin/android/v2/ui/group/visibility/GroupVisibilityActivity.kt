/*
 * Screen where a group's visibility is picked. The view model reports the tapped type through
 * onVisibilitySelected, and the mode read from the start intent decides what that pick does. In
 * edit mode the server update runs from here, and a closure that disposes it is kept so onDestroy
 * can cancel it.
 */
package co.norrilin.android.v2.ui.group.visibility

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.norrilin.android.databinding.V2ActivityGroupVisibilityBinding
import co.norrilin.android.modelhandler.group.EditGroupVisibilityModelHandler
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.event.GroupDetailUpdateEvent
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.group.name.GroupNameActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

/**
 * A group's visibility. Creating a group, the pick leads on to its name; editing one, the pick is
 * saved.
 */
class GroupVisibilityActivity : BaseActivity<V2ActivityGroupVisibilityBinding, GroupVisibilityViewModel>(),
    GroupVisibilityNavigator {

    @Inject
    override lateinit var viewModel: GroupVisibilityViewModel

    override val layoutId: Int = R.layout.v2_activity_group_visibility

    override val bindingVariableId: Int = 11

    private var isEdit = false

    private var disposeUpdate: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        // A missing extra means create mode, so only newIntent(context, true) opens the editor.
        isEdit = intent.getBooleanExtra(EXTRA_IS_EDIT, false)
        setUpToolbar(stringProvider.getString(if (isEdit) "Edit Group Visibility" else "Create Group"), true)
    }

    override fun onVisibilitySelected(visibility: String) {
        if (!isEdit) {
            startActivity(GroupNameActivity.newIntent(this, visibility))
            // Finished so that Back from the name step does not return to this picker.
            finish()
            return
        }
        showProgress()
        val request = EditGroupVisibilityModelHandler(this).updateGroupVisibility(visibility)
            .subscribe({
                hideProgress()
                // On success a GroupDetailUpdateEvent goes out on the bus before the screen
                // closes; on failure the screen stays open so another type can be picked.
                RxBus.getInstance().send(GroupDetailUpdateEvent())
                finish()
            }, {
                hideProgress()
                showError(viewModel.getErrorMessage(it))
            })
        disposeUpdate = { request.dispose() }
    }

    override fun onDestroy() {
        // Disposing drops a pending update, so its callbacks never run against a destroyed screen.
        disposeUpdate?.invoke()
        disposeUpdate = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_IS_EDIT = "is_edit"

        fun newIntent(context: Context, isEdit: Boolean): Intent {
            val intent = Intent(context, GroupVisibilityActivity::class.java)
            intent.putExtra(EXTRA_IS_EDIT, isEdit)
            return intent
        }
    }
}
