/*
 * Wraps one user suggestion as a Spyglass Mentionable and as a Parcelable. username holds the
 * numeric id that becomes the mention's id, and fullName is the text the mention shows. The name
 * and avatar getters expose fullName and pictureUrl under the names the row layout binds.
 */
package co.norrilin.android.v2.ui.feed.composer

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField
import com.linkedin.android.spyglass.mentions.Mentionable

/**
 * A user offered as an @mention: username holds the user's id, which the inserted mention
 * carries; the mention shows the full name.
 */
class ItemUserMentionViewModel() : Mentionable {

    val username = ObservableField<Int>()
    val pictureUrl = ObservableField<String?>()
    val fullName = ObservableField<String>()

    /** The row's title and picture (item_user_mention) read the same values under these names. */
    val name: ObservableField<String> get() = fullName
    val avatar: ObservableField<String?> get() = pictureUrl

    /**
     * Reads the id, the picture and the name in the order writeToParcel writes them; changing one
     * side means changing the other.
     */
    private constructor(parcel: Parcel) : this() {
        username.set(parcel.readInt())
        pictureUrl.set(parcel.readString())
        fullName.set(parcel.readString())
    }

    /**
     * Returns 0 when username is unset, and writeToParcel stores that 0.
     */
    override fun getSuggestibleId(): Int = username.get() ?: 0

    override fun getSuggestiblePrimaryText(): String = fullName.get() ?: ""

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String = when (mode) {
        Mentionable.MentionDisplayMode.FULL -> fullName.get() ?: ""
        // PARTIAL shows only the first word: "Ana Lee" gives "Ana", and an empty name gives "".
        Mentionable.MentionDisplayMode.PARTIAL -> (fullName.get() ?: "").split(" ").first()
        else -> ""
    }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle = Mentionable.MentionDeleteStyle.FULL_DELETE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(suggestibleId)
        dest.writeString(pictureUrl.get())
        dest.writeString(fullName.get())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemUserMentionViewModel> {
            override fun createFromParcel(source: Parcel) = ItemUserMentionViewModel(source)
            override fun newArray(size: Int) = arrayOfNulls<ItemUserMentionViewModel>(size)
        }
    }
}
