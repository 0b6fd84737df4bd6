package co.norrilin.android.v2.util.constant

/**
 * What a group's visibility type allows.
 */
object GroupVisibilityConstant {

    /**
     * Closed and private groups: only invited members join, so an invitation goes through the
     * group's admins.
     */
    fun isRestricted(groupType: String?): Boolean {
        return groupType == "closed" || groupType == "private_group" ||
                groupType == "closed_moderated" || groupType == "private_moderated"
    }

    /**
     * Default groups hold every user of the organisation: nobody can leave them.
     */
    fun isMandatory(groupType: String?): Boolean {
        return groupType == "default" || groupType == "default_moderated"
    }
}
