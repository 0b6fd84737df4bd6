package co.norrilin.android.v2.ui.listactivities.adapter

import androidx.databinding.ObservableField

import co.norrilin.android.provider.StringProvider

/** The row a list shows when it has nothing in it. */
class ItemEmptyListActivitiesViewModel(val listener: EmptyListActivitiesListener) {

    val title = ObservableField<String>(StringProvider.getInstance().getString("Nothing here yet"))

    /** The row's holder; the row has no action of its own. */
    interface EmptyListActivitiesListener
}
