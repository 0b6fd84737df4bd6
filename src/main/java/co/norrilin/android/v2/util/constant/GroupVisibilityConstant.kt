package co.norrilin.android.v2.util.constant

/**
 * What a group's visibility type allows.
 */
object GroupVisibilityConstant {

    /**
     * Default groups hold every user of the organisation: nobody is invited or asks to join, only
     * admins are added.
     */
    fun isRestricted(groupType: String?): Boolean {
        return groupType == "default" || groupType == "default_moderated"
    }

    /**
     * Default groups hold every user of the organisation: nobody can leave them.
     */
    fun isMandatory(groupType: String?): Boolean {
        return groupType == "default" || groupType == "default_moderated"
    }
}
