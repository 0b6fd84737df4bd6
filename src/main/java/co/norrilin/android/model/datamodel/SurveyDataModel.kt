/*
 * Makes a survey record, read from JSON through the Gson SerializedName keys, passable between
 * Android components as a Parcelable. writeToParcel writes the fields in one fixed order, and each
 * CREATOR.createFromParcel reads them back in that same order, so any change to one side must be
 * mirrored on the other. Each list is written as its size followed by its elements, which are
 * written and read by PollDataModel's own writeToParcel and CREATOR. The nested occurrence model
 * follows the same scheme and is written after its own presence flag.
 */
package co.norrilin.android.model.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor;
 * createFromParcel passes arguments by position, so its read order must follow this declaration
 * order.
 */
data class SurveyDataModel(@SerializedName("id") val id: Int? = 0,
                           @SerializedName("survey_occurrence_id") val occurrenceId: Int? = null,
                           @SerializedName("title") val title: String = "",
                           @SerializedName("description") val description: String = "",
                           @SerializedName("thank_message") val thankMessage: String = "",
                           @SerializedName("answered") val answered: Boolean = false,
                           @SerializedName("can_be_postponed") val canBePostponed: Boolean = false,
                           @SerializedName("start_time") val startTime: String = "",
                           @SerializedName("expiration") val expiration: String = "",
                           @SerializedName("polls") val polls: ArrayList<PollDataModel> = arrayListOf(),
                           @SerializedName("questions") val questions: ArrayList<PollDataModel> = arrayListOf(),
                           @SerializedName("results") val answerResults: ArrayList<PollDataModel> = arrayListOf(),
                           @SerializedName("is_participant") val isParticipant: Boolean = false,
                           @SerializedName("occurrence") val occurrence: SurveyOccurrenceResponseModel? = null) : Parcelable {

    /**
     * All three fields are nullable, so each one needs its own null handling when parcelled.
     */
    data class SurveyOccurrenceResponseModel(
            @SerializedName("id") val id: Int? = null,
            @SerializedName("answered") val answered: Boolean? = false,
            @SerializedName("end_date") val endDate: String? = ""
    ) : Parcelable {
        /**
         * Zero means the parcelled content holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Nullable values are preceded by a presence flag (1 = present, 0 = null)
            if (id != null) {
                dest.apply {
                    writeInt(1)
                    writeInt(id)
                }
            } else {
                dest.apply {
                    writeInt(0)
                }
            }

            // A Boolean? takes two ints: answered = false writes 1 then 0, while null writes only
            // 0.
            if (answered != null) {
                dest.apply {
                    writeInt(1)
                    writeInt(if (answered) 1 else 0)
                }
            } else {
                dest.apply {
                    writeInt(0)
                }
            }
            // writeString carries null itself, so endDate needs no flag, and readString gives the
            // null back.
            dest.writeString(endDate)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SurveyOccurrenceResponseModel> = object : Parcelable.Creator<SurveyOccurrenceResponseModel> {
                override fun createFromParcel(parcel: Parcel): SurveyOccurrenceResponseModel {
                    return SurveyOccurrenceResponseModel(
                            if (parcel.readInt() != 0) {
                                parcel.readInt()
                            } else {
                                null
                            },
                            if (parcel.readInt() != 0) {
                                // Any non-zero value reads as true.
                                parcel.readInt() != 0
                            } else {
                                null
                            },
                            parcel.readString())
                }

                override fun newArray(size: Int): Array<SurveyOccurrenceResponseModel?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        if (id != null) {
            dest.apply {
                writeInt(1)
                writeInt(id)
            }
        } else {
            dest.apply {
                writeInt(0)
            }
        }

        if (occurrenceId != null) {
            dest.apply {
                writeInt(1)
                writeInt(occurrenceId)
            }
        } else {
            dest.apply {
                writeInt(0)
            }
        }

        // These fields are non-null, so they are written without flags, and the booleans are
        // written as 1 or 0.
        dest.apply {
            writeString(title)
            writeString(description)
            writeString(thankMessage)
            writeInt(if (answered) 1 else 0)
            writeInt(if (canBePostponed) 1 else 0)
            writeString(startTime)
            writeString(expiration)
            // Each list is a size followed by its records: two polls write 2 and then two
            // PollDataModel records, and the reader uses that count to know how many records to
            // consume before the questions list begins.
            writeInt(polls.size)
            polls.forEach { it.writeToParcel(dest, 0) }
            writeInt(questions.size)
            questions.forEach { it.writeToParcel(dest, 0) }
            writeInt(answerResults.size)
            answerResults.forEach { it.writeToParcel(dest, 0) }
            writeInt(if (isParticipant) 1 else 0)
        }

        if (occurrence != null) {
            dest.apply {
                writeInt(1)
                // The occurrence's fields follow its flag directly, and the occurrence CREATOR
                // reads them back.
                occurrence.writeToParcel(dest, 0)
            }
        } else {
            dest.apply {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyDataModel> = object : Parcelable.Creator<SurveyDataModel> {
            override fun createFromParcel(parcel: Parcel): SurveyDataModel {
                return SurveyDataModel(
                        if (parcel.readInt() != 0) {
                            parcel.readInt()
                        } else {
                            null
                        },
                         if (parcel.readInt() != 0) {
                             parcel.readInt()
                        } else {
                             null
                        },
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        arrayListOf<PollDataModel>().apply {
                            // The loop counts down from the written size, so a size of 0 leaves
                            // the list empty.
                            val pollsSize = parcel.readInt()
                            var i = pollsSize
                            while (i != 0) {
                                add(PollDataModel.CREATOR.createFromParcel(parcel))
                                i--
                            }
                        },
                        arrayListOf<PollDataModel>().apply {
                            val questionsSize = parcel.readInt()
                            var i = questionsSize
                            while (i != 0) {
                                add(PollDataModel.CREATOR.createFromParcel(parcel))
                                i--
                            }
                        },
                        arrayListOf<PollDataModel>().apply {
                            val answerResultsSize = parcel.readInt()
                            var i = answerResultsSize
                            while (i != 0) {
                                add(PollDataModel.CREATOR.createFromParcel(parcel))
                                i--
                            }
                        },
                        parcel.readInt() != 0,
                        if (parcel.readInt() != 0) {
                            // Called only when the flag read just before it is non-zero, so the
                            // nested fields are read only when they were written.
                            SurveyOccurrenceResponseModel.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        })
            }

            // Android uses this when it needs a typed array for parcelled arrays; the slots start
            // as null.
            override fun newArray(size: Int): Array<SurveyDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
