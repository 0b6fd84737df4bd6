package co.norrilin.android.ui.util

import co.norrilin.android.provider.StringProvider

/**
 * Maps raw group privacy values to user-facing names.
 */
object GroupTypeUtil {

    /**
     * Localized display name for a group privacy mode.
     *
     * @param privacy the raw group privacy value; may be null
     * @param showSuffix `true` (default) returns the full name
     *   (e.g. "Private Moderated Group"); `false` returns the bare name
     *   (e.g. "Private Moderated") for the moderated modes.
     */
    fun getLocalizedName(privacy: String?, showSuffix: Boolean = true): String {
        // The provider is fetched on every call rather than held in a field, so each call uses
        // whatever instance getInstance returns at that moment.
        val provider = StringProvider.getInstance()
        // Only the four moderated modes read showSuffix. The plain modes always return the name
        // ending in "Group", so getLocalizedName("open", false) still gives "Open Group". Matching
        // is exact and case-sensitive, so a value like "Open" takes the fallback branch.
        return when (privacy) {
            "private_moderated" -> provider.getString(
                if (showSuffix) "Private Moderated Group" else "Private Moderated"
            )
            "closed_moderated" -> provider.getString(
                if (showSuffix) "Closed Moderated Group" else "Closed Moderated"
            )
            "open_moderated" -> provider.getString(
                if (showSuffix) "Open Moderated Group" else "Open Moderated"
            )
            "default_moderated" -> provider.getString(
                if (showSuffix) "Default Moderated Group" else "Default Moderated"
            )
            "closed" -> provider.getString("Closed Group")
            "open" -> provider.getString("Open Group")
            "default" -> provider.getString("Default Group")
            "private_group" -> provider.getString("Private Group")
            // Null and unknown values fall back to "Private Group"
            else -> provider.getString("Private Group")
        }
    }

    /**
     * Short label for a privacy mode.
     *
     * | privacy             | short label   |
     * |---------------------|---------------|
     * | "default"           | "default"     |
     * | "open"              | "open"        |
     * | "closed"            | "close"       |
     * | "private_group"     | "private"     |
     * | "private_moderated" | "private moderated" |
     * | "closed_moderated"  | "close moderated" |
     * | "default_moderated" | "default moderated" |
     * | anything else       | null          |
     *
     * Returns raw strings (not localized).
     */
    fun toShortLabel(type: String): String? = when (type) {
        "default" -> "default"
        "open" -> "open"
        "closed" -> "close"
        "private_group" -> "private"
        "private_moderated" -> "private moderated"
        "closed_moderated" -> "close moderated"
        "default_moderated" -> "default moderated"
        else -> null
    }
}
