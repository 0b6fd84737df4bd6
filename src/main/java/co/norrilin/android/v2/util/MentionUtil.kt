/*
 * Turns the mention spans of a MentionsEditText into MetaMentionRequestModel entries, each holding
 * the mentioned id, start offset and character length. Mentions whose full display text contains
 * "#" are left out. The See more and See less strings are looked up through StringProvider when
 * the object is first used.
 */
package co.norrilin.android.v2.util

import co.norrilin.android.model.datamodel.requestmodel.MetaMentionRequestModel
import co.norrilin.android.provider.StringProvider
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.linkedin.android.spyglass.ui.MentionsEditText

object MentionUtil {

    private val seeMoreText: String = StringProvider.getInstance().getString("See more")
    private val seeLessText: String = StringProvider.getInstance().getString("See less")

    /**
     * An editor with no mention spans yields an empty list rather than null.
     */
    fun extractMentions(text: MentionsEditText): ArrayList<MetaMentionRequestModel>{
        val mentions = ArrayList<MetaMentionRequestModel>()

        val mentionsText: MentionsEditable = text.getMentionsText()
        val mentionSpans: List<MentionSpan> = mentionsText.mentionSpans
        if (mentionSpans.isNotEmpty()) {
            for (mentionSpan in mentionSpans) {
                val startIndex = mentionsText.getSpanStart(mentionSpan)
                val endIndex = mentionsText.getSpanEnd(mentionSpan)
                // FULL display mode gives the complete mention text, which is what the "#" check
                // looks at.
                val name: String = mentionSpan.mention.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL)
                // Only mentions without "#" in their full text become request entries. Length is
                // end minus start, so a span from 4 to 10 records start 4 and length 6.
                if (!name.contains("#")) {
                    mentions.add(
                        MetaMentionRequestModel()
                            .setUserId(mentionSpan.mention.suggestibleId)
                            .setStartIndex(startIndex)
                            .setLength(endIndex - startIndex)
                            .setStartIndex(startIndex)
                    )
                }
            }
        }
        return mentions
    }
}
