package co.norrilin.android.v2.ui.group

import androidx.databinding.ObservableField
import co.norrilin.android.model.datamodel.GroupDataModel

/**
 * One row of the group picker: the group's id, picture url and name.
 */
class ItemGroupV2ViewModel(group: GroupDataModel) {
    val groupId = ObservableField<Int>(group.id)
    val groupUrl = ObservableField<String>(group.groupPicture?.secureUrl ?: "")
    val groupName = ObservableField<String>(group.name)
}
