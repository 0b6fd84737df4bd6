package co.norrilin.android.datamodel.response

import co.norrilin.android.datamodel.raw.PictureAttributes

/**
 * The group that the older group screens keep in FeedProvider: a copy of the group response's
 * fields that those screens edit in place.
 */
class GroupDataModel(group: co.norrilin.android.model.datamodel.GroupDataModel) {
    var id: Int = group.id
    var name: String = group.name
    var description: String = group.description
    var groupType: String = group.groupType
    var groupPicture: PictureAttributes? = group.groupPicture?.let {
        PictureAttributes(it.secureUrl, it.height, it.width)
    }
}
