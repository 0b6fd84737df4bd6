/*
 * Wraps one hashtag suggestion as a Spyglass Mentionable, so the mention editor can insert it, and
 * as a Parcelable, so it can be saved. The id becomes the mention's id. Both the suggestion row
 * and the inserted text read "#" followed by the title.
 */
package co.norrilin.android.v2.ui.feed.composer

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField
import com.linkedin.android.spyglass.mentions.Mentionable

/**
 * A #hashtag offered while typing: hashtag holds its id and hashtagText its title. Inserted, it
 * reads "#title".
 */
class ItemHashtagMentionViewModel() : Mentionable {

    val hashtag = ObservableField<Int>()
    val hashtagText = ObservableField<String>()

    /**
     * Reads the id and then the title, in the order writeToParcel writes them; change both sides
     * together.
     */
    private constructor(parcel: Parcel) : this() {
        hashtag.set(parcel.readInt())
        hashtagText.set(parcel.readString())
    }

    /**
     * Returns 0 when no id has been set.
     */
    override fun getSuggestibleId(): Int = hashtag.get() ?: 0

    override fun getSuggestiblePrimaryText(): String = "#" + (hashtagText.get() ?: "")

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String = when (mode) {
        // NONE gives no text. Every other mode shows the same "#title", and an unset title gives
        // just "#".
        Mentionable.MentionDisplayMode.NONE -> ""
        else -> "#" + (hashtagText.get() ?: "")
    }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle = Mentionable.MentionDeleteStyle.FULL_DELETE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes suggestibleId, so an unset id is stored as 0 and comes back as 0 rather than
        // null.
        dest.writeInt(suggestibleId)
        dest.writeString(hashtagText.get())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemHashtagMentionViewModel> {
            override fun createFromParcel(source: Parcel) = ItemHashtagMentionViewModel(source)
            override fun newArray(size: Int) = arrayOfNulls<ItemHashtagMentionViewModel>(size)
        }
    }
}
