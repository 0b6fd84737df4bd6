package co.norrilin.android.v2.data.event

/**
 * The group picked to repost into. Readers use both getGroupId() and getGroup().
 */
class SelectGroupRepostEvent(val groupId: Int?) {
    fun getGroup(): Int? {
        return groupId
    }
}
