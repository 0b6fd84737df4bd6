package co.norrilin.android.v2.ui.home.adapter

import android.app.Activity

/**
 * One cell of the home grid. viewModel is a group (CoreGroupViewModel), a create-group card
 * (CreateGroupViewModel), or null for the trailing "add" cell.
 */
class ItemHomeViewModel(val viewModel: Any?, val activity: Activity?) {

    fun getContent(): Any? {
        return viewModel
    }
}
