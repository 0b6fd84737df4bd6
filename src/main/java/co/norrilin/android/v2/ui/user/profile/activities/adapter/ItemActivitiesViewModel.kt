package co.norrilin.android.v2.ui.user.profile.activities.adapter

import androidx.databinding.ObservableField

/**
 * One row of the profile's activities tab: a title, its count, and the menu type a tap opens.
 */
class ItemActivitiesViewModel(title: String, count: Int, menuType: String) {
    private val title = ObservableField<String>(title)
    private val count = ObservableField<String>(count.toString())
    private val menuType = ObservableField<String>(menuType)

    fun getTitle(): ObservableField<String> = title

    fun getCount(): ObservableField<String> = count

    fun getMenuType(): ObservableField<String> = menuType
}
