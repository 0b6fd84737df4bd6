/*
 * Exposes a pending user's full name and bio as observable fields, captured once from item at
 * construction.
 */
package co.norrilin.android.ui.adapter

import androidx.databinding.ObservableField
import co.norrilin.android.viewmodel.UserViewModel

//Viewmodel for each item in RecyclerView
class ItemGroupPendingViewModel(val item: UserViewModel) {
    val fullName = ObservableField<String>(item.fullName)
    val primary = ObservableField<String>(item.bio)
}
