/*
 * Holds the config, organization and user parts of an auth response, mapped by Gson with defaults
 * for absent keys. It is parcelled in a fixed order: config as a Serializable, then organization
 * and user through their own parcel methods. createFromParcel must read in that same order.
 */
package co.norrilin.android.model.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthDataModel(
		@SerializedName("config") val config: ConfigDataModel = ConfigDataModel(),
		@SerializedName("organization") val organization: OrganizationDataModel = OrganizationDataModel(),
		@SerializedName("user") val user: UserAuthDataModel = UserAuthDataModel())
	: Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// ConfigDataModel is Serializable rather than Parcelable, so it is written whole with
		// writeSerializable.
		parcel.writeSerializable(config)
		organization.writeToParcel(parcel, 0)
		user.writeToParcel(parcel, 0)
	}

	companion object CREATOR : Parcelable.Creator<AuthDataModel> {
		override fun createFromParcel(parcel: Parcel): AuthDataModel {
			return AuthDataModel(parcel.readSerializable() as ConfigDataModel, OrganizationDataModel.CREATOR.createFromParcel(parcel) as OrganizationDataModel, UserAuthDataModel.CREATOR.createFromParcel(parcel) as UserAuthDataModel)
		}

		override fun newArray(size: Int): Array<AuthDataModel?> {
			return arrayOfNulls(size)
		}
	}
}
