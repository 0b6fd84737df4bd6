package co.norrilin.android.v2.ui.listactivities.adapter

import android.text.format.DateUtils

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import co.norrilin.android.model.datamodel.ActivityDataModel
import co.norrilin.android.util.DateUtil

/**
 * One activity row. type is the kind of thing it opens (a post type, "user", "group", "survey",
 * ...), idResource that thing's id, id the activity's own; label a group's membership status,
 * selected whether it was read, count a survey's occurrence.
 */
class ItemActivityViewModel(val activity: ActivityDataModel) {

    private val type = ObservableField<String>(activity.postType ?: activity.targetType ?: activity.type)
    private val idResource = ObservableField<Int>(activity.postId ?: activity.targetId ?: 0)
    private val id = ObservableField<Int>(activity.id)
    private val label = ObservableField<String?>(activity.groupStatus)
    private val selected = ObservableBoolean(activity.read)
    private val count = ObservableField<Int?>(activity.occurrenceId)
    private val message = ObservableField<String>(activity.title)
    private val time = ObservableField<String>(
            if (activity.createdAt.isEmpty()) "" else DateUtils.getRelativeTimeSpanString(DateUtil.toMillis(activity.createdAt)).toString())

    fun type(): ObservableField<String> = type

    fun idResource(): ObservableField<Int> = idResource

    fun id(): ObservableField<Int> = id

    fun label(): ObservableField<String?> = label

    fun selected(): ObservableBoolean = selected

    fun count(): ObservableField<Int?> = count

    fun message(): ObservableField<String> = message

    fun time(): ObservableField<String> = time
}
